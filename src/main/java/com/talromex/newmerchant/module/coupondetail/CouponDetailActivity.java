/*
 * Shows one coupon or one coupon activity, chosen from the launching intent. A serialized
 * CouponDTO is drawn directly, and if it names an activity, a fetch follows that fills only the
 * detail text. Without a coupon, a couponActivityId alone triggers a fetch that fills the whole
 * screen and hides the validity row; with neither, the screen closes. Both draw paths set the type
 * name, the name and a function-specific value: a free-shipping label, a cash face value or a
 * discount rate. The fetch runs on an io thread, returns on the main thread and is bracketed by
 * the shared loading dialog.
 */
package com.talromex.newmerchant.module.coupondetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.CouponActivityDTO;
import com.talromex.newmerchant.model.swagger.CouponDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.DateUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;

import java.math.BigDecimal;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponDetailActivity extends BaseSwipeBackActivity {
    private DataRepository mDataRepository;

    @Bind(R.id.txt_discount)
    TextView txt_discount;
    @Bind(R.id.txt_free_ship)
    TextView txt_free_ship;
    @Bind(R.id.txt_face_value)
    TextView txtFaceValue;
    @Bind(R.id.couponTypeName)
    TextView couponTypeName;
    @Bind(R.id.txt_description)
    TextView txt_description;

    @Bind(R.id.rules)
    TextView rules;

    @Bind(R.id.layout_useful_time)
    LinearLayout layout_useful_time;

    @Bind(R.id.useful_time)
    TextView useful_time;

    @Bind(R.id.txt_detail)
    TextView txt_detail;

    /**
     * Set from the intent in initalizeViewData. initalizeViews reads both to pick the mode, and
     * couponActivityId is also what getCouponActivityDetail requests.
     */
    CouponDTO coupon;
    String couponActivityId;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // When no intent is present, both fields stay null and initalizeViews finishes the screen;
        // mDataRepository also stays null then.
        if (getIntent() != null) {
            coupon = (CouponDTO) getIntent().getSerializableExtra("CouponDTO");
            couponActivityId = getIntent().getStringExtra("couponActivityId");
            mDataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
        }
    }


    @Override
    protected void initalizeViews() {
        // A passed coupon takes priority over an activity id, even when both extras are present.
        if (coupon != null) {
            mActionBarTitle.setTitle(getString(R.string.coupon_detail));
            updateCouponDetailView(coupon);
        } else if (couponActivityId != null) {
            mActionBarTitle.setTitle(getString(R.string.coupon_activity_detail));
            getCouponActivityDetail(false);
            // Only updateCouponDetailView fills useful_time, so in this mode the row is hidden
            // rather than left empty.
            layout_useful_time.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    /**
     * isOnlyCouponDes true fills just txt_detail for a coupon already drawn, and false draws the
     * whole activity. The loading dialog opened here is closed in both onNext and onError.
     */
    private void getCouponActivityDetail(final boolean isOnlyCouponDes) {
        MyDialogUtils.showLoadingDialog(this);
        // Mapping through ServerResponseFunc yields the CouponActivityDTO, and failures are
        // rerouted by HttpResponseFunc so the subscriber's onError receives an ApiException.
        // Results are observed on the main thread, where views may be touched.
        mDataRepository.getCouponActivityDetail(couponActivityId)
                .map(new ServerResponseFunc<CouponActivityDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CouponActivityDTO>() {
                    @Override
                    public void onNext(CouponActivityDTO couponActivityDTO) {
                        super.onNext(couponActivityDTO);
                        MyDialogUtils.closeLoadingDialog();
                        if (couponActivityDTO != null) {
                            if (isOnlyCouponDes) {
                                txt_detail.setText(couponActivityDTO.getDescription() == null ? "" : couponActivityDTO.getDescription());
                            } else {
                                updateCouponActivityView(couponActivityDTO);
                            }
                        } else if (!isOnlyCouponDes) {
                            finish();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        MyDialogUtils.closeLoadingDialog();
                    }
                });
    }

    private void updateCouponActivityView(CouponActivityDTO couponActivity) {
        if (couponActivity.getFunction() != null) {
            switch (couponActivity.getFunction()) {
                case FREESHIP:
                    txt_free_ship.setVisibility(View.VISIBLE);
                    break;
                case CASH:
                    txt_free_ship.setVisibility(View.GONE);
                    // A null face value shows "0"; otherwise BigDecimalUtils.forMateInt formats it
                    // before String.valueOf.
                    txtFaceValue.setText(couponActivity.getFaceValue() == null ? "0" : String.valueOf(BigDecimalUtils.forMateInt(couponActivity.getFaceValue())));
                    break;
                case DISCOUNT:
                    if (couponActivity.getRate() != null) {
                        txt_discount.setVisibility(View.VISIBLE);
                        // The rate is multiplied by 10 and passed to forMate with 1, then
                        // suffixed; for example, a rate of 0.85 becomes 8.50 before formatting.
                        // With a null rate the discount label stays as the layout left it.
                        String discount = BigDecimalUtils.forMate(couponActivity.getRate().multiply(new BigDecimal(10)), 1).toString();
                        txt_discount.setText(discount + "折");
                    }
                    break;
                default:
                    break;
            }
        }
        // Null fields become empty strings, so the TextView is given empty text rather than null.
        couponTypeName.setText(couponActivity.getCouponTypeName() == null ? "" : couponActivity.getCouponTypeName());
        txt_description.setText(couponActivity.getName() == null ? "" : couponActivity.getName());
        txt_detail.setText(couponActivity.getDescription() == null ? "" : couponActivity.getDescription());

    }

    private void updateCouponDetailView(CouponDTO coupon) {
        if (coupon.getFunction() != null) {
            switch (coupon.getFunction()) {
                case FREESHIP:
                    txt_free_ship.setVisibility(View.VISIBLE);
                    break;
                case CASH:
                    txt_free_ship.setVisibility(View.GONE);
                    txtFaceValue.setText(coupon.getFaceValue() == null ? "0" : String.valueOf(BigDecimalUtils.forMateInt(coupon.getFaceValue())));
                    break;
                case DISCOUNT:
                    if (coupon.getRate() != null) {
                        txt_discount.setVisibility(View.VISIBLE);
                        String discount = BigDecimalUtils.forMate(coupon.getRate().multiply(new BigDecimal(10)), 1).toString();
                        txt_discount.setText(discount + "折");
                    }
                    break;
                default:
                    break;
            }
        }
        couponTypeName.setText(coupon.getCouponTypeName() == null ? "" : coupon.getCouponTypeName());
        txt_description.setText(coupon.getCouponActivityName() == null ? "" : coupon.getCouponActivityName());

        // Built from whichever ends exist, each in yyyy-MM-dd. Both ends give "start ~ end", only
        // an end gives a string starting with " ~ ", and neither leaves the row empty.
        String usefulTime = "";
        if (coupon.getBytimeStart() != null) {
            usefulTime += DateUtil.fomatforDate(coupon.getBytimeStart(), "yyyy-MM-dd");
        }
        if (coupon.getBytimeEnd() != null) {
            usefulTime += " ~ " + DateUtil.fomatforDate(coupon.getBytimeEnd(), "yyyy-MM-dd");
        }
        useful_time.setText(usefulTime);
        // Storing the id in the field is required because getCouponActivityDetail reads
        // couponActivityId, not a parameter. Passing true keeps the coupon's own values and
        // fetches only the activity's description.
        if (coupon.getCouponActivityId() != null) {
            couponActivityId = coupon.getCouponActivityId();
            getCouponActivityDetail(true);
        }
    }
}

/*
 * Lets the user pick one cash or discount coupon for an order being created, then hands the choice
 * back over EventBus. initalizeViewData reads a CalcUsableCouponsDTO request from the intent and
 * keeps the order's coupon ids and external coupon number. initalizeViews wires the list and
 * pull-to-refresh, then loads once through calcUsableCoupons, which sends the request off the main
 * thread and passes the returned list to setData. setData pre-marks earlier choices and refills
 * listData, the same list object the adapter draws from. Item taps toggle selection flags on those
 * objects, and confirm posts the selected item and finishes.
 */
package com.talromex.newmerchant.module.createorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newmerchant.model.swagger.CouponDTO;
import com.talromex.newmerchant.model.swagger.FunctionEnum;
import com.talromex.newmerchant.model.swagger.UsableCouponDTO;
import com.talromex.newmerchant.module.createorder.adapter.OrderSelectCouponAdapter;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderSelectCouponActivity extends BaseSwipeBackActivity {
    /**
     * Intent extra key under which the caller must put a Serializable CalcUsableCouponsDTO;
     * without it mRequest stays null and no coupons are ever loaded.
     */
    public static final String CALC_USABLE_COUPONS = "CalcUsableCoupons";
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @Bind(R.id.coupon_list)
    RecyclerView coupon_list;
    OrderSelectCouponAdapter mSelectAdapter;
    /**
     * The adapter is built on this exact instance, so it is cleared and refilled in place by
     * setData and must never be reassigned after initalizeViews.
     */
    List<UsableCouponDTO> listData;
    @Bind(R.id.coupon_no_data)
    ImageView coupon_no_data;
    private DataRepository mDataRepository;
    private CalcUsableCouponsDTO mRequest;
    /**
     * The order's earlier coupon choices, used only by setData to pre-mark matching coupons as
     * selected.
     */
    private List<String> couponIds;
    private String externalCardNumber;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mDataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
        // Must exist before initalizeViews passes it to the adapter, even if no request arrives.
        listData = new ArrayList<>();
        if (getIntent() != null) {
            mRequest = (CalcUsableCouponsDTO) getIntent().getSerializableExtra(CALC_USABLE_COUPONS);
            if (mRequest != null && mRequest.getOrder() != null) {
                couponIds=mRequest.getOrder().getCouponIds();
                // Compared later with each coupon's getExternalCardNum to pre-select a coupon
                // entered by number.
                externalCardNumber=mRequest.getOrder().getExternalCouponNumber();
            }
        }
    }

    @Override
    protected void initalizeViews() {
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        coupon_list.setLayoutManager(myLinearLayoutManager);
        mSelectAdapter = new OrderSelectCouponAdapter(listData);
        coupon_list.setAdapter(mSelectAdapter);
        mSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UsableCouponDTO couponDTOS = listData.get(position);
                for (int i = 0; i < listData.size(); i++) {
                    if (couponDTOS.getCoupon().getId().equals(listData.get(i).getCoupon().getId())) {
                        if (couponDTOS.getCoupon().isSelect()) {
                            listData.get(i).getCoupon().setSelect(false);
                        } else {
                            for (int j = 0; j < listData.size(); j++) {
                                listData.get(j).getCoupon().setSelect(false);
                            }
                            listData.get(i).getCoupon().setSelect(true);
                        }
                        break;
                    }
                }
                // Refreshes every row, because any coupon's background may have changed, not just
                // the tapped one.
                mSelectAdapter.notifyDataSetChanged();
            }
        });
        jdRefreshLayout.disableWhenHorizontalMove(true);
        coupon_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top of the first attached child; it goes negative once the list is scrolled
                // down, e.g. -30, which turns pull-to-refresh off. An empty list gives 0 and keeps
                // refresh on.
                int topPosition = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                jdRefreshLayout.setEnabled(topPosition >= 0);
            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull re-sends the same unchanged request.
                calcUsableCoupons();
            }
        });
        calcUsableCoupons();
    }

    private void calcUsableCoupons() {
        // Without a request from the intent nothing is sent and the list stays empty.
        if (mRequest != null) {
            MyDialogUtils.showLoadingDialog(this);
            // The call runs on the io scheduler, and its results are delivered on the main thread
            // so that onNext and onError can touch views; failures reach onError as an
            // ApiException.
            mDataRepository.calcUsableCoupons(mRequest)
                    .map(new ServerResponseFunc<List<UsableCouponDTO>>())
                    .onErrorResumeNext(new HttpResponseFunc<List<UsableCouponDTO>>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<List<UsableCouponDTO>>() {
                        @Override
                        public void onNext(List<UsableCouponDTO> list) {
                            super.onNext(list);
                            // The loading dialog and the refresh header are both closed on success
                            // and on error, since the call may come from the first load or from a
                            // pull.
                            MyDialogUtils.closeLoadingDialog();
                            jdRefreshLayout.refreshComplete();
                            setData(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            MyDialogUtils.closeLoadingDialog();
                            jdRefreshLayout.refreshComplete();
                            // error code 20 is not shown to the user
                            if (ex.code != 20) {
                                showMessage(ex.message);
                            }

                        }
                    });
        }

    }

    /**
     * Works on the server list before filtering: it sets the flag on every coupon whose id is in
     * couponIds, then on the first coupon whose external number matches. Only usable CASH or
     * DISCOUNT coupons are then copied into listData. More than one item can start out selected,
     * in which case getSelectCoupon returns the last one. Pre-marked coupons that fail the filter
     * are not shown.
     */
    private void setData(List<UsableCouponDTO> list) {
        listData.clear();
        if (couponIds!=null) {
            for (int j = 0; j < couponIds.size(); j++) {
                for (int i = 0; i < list.size(); i++) {
                    UsableCouponDTO usableCoupon = list.get(i);
                    if (usableCoupon != null) {
                        CouponDTO coupon = usableCoupon.getCoupon();
                        if (coupon != null) {
                            if (coupon.getId().equals(couponIds.get(j))) {
                                coupon.setSelect(true);
                            }
                        }
                    }

                }
            }
        }

        if(externalCardNumber!=null){
            for (int i = 0; i < list.size(); i++) {
                UsableCouponDTO usableCoupon=list.get(i);
                if (usableCoupon != null) {
                    CouponDTO coupon = usableCoupon.getCoupon();
                    if (coupon != null) {
                        String externalNumber=coupon.getExternalCardNum();
                        if(externalNumber!=null&&externalNumber.equals(externalCardNumber)){
                            coupon.setSelect(true);
                            // Only the first coupon with a matching external number is marked.
                            break;
                        }
                    }
                }

            }
        }

        for (int i = 0; i < list.size(); i++) {
            // Keeps a coupon only if its function is CASH or DISCOUNT and usable is TRUE; a null
            // usable or function drops it.
            if (list.get(i).getCoupon().getFunction() != null &&
                    (list.get(i).getCoupon().getFunction() == FunctionEnum.CASH
                            || list.get(i).getCoupon().getFunction() == FunctionEnum.DISCOUNT)) {
                if (list.get(i).getUsable() != null && list.get(i).getUsable() == true) {
                    listData.add(list.get(i));
                }

            }
        }



        mSelectAdapter.notifyDataSetChanged();
        // The empty-state image replaces the list whenever nothing passed the filter, including
        // after a refresh that removes all coupons.
        if (listData.size() > 0) {
            coupon_no_data.setVisibility(View.GONE);
        } else {
            coupon_no_data.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The selected UsableCouponDTO is posted on the default EventBus before finishing;
                // with nothing selected the screen stays open and shows a prompt.
                if (getSelectCoupon() != null) {
                    EventBus.getDefault().post(getSelectCoupon());
                    finish();
                } else {
                    showMessage(getString(R.string.please_select_coupon));
                }
                break;
        }
    }

    /**
     * Returns the last selected item in list order, or null when no flag is set or the list is
     * empty.
     */
    private UsableCouponDTO getSelectCoupon() {
        UsableCouponDTO selectCoupon = null;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getCoupon().isSelect()) {
                selectCoupon = listData.get(i);
            }

        }
        return selectCoupon;
    }
    public void showMessage(String msg) {
        ToastShowUtils.showToastMsg(this,msg);
    }

    @Override
    protected void initializeDependencyInjector() { }
}

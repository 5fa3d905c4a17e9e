/*
 * Shows the current cart as an order and lets the user attach a member by scanning a code, toggle
 * score deduction, pick a coupon and a payment method, then start payment. It is the View half of
 * CreateOrderContract: taps, checkbox changes and scan results go to mPresenter, which answers
 * through the View callbacks that fill the text views and show or hide the discount rows. Scan
 * results arrive either as EventBus events or, on NewLand devices, through ScanResultReceiver. The
 * scanType and payMethodType fields carry which scan is pending and which payment was chosen
 * between those asynchronous steps.
 */
package com.talromex.newmerchant.module.createorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newmerchant.model.swagger.MemberDTO;
import com.talromex.newmerchant.model.swagger.ScoreRuleDTO;
import com.talromex.newmerchant.model.swagger.UsableCouponDTO;
import com.talromex.newmerchant.module.createorder.adapter.OrderPayMethodAdapter;
import com.talromex.newmerchant.module.createorder.adapter.OrderProductAdapter;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.utils.newland.NewLandUtils;
import com.talromex.newmerchant.view.MyGridLayoutManager;
import com.talromex.newmerchant.view.MyLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

public class CreateOrderActivity extends BaseActivity implements CreateOrderContract.View {

    @Bind(R.id.good_list) RecyclerView good_list;

    OrderProductAdapter mOrderProductAdapter;

    @Bind(R.id.txt_member) TextView txt_member;
    @Bind(R.id.img_clear_member) ImageView img_clear_member;

    @Bind(R.id.txt_num) TextView txt_num;
    @Bind(R.id.txt_all_num) TextView txt_all_num;
    @Bind(R.id.txt_all_total) TextView txt_all_total;
    @Bind(R.id.txt_order_price) TextView txt_order_price;
    @Bind(R.id.txt_all_order_price) TextView txt_all_order_price;

    @Bind(R.id.layout_score) LinearLayout layout_score;
    @Bind(R.id.txt_score_amount) TextView txt_score_amount;
    @Bind(R.id.score_check_box) CheckBox score_check_box;

    @Bind(R.id.layout_cash_discount) LinearLayout layout_cash_discount;
    @Bind(R.id.txt_cash_discount) TextView txt_cash_discount;
    @Bind(R.id.layout_coupon_discount) LinearLayout layout_coupon_discount;
    @Bind(R.id.txt_coupon_discount) TextView txt_coupon_discount;

    private PopupWindow popupWindow;

    /**
     * Set when a pay method is tapped in the popup, then read by selectPayMethodSuccess and by
     * both initiatePay calls; it is null until the popup has been used.
     */
    PayMethodType payMethodType;
    /**
     * Says which kind of scan the next NewLand result belongs to. It starts as MEMBER, becomes
     * PAY_CODE once a scan-based pay method is accepted, and returns to MEMBER when the member
     * text is tapped. EventBus scan events carry their own type and do not read it.
     */
    ScanType scanType = ScanType.MEMBER;

    /**
     * Created in initalizeViewData only when isNewLand() is true, so it can be null elsewhere,
     * which is why onClick checks it.
     */
    NewLandUtils mNewLandUtils;

    /**
     * A member tap starts an asynchronous scan, using the device scanner on NewLand when it exists
     * and the camera capture screen otherwise. Its result comes back through ScanResultReceiver or
     * an EventScanCode event, not from this method.
     */
    @OnClick({R.id.txt_member, R.id.img_clear_member, R.id.txt_go_to_settlement})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_member:
                scanType = ScanType.MEMBER;
                if (NewMerchantApplication.getInstance().isNewLand() && mNewLandUtils != null) {
                    mNewLandUtils.startScan();
                } else {
                    IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.MEMBER);
                }

                break;
            case R.id.img_clear_member:
                // The score row is hidden at once, before the presenter reacts to the member being
                // cleared.
                layout_score.setVisibility(View.GONE);
                mPresenter.clearMember();
                break;
            case R.id.txt_go_to_settlement:
                mPresenter.createOrder();
                break;
        }
    }

    /**
     * Assigned only through setPresenter, because the presenter built in initalizeViewData is not
     * stored here; every mPresenter call depends on setPresenter having been called with it.
     */
    CreateOrderContract.Presenter mPresenter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers receive
        // events only for the life of this activity.
        EventBus.getDefault().register(this);
        new CreateOrderPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        if (NewMerchantApplication.getInstance().isNewLand()) {
            mNewLandUtils = new NewLandUtils(this);
            // The receiver is handed to NewLandUtils.init and is kept nowhere else in this class.
            BroadcastReceiver receiver = new ScanResultReceiver();
            mNewLandUtils.init(receiver);
        }
    }

    @Override
    protected void initalizeViews() {

        // intValue truncates, so a count of 3.7 shows "x3" and "3", and a null count shows "x0"
        // and "0"; a null total shows "￥0.00".
        BigDecimal num = NewMerchantApplication.getInstance().getLocalShoppingCarNum();
        txt_num.setText(num == null ? "x0" : "x" + String.valueOf(num.intValue()));
        txt_all_num.setText(num == null ? "0" : String.valueOf(num.intValue()));

        BigDecimal total = NewMerchantApplication.getInstance().getLocalShoppingCarTotal();
        txt_all_total.setText(total == null ? "￥0.00" : "￥" + BigDecimalUtils.forMate(total).toString());

        // The adapter is given the application-wide static cart product list as it stands at this
        // point.
        mOrderProductAdapter = new OrderProductAdapter(NewMerchantApplication.shoppingCarProductList);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        good_list.setLayoutManager(layoutManager);
        good_list.setAdapter(mOrderProductAdapter);

        // Both discount rows start hidden; showDiscounts reveals each one only when its amount is
        // above zero.
        layout_cash_discount.setVisibility(View.GONE);
        layout_coupon_discount.setVisibility(View.GONE);

        // This needs mPresenter to be set already.
        mPresenter.prepareInitData();

        // The listener is attached after prepareInitData, so a setChecked from showScoreDeduction
        // made before this point does not reach isUsedScore. Later state changes, including one
        // made by showScoreDeduction, do reach it.
        score_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.isUsedScore(isChecked);
            }
        });

    }

    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        // The presenter builds the coupon request and answers through gotoSelectCouponActivity. A
        // UsableCouponDTO posted on EventBus is then passed on to calcPromotions.
        mPresenter.getCalcUsableCouponsRequest();
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void toOrderStatusQuery(OfflineOrderParam offlineOrderParam) {
        IntentStart.getInstance().startOrderStatusQueryActivity(this, offlineOrderParam);
    }

    @Override
    public void selectPayMethodSuccess(PayMethodType payMethod, OfflineOrderParam offlineOrderParam) {
        // Switches on the payMethodType field recorded by the popup's item click. Bar-code and
        // card methods set scanType to PAY_CODE so the next NewLand scan goes to initiatePay, then
        // close the popup and open the camera scanner. Cash closes the popup and opens the cash
        // screen with the order. Any other type shows an error toast and leaves the popup open.
        switch (payMethodType) {
            case ALIPAY_BAR_PAY:
            case WXPAY_MICRO_PAY:
            case CARDPAY:
                scanType = ScanType.PAY_CODE;
                popupWindow.dismiss();
                IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.PAY_CODE);
                break;
            case CASHPAY:
                popupWindow.dismiss();
                IntentStart.getInstance().startCashPayMethodActivity(this, offlineOrderParam);
                break;
            default:
                showErrorMessage("暂不支持的支付方式");
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        // A null message is dropped instead of shown.
        if (msg != null)
            ToastShowUtils.showToastMsg(this, msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastErrorMsg(this, msg);
    }

    @Override
    public void isUsedScoreUpdateView(BigDecimal shouldAmount) {
        txt_order_price.setText(shouldAmount == null ? "￥0.00" : "￥" + BigDecimalUtils.forMate(shouldAmount).toString());
        txt_all_order_price.setText(shouldAmount == null ? "￥0.00" : "￥" + BigDecimalUtils.forMate(shouldAmount).toString());
    }

    @Override
    public void showDiscounts(BigDecimal cashDiscount, BigDecimal couponDiscount, BigDecimal shouldAmount) {
        // compareTo returns 1 only for an amount strictly above zero, so a null, zero or negative
        // discount hides its row. For example, cashDiscount 0 with couponDiscount 5 shows only the
        // coupon row.
        if (cashDiscount != null && cashDiscount.compareTo(BigDecimal.ZERO) == 1) {
            layout_cash_discount.setVisibility(View.VISIBLE);
            txt_cash_discount.setText("-￥" + BigDecimalUtils.forMate(cashDiscount));
        } else {
            layout_cash_discount.setVisibility(View.GONE);
        }
        if (couponDiscount != null && couponDiscount.compareTo(BigDecimal.ZERO) == 1) {
            layout_coupon_discount.setVisibility(View.VISIBLE);
            txt_coupon_discount.setText("-￥" + BigDecimalUtils.forMate(couponDiscount));
        } else {
            layout_coupon_discount.setVisibility(View.GONE);
        }
        // Both price labels get the same payable amount, with null shown as "￥0.00", matching
        // isUsedScoreUpdateView.
        txt_order_price.setText(shouldAmount == null ? "￥0.00" : "￥" + BigDecimalUtils.forMate(shouldAmount).toString());
        txt_all_order_price.setText(shouldAmount == null ? "￥0.00" : "￥" + BigDecimalUtils.forMate(shouldAmount).toString());
    }

    @Override
    public void showMember(MemberDTO member) {
        // A null member restores the scan prompt and hides the clear icon; a member whose mobile
        // is null shows an empty label.
        if (member == null) {
            txt_member.setText(getString(R.string.please_scan_member_code));
            img_clear_member.setVisibility(View.GONE);
        } else {
            txt_member.setText(member.getMobile() == null ? "" : member.getMobile());
            img_clear_member.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showScoreDeduction(ScoreRuleDTO scoreRule) {
        if (scoreRule != null) {
            // Once the listener from initalizeViews is attached, this check fires it when the
            // state actually changes, telling the presenter that score is in use.
            score_check_box.setChecked(true);
            layout_score.setVisibility(View.VISIBLE);
            txt_score_amount.setText(BigDecimalUtils.forMate(scoreRule.getScoreAmount()).toString());
        } else {
            layout_score.setVisibility(View.GONE);
        }
    }

    @Override
    public void gotoSelectCouponActivity(CalcUsableCouponsDTO request) {
        IntentStart.getInstance().startOrderSelectCouponActivity(this, request);
    }

    @Override
    public void showPayMethod(OfflineOrderParam offlineOrderParam) {
        showPopupWindow(getSelectPayMethodView(offlineOrderParam), Gravity.BOTTOM);
    }

    @Override
    public void setPresenter(CreateOrderContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Builds a full-screen popup around contentView. root_view must exist in that layout, since it
     * is both the anchor for showAtLocation and the tap target that dismisses the popup. Each call
     * replaces popupWindow, so dismiss calls elsewhere act on the latest popup.
     */
    private void showPopupWindow(View contentView, int gravity) {
        View root_view = contentView.findViewById(R.id.root_view);
        popupWindow = new PopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(root_view, gravity, 0, 0);
    }

    private View getSelectPayMethodView(final OfflineOrderParam offlineOrderParam) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_order_select_pay_method, null);
        RecyclerView pay_method_list = (RecyclerView) view.findViewById(R.id.pay_method_list);
        OrderPayMethodAdapter orderPayMethodAdapter = new OrderPayMethodAdapter(Constant.getPayMethodList());
        // Lays out three pay methods per row.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this, 3);
        pay_method_list.setLayoutManager(myGridLayoutManager);
        pay_method_list.setAdapter(orderPayMethodAdapter);
        orderPayMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes into Constant.getPayMethodList(), the same list given to
                // the adapter, so this relies on that call returning the same order each time.
                payMethodType = Constant.getPayMethodList().get(position);
                mPresenter.supportPayMethod(payMethodType, offlineOrderParam);
            }
        });

        return view;
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread and picks the handler
     * by the posted event's type; a null event is ignored.
     */
    public void onEventMainThread(UsableCouponDTO eventCoupon) {
        if (eventCoupon != null) {
            mPresenter.calcPromotions(eventCoupon);
        }
    }

    public void onEventMainThread(MemberDTO member) {
        if (member != null) {
            mPresenter.setMember(member);
        }
    }

    /**
     * Routing here uses the type carried by the event, not the scanType field. Events missing a
     * code or a type are dropped, and scan types other than MEMBER and PAY_CODE do nothing.
     */
    public void onEventMainThread(EventScanCode eventScanCode) {
        if (eventScanCode != null && eventScanCode.getScanCode() != null
                && eventScanCode.getScanType() != null) {
            switch (eventScanCode.getScanType()) {
                case MEMBER:
                    mPresenter.scanMemberCodeSuccess(eventScanCode.getScanCode());
                    break;
                case PAY_CODE:
                    mPresenter.initiatePay(payMethodType, eventScanCode.getScanCode());
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*新大陆de扫描回调*/
    private class ScanResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is handled only when isAPPBroughtToBackground returns true for this
            // activity; otherwise it is ignored with no message.
            if (isAPPBroughtToBackground(CreateOrderActivity.this)) {
                String scanState = intent.getStringExtra("SCAN_STATE");
                String scanResult = intent.getStringExtra("SCAN_BARCODE1");
                // A scan succeeds only when SCAN_STATE equals "ok" and a barcode is present;
                // anything else shows the scan failure toast. The scanType field then decides
                // whether the code is a member code or a payment code.
                if ("ok".equals(scanState) && scanResult != null) {
                    switch (scanType) {
                        case MEMBER:
                            mPresenter.scanMemberCodeSuccess(scanResult);
                            break;
                        case PAY_CODE:
                            mPresenter.initiatePay(payMethodType, scanResult);
                            break;
                    }
                } else {
                    showErrorMessage(getString(R.string.scan_fail));
                }
            }
        }
    }
}

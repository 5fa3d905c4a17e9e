/*
 * Reads a payment amount and an optional member, then hands them to the presenter, which answers
 * through the View methods here. A pay button press parses the amount into mAmount; cash pay
 * passes it straight to createOrder, while scan pay opens the capture screen and uses it when the
 * pay-code EventScanCode arrives. Member scans come back through the same event and are sorted by
 * scan type. initalizeViewData must run before initalizeViews, because only it creates the
 * presenter that initalizeViews uses.
 */
package com.talromex.newmerchant.module.directlypay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.swagger.MemberDTO;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

/**
 * 描述:直接收款(立即下单)。店员输入金额, 可扫会员码关联会员, 然后扫顾客付款码或收现金。
 * 订单与支付都由 DirectlyPayPresenter 处理, 页面只收集金额和扫码结果。
 */
public class DirectlyPayActivity extends BaseActivity implements DirectlyPayContract.View {

    /**
     * Package-private so DirectlyPayActivity$$ViewBinder can assign these fields directly; the
     * layout must contain every bound ID or binding throws.
     */
    @Bind(R.id.edt_amount)
    EditText edt_amount;       //收款金额
    @Bind(R.id.txt_member)
    TextView txt_member;       //会员
    @Bind(R.id.txt_clear_member)
    TextView txt_clear_member; //清除会员

    /**
     * Null until the presenter's constructor calls setPresenter; every handler below dereferences
     * it without a check.
     */
    DirectlyPayContract.Presenter mPresenter;

    /**
     * Amount taken when a pay button was pressed; the pay-code scan result is charged with it.
     */
    private BigDecimal mAmount;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_directly_pay;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Scan results come back from the capture screen as EventScanCode; undone in onDestroy.
        EventBus.getDefault().register(this);
        // The presenter constructor calls setPresenter(this).
        new DirectlyPayPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initalizeViews() {
        // Starts in the no-member state: prompt text and a hidden clear button. The activity
        // itself only ever passes null here; a member is shown only when the presenter calls
        // showMember.
        showMember(null);
        mPresenter.prepareInitData();
    }

    @OnClick({R.id.txt_member, R.id.txt_clear_member, R.id.txt_scan_pay, R.id.txt_cash_pay})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_member:
                // The capture screen is tagged MEMBER; its result returns as an event handled in
                // onEventMainThread.
                IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.MEMBER);
                break;
            case R.id.txt_clear_member:
                mPresenter.clearMember();
                break;
            case R.id.txt_scan_pay:
                // The amount is re-read on every press, so an edit after a previous press takes
                // effect; an invalid entry sets mAmount to null and no capture starts.
                mAmount = getInputAmount();
                if (mAmount != null) {
                    IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.PAY_CODE);
                }
                break;
            case R.id.txt_cash_pay:
                mAmount = getInputAmount();
                if (mAmount != null) {
                    mPresenter.createOrder(mAmount, PayMethodType.CASHPAY, null);
                }
                break;
        }
    }

    /**
     * The typed amount, or null (with a prompt) when it is empty, not a number or not above zero.
     */
    private BigDecimal getInputAmount() {
        // Trimmed because BigDecimal rejects surrounding spaces, e.g. " 12.5 " would fail to
        // parse.
        String input = edt_amount.getText().toString().trim();
        BigDecimal amount = null;
        if (StringUtils.isNotEmpty(input)) {
            try {
                // BigDecimal also accepts forms such as "1e2" (100) and "-5"; negatives parse and
                // are rejected below.
                amount = new BigDecimal(input);
            } catch (NumberFormatException e) {
                amount = null;
            }
        }
        // Examples: "abc" and "" give null; "0.00" compares equal to zero and is rejected; "0.01"
        // passes. Scale is not limited, so "12.345" passes too.
        if (amount == null || amount.compareTo(BigDecimal.ZERO) <= 0) {
            showMessage(getString(R.string.input_pay_amount));
            return null;
        }
        return amount;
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
    public void showMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastMsg(this, msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this, msg);
        }
    }

    @Override
    public void showMember(MemberDTO member) {
        if (member == null) {
            txt_member.setText(getString(R.string.please_scan_member_code));
            txt_clear_member.setVisibility(View.GONE);
        } else {
            // A member without a mobile shows blank text but still gets the clear button.
            txt_member.setText(member.getMobile() == null ? "" : member.getMobile());
            txt_clear_member.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void toCashPayMethodActivity(OfflineOrderParam offlineOrderParam) {
        IntentStart.getInstance().startCashPayMethodActivity(this, offlineOrderParam);
        // This screen closes once the order moves on, so Back does not return to the filled-in
        // amount.
        finish();
    }

    @Override
    public void toOrderStatusQuery(OfflineOrderParam offlineOrderParam) {
        IntentStart.getInstance().startOrderStatusQueryActivity(this, offlineOrderParam);
        finish();
    }

    @Override
    public void setPresenter(DirectlyPayContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Results from the capture screen, routed by the scan type carried in the event.
     */
    public void onEventMainThread(EventScanCode eventScanCode) {
        // The null checks matter: switching on a null scan type would throw NullPointerException.
        if (eventScanCode != null && eventScanCode.getScanCode() != null
                && eventScanCode.getScanType() != null) {
            switch (eventScanCode.getScanType()) {
                case MEMBER:
                    mPresenter.scanMemberCodeSuccess(eventScanCode.getScanCode());
                    break;
                case PAY_CODE:
                    // mAmount is null if the last pay press held an invalid amount; the pay code
                    // is then dropped.
                    if (mAmount != null) {
                        mPresenter.getCodeTypeByScanCode(mAmount, eventScanCode.getScanCode());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribe();
        super.onDestroy();
        // Pairs with register in initalizeViewData; EventBus keeps registered subscribers
        // referenced, so without this the activity would linger and keep receiving scan events.
        EventBus.getDefault().unregister(this);
    }
}

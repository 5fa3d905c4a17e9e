/*
 * Lets the user enter the cash actually received for an offline order, shows how much it exceeds
 * the payable amount, and records the payment. initalizeViewData reads the order from the
 * launching intent and gets the data repository. initalizeViews fills in the payable and received
 * amounts and keeps realAmount and diffAmount in step as the amount field changes. Confirm refuses
 * a negative difference; otherwise it asks for confirmation, then toCashPay sends a cash-pay
 * request on the io scheduler and handles the reply on the main thread. On success the received
 * amount is stored on the order, this screen closes and the success screen opens with that order.
 */
package com.talromex.newmerchant.module.createorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.swagger.UnifiedCashPaySignRequest;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.EditTextUtil;
import com.talromex.newmerchant.utils.KeyboardHelper;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;

import java.math.BigDecimal;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CashPayMethodActivity extends BaseActivity {

    @Bind(R.id.edt_real_amount)
    EditText edt_real_amount;
    @Bind(R.id.txt_should_amount)
    TextView txt_should_amount;
    @Bind(R.id.txt_diff_amount)
    TextView txt_diff_amount;

    OfflineOrderParam offlineOrderParam;
    private DataRepository mDataRepository;
    /**
     * The amounts start at zero so subtract and compareTo still work when the order carries no
     * amount. diffAmount is always realAmount minus shouldAmount.
     */
    BigDecimal shouldAmount = BigDecimal.ZERO;
    BigDecimal realAmount = BigDecimal.ZERO;
    BigDecimal diffAmount = BigDecimal.ZERO;


    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cash_pay_method;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        if (getIntent()!= null){
            // getSerializableExtra returns null when the extra is absent, and the check below
            // handles that case.
            offlineOrderParam = (OfflineOrderParam)getIntent().getSerializableExtra("offlineOrderParam");
        }
        // finish() does not stop the lifecycle here, so initalizeViews returns early when the
        // order is missing.
        if(offlineOrderParam == null){
            finish();
        }
        mDataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    @Override
    protected void initalizeViews() {
        if (offlineOrderParam == null) {
            return;
        }
        if (offlineOrderParam.getShouldPayAmount() != null){
            shouldAmount = offlineOrderParam.getShouldPayAmount();
        }
        txt_should_amount.setText(BigDecimalUtils.forMate(shouldAmount).toString());
        if (offlineOrderParam.getRealPayAmount() != null){
            realAmount = offlineOrderParam.getRealPayAmount();
        }
        edt_real_amount.setText(BigDecimalUtils.forMate(realAmount).toString());
        // The cursor goes to the end of the prefilled value. Select-all on later focus lets a new
        // amount replace it in one go.
        edt_real_amount.setSelection(edt_real_amount.length());
        edt_real_amount.setSelectAllOnFocus(true);
        KeyboardHelper.getInstance().openKeyBoard(edt_real_amount);
        // The difference is computed once before any edit, so confirm works on the prefilled
        // value. For example, should 50 and real 0 gives -50, which confirm rejects.
        diffAmount = realAmount.subtract(shouldAmount);
        EditTextUtil.numberDotTwoEditText(edt_real_amount, new EditTextUtil.EditTextNumberListener() {
            @Override
            public void editTextNumber(double number) {
                // The listener gives a double, so the BigDecimal is built from its shortest decimal
                // string. For example, 10.1 becomes 10.1.
                realAmount = BigDecimal.valueOf(number);
                diffAmount = realAmount.subtract(shouldAmount);
                // Only a positive difference is displayed. For example, real 60 and should 50
                // shows 10, while real 40 shows "0.00" even though diffAmount stays -10 and still
                // blocks confirm.
                if (diffAmount.compareTo(BigDecimal.ZERO) == 1){
                    txt_diff_amount.setText(BigDecimalUtils.forMate(diffAmount).toString());
                }else {
                    txt_diff_amount.setText("0.00");
                }
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: {
                // Paying exactly the payable amount is allowed, because only a strictly negative
                // difference is rejected.
                if (diffAmount.compareTo(BigDecimal.ZERO) == -1){
                    showMessage(getString(R.string.real_amount_not_less_should_amount));
                    return;
                }
                // The request is sent only after the user accepts this dialog. Dismissing it does
                // nothing.
                MyDialogUtils.showTipDialog(this, getString(R.string.tips_sweet), getString(R.string.pay_confirm), new MyDialogUtils.TipConfirmListener() {
                    @Override
                    public void confirm() {
                        toCashPay();
                    }
                });
            }
            break;
        }
    }


    private void toCashPay() {
        showProgressDialog();
        UnifiedCashPaySignRequest unifiedCashPaySignRequest = new UnifiedCashPaySignRequest();
        unifiedCashPaySignRequest.setPayMethod(PayMethodType.CASHPAY);
        unifiedCashPaySignRequest.setOrderId(offlineOrderParam.getOrderId());
        // The total sent is the payable amount, not the entered one. realAmount is kept only on
        // the local order after success.
        unifiedCashPaySignRequest.setTotal(shouldAmount);
        mDataRepository.getCashPaySign(unifiedCashPaySignRequest).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        hideProgressDialog();
                        // The received amount is written to the order before it is passed on, so
                        // the success screen gets the entered value.
                        offlineOrderParam.setRealPayAmount(realAmount);
                        finish();
                        IntentStart.getInstance().startOrderStatusSuccessActivity(CashPayMethodActivity.this, offlineOrderParam);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // The loading dialog is closed on both the success and error paths, so it
                        // never stays open after a reply.
                        hideProgressDialog();
                        showErrorMessage(ex.getMessage());
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard that initalizeViews opened on the amount field.
        KeyboardHelper.getInstance().hideKeyBoard(edt_real_amount);
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }


    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        // A null message, such as from an exception without one, produces no toast.
        if (msg != null) {
            ToastShowUtils.showToastMsg(this, msg);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this, msg);
        }
    }
}

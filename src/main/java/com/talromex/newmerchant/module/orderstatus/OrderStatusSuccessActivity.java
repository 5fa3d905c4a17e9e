/*
 * Result screen for a finished offline order. It reads the OfflineOrderParam passed in the intent,
 * empties the app-wide shopping cart, and posts events so other screens can refresh their cashier
 * products and orders. It then shows the amount that should be paid, the amount actually paid and
 * their difference. initalizeViews relies on the field set in initalizeViewData and does nothing
 * while it is null.
 */
package com.talromex.newmerchant.module.orderstatus;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.EventCashierProductChange;
import com.talromex.newmerchant.model.EventRefreshOrder;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

public class OrderStatusSuccessActivity extends BaseActivity {


    @Bind(R.id.txt_diff_amount)
    TextView txt_diff_amount;
    @Bind(R.id.txt_real_pay_amount)
    TextView txt_real_pay_amount;
    @Bind(R.id.txt_should_pay_amount)
    TextView txt_should_pay_amount;

    /**
     * Read from the "offlineOrderParam" intent extra. It stays null when the extra or the intent
     * is missing.
     */
    private OfflineOrderParam offlineOrderParam;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_status_success;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        if(getIntent() != null){
            offlineOrderParam = (OfflineOrderParam)getIntent().getSerializableExtra("offlineOrderParam");
        }

        // finish() does not stop this method, so it returns here when the order is missing and
        // the cart is left as it is.
        if(offlineOrderParam == null){
            this.finish();
            return;
        }

        // The cart is emptied before the events are posted, so a subscriber that reads it while
        // handling the events finds it empty.
        NewMerchantApplication.shoppingCarProductList.clear();

        EventBus.getDefault().post(new EventCashierProductChange(true));
        EventBus.getDefault().post(new EventRefreshOrder(true));

    }

    @Override
    protected void initalizeViews() {
       if(offlineOrderParam == null){
           return;
       }

       // Each amount is written only when present. A null amount leaves the layout's default text
       // in that view.
       if(null != offlineOrderParam.getRealPayAmount()){
           txt_real_pay_amount.setText("￥" + BigDecimalUtils.forMate(offlineOrderParam.getRealPayAmount()));
       }

        if(null != offlineOrderParam.getShouldPayAmount()){
            txt_should_pay_amount.setText("￥" +BigDecimalUtils.forMate(offlineOrderParam.getShouldPayAmount()));
        }

        // The difference is real minus should, so an overpayment is positive: a real 100.00
        // against a should of 85.50 gives 14.50, then formatted by forMate. It is computed only
        // when both amounts exist, since subtract needs both.
        if((null != offlineOrderParam.getRealPayAmount()) && (null != offlineOrderParam.getShouldPayAmount())){
            BigDecimal diffAmount = offlineOrderParam.getRealPayAmount().subtract(offlineOrderParam.getShouldPayAmount());
            txt_diff_amount.setText("￥" + BigDecimalUtils.forMate(diffAmount));
        }

    }

    /**
     * Continue opens the cashier scan screen and finishes this one, so Back does not return to
     * this result. Print has no action.
     */
    @OnClick({R.id.btn_print,R.id.btn_continue_cashier})
    void onClick(View view){
        switch (view.getId()){


            case R.id.btn_continue_cashier:
                IntentStart.getInstance().startCashierScanActivity(this);
                this.finish();
                break;
            case R.id.btn_print:

                break;


        }
    }

}

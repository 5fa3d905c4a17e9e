/*
 * Screen whose only behaviour is supplying the bank-card binding layout to the swipe-back base
 * activity; its view and injection hooks have empty bodies.
 */
package com.talromex.newmerchant.module.bankcard;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

public class BindingBankCardActivity extends BaseSwipeBackActivity {


    @Override
    protected void initalizeViews() {

    }



    @Override
    protected int getLayoutView() {
        return R.layout.activity_binding_bank_card;
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}

/*
 * Shows the pending-pickup total screen by hosting a single WaitTakeTotalFragment; initalizeViews
 * creates it and places it under the tag "wait_take_total_view" only if this instance does not
 * hold one yet.
 */
package com.talromex.newmerchant.module.waittaketotal;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

/***
 * 待取货总额
 *
 */
public class WaitTakeTotalActivity extends BaseSwipeBackActivity {


    private WaitTakeTotalFragment waitTakeTotalFragment;

    @Override
    protected void initalizeViews() {
        if (waitTakeTotalFragment == null) {
            waitTakeTotalFragment = WaitTakeTotalFragment.getInstance();
            replaceFragment(waitTakeTotalFragment, false, "wait_take_total_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_wait_take_total;
    }
}

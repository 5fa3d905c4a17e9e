/*
 * Hosts the coupon-creation screen: the activity supplies its layout and, when views are
 * initialised, places one NewCouponFragment under the tag "new_coupon_view". Dependency injection
 * has an empty body.
 */
package com.talromex.newmerchant.module.newcoupon;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

/**
 * 约券
 */

public class NewCouponActivity extends BaseSwipeBackActivity {

    private NewCouponFragment newCouponFragment;

    @Override
    protected void initalizeViews() {
        // The null check stops a repeated call from creating and adding another fragment.
        if (newCouponFragment == null){
            newCouponFragment = NewCouponFragment.getInstance();
            replaceFragment(newCouponFragment,false,"new_coupon_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_new_coupon;
    }
}

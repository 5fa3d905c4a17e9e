/*
 * Hosts the share-back-cash product search screen: it inflates the activity layout and places one
 * search fragment into it under a fixed tag when its views are set up.
 */
package com.talromex.newmerchant.module.main.saleactivity.sharebackcash;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

public class SearchShareBackCashActivity extends BaseSwipeBackActivity {
    private SearchShareBackCashFragment searchShareBackCashFragment;

    @Override
    protected void initalizeViews() {
        // The null check keeps a repeated initalizeViews call from creating and placing a second
        // fragment instance.
        if (searchShareBackCashFragment == null) {
            searchShareBackCashFragment = SearchShareBackCashFragment.getInstance();
            replaceFragment(searchShareBackCashFragment, false, "activity_search_share_back_cash");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_search_share_back_cash;
    }

}

/*
 * Hosts the order search screen as a single fragment in a swipe-back activity. It inflates
 * activity_search_order_bill and adds the fragment under the tag search_order_bill_view.
 */
package com.talromex.newmerchant.module.main.ordermanage.searchorderbill;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

public class SearchOrderBillActivity extends BaseSwipeBackActivity {


    private SearchOrderBillFragment searchOrderBillFragment;

    @Override
    protected void initalizeViews() {

        // The null check means that if initalizeViews runs again on the same instance, the
        // fragment is not replaced a second time.
        if (searchOrderBillFragment == null) {
            searchOrderBillFragment = SearchOrderBillFragment.getInstance();
            replaceFragment(searchOrderBillFragment, false, "search_order_bill_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {


    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_search_order_bill;
    }
}

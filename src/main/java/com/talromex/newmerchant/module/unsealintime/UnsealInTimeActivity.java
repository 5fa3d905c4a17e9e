/*
 * Hosts UnsealInTimeFragment inside the activity_unseal_in_time layout, placing it once when the
 * views are initialised.
 */
package com.talromex.newmerchant.module.unsealintime;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

public class UnsealInTimeActivity extends BaseSwipeBackActivity {
    private UnsealInTimeFragment unsealInTimeFragment;
    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_unseal_in_time;
    }

    @Override
    protected void initalizeViews() {
        // The null check stops a second fragment from being created if views are initialised
        // again; the fragment is placed under the tag "unseal_in_time_view".
        if (unsealInTimeFragment == null) {
            unsealInTimeFragment = UnsealInTimeFragment.getInstance();
            replaceFragment(unsealInTimeFragment,false,"unseal_in_time_view");
        }
    }

}

/*
 * Hosts the category fragment in a swipe-back activity with a single fragment container; the
 * fragment is created once and not added to the back stack, so pressing back closes the activity.
 */
package com.talromex.newmerchant.module.category;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

/**
 * 商品分类的fragment页
 */

public class AllProductCategoryActivity extends BaseSwipeBackActivity {

    private CategoryFragment categoryFragment;   //点单fragment
    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {
        // The null check makes the fragment get created and attached only once.
        if (categoryFragment == null) {
            categoryFragment = CategoryFragment.getInstance();
            replaceFragment(categoryFragment,
                    /* addToBackstack = */ false,
                    /* tag = */"storage_unenough_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}

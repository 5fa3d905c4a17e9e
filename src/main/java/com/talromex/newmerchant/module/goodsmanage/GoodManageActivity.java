/*
 * Hosts the product list screen by placing a single GoodManageFragment in the activity's layout.
 * The null check means the fragment is created and swapped in only once per activity instance.
 */
package com.talromex.newmerchant.module.goodsmanage;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

/**
 * @Description 商品列表管理
 */
public class GoodManageActivity extends BaseSwipeBackActivity {
    private GoodManageFragment goodManageFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_good_mamage;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {
        if (goodManageFragment == null) {
            goodManageFragment = GoodManageFragment.getInstance();
            replaceFragment(goodManageFragment, false, "good_manage_view");
        }
    }
}

/*
 * Hosts the list of taken-down goods: the screen inflates activity_had_down_goods and places a
 * single HadDownGoodsFragment in it, and that fragment does all the loading and editing.
 */
package com.talromex.newmerchant.module.goodsmanage.haddowngoods;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

/**
 * 已下架
 */

public class HadDownGoodsActivity extends BaseSwipeBackActivity {

    private HadDownGoodsFragment hadDownGoodsFragment;

    @Override
    protected void initalizeViews() {
        // The null check means a repeated initalizeViews call on this instance leaves the existing
        // fragment in place.
        if (hadDownGoodsFragment == null) {
            hadDownGoodsFragment = HadDownGoodsFragment.getInstance();
            replaceFragment(hadDownGoodsFragment,false,"had_down_goods_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_had_down_goods;
    }
}

/*
 * Hosts the search screen for taken-down goods: it reuses the list screen's
 * activity_had_down_goods layout and places a single HadDownGoodsSearchFragment in it under the
 * same tag.
 */
package com.talromex.newmerchant.module.goodsmanage.haddowngoods;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

/**
 * 已下架商品查询
 */

public class HadDownGoodsSearchActivity extends BaseSwipeBackActivity {

    private HadDownGoodsSearchFragment hadDownGoodsSearchFragment;

    @Override
    protected void initalizeViews() {
        // Created only once per activity instance; later initalizeViews calls leave the existing
        // fragment in place.
        if (hadDownGoodsSearchFragment == null) {
            hadDownGoodsSearchFragment = HadDownGoodsSearchFragment.getInstance();
            replaceFragment(hadDownGoodsSearchFragment,false,"had_down_goods_view");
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

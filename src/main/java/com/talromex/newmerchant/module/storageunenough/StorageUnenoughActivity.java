/*
 * Hosts the low-stock product list by placing one StorageUnenoughFragment into the
 * activity_fragment layout under the tag storage_unenough_view. The null check in initalizeViews
 * keeps a repeated call from creating and adding a second fragment.
 */
package com.talromex.newmerchant.module.storageunenough;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

/**
 *库存不足商品类
 */
public class StorageUnenoughActivity extends BaseSwipeBackActivity {

    private StorageUnenoughFragment storageUnenoughFragment;//库存不足商品列表

    @Override
    protected void initalizeViews() {
        if (storageUnenoughFragment == null) {
            storageUnenoughFragment = StorageUnenoughFragment.getInstance();
            replaceFragment(storageUnenoughFragment, false, "storage_unenough_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}

package com.talromex.newmerchant.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.talromex.newmerchant.R;

/**
 * Load-more footer of the app's paged lists (layout view_load_more): a spinner while the next
 * page loads, a tap-to-retry line after a failure, and a "no more data" line at the end.
 */
public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // Every id returned below must name a view inside this layout.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

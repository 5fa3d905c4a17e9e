/*
 * Finds each of the fragment's eight annotated views by resource id in the given source and
 * assigns it to the matching field. unbind clears those same fields. bind must run before the
 * fragment reads any of them, and after unbind all eight are null again.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

@SuppressWarnings("unchecked")
public class ShareInComeFragment2$$ViewBinder<T extends com.talromex.newmerchant.module.main.saleactivity.shareincome2.ShareInComeFragment2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
        target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
        view = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
        target.top_layout = finder.castView(view, R.id.top_layout, "field 'top_layout'");
        view = finder.findRequiredView(source, R.id.category_recycle_left, "field 'mRecyclerCategory'");
        target.mRecyclerCategory = finder.castView(view, R.id.category_recycle_left, "field 'mRecyclerCategory'");
        view = finder.findRequiredView(source, R.id.category_recycle_right, "field 'mRecyclerGoods'");
        target.mRecyclerGoods = finder.castView(view, R.id.category_recycle_right, "field 'mRecyclerGoods'");
        view = finder.findRequiredView(source, R.id.category_container, "field 'container'");
        target.container = finder.castView(view, R.id.category_container, "field 'container'");
        view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
        target.layout_no_data = finder.castView(view, R.id.layout_no_data, "field 'layout_no_data'");
        view = finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'");
        target.layout_fail = finder.castView(view, R.id.layout_fail, "field 'layout_fail'");
        view = finder.findRequiredView(source, R.id.try_again, "field 'try_again'");
        target.try_again = finder.castView(view, R.id.try_again, "field 'try_again'");
    }

    @Override
    public void unbind(T target) {
        target.jdRefreshLayout = null;
        target.top_layout = null;
        target.mRecyclerCategory = null;
        target.mRecyclerGoods = null;
        target.container = null;
        target.layout_no_data = null;
        target.layout_fail = null;
        target.try_again = null;
    }
}

/*
 * Binds the fragment's five layout views into its fields and clears them again. bind looks up each
 * view by id through the Finder, treating every view as required, and casts it to the field's
 * type. unbind sets the same five fields back to null so the fragment no longer holds those views.
 */
package com.talromex.newmerchant.module.main.saleactivity.sharebackcash;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class ShareBackCashFragment$$ViewBinder<T extends ShareBackCashFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup names its target field, so a view missing from the layout is reported
        // against that field instead of failing later with a null field.
        view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
        target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
        view = finder.findRequiredView(source, R.id.product_list, "field 'product_list'");
        target.product_list = finder.castView(view, R.id.product_list, "field 'product_list'");
        view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
        target.layout_no_data = finder.castView(view, R.id.layout_no_data, "field 'layout_no_data'");
        view = finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'");
        target.layout_fail = finder.castView(view, R.id.layout_fail, "field 'layout_fail'");
        view = finder.findRequiredView(source, R.id.try_again, "field 'try_again'");
        target.try_again = finder.castView(view, R.id.try_again, "field 'try_again'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's own code checks jdRefreshLayout for null to tell that the views are gone,
        // so clearing it here is what that guard sees.
        target.jdRefreshLayout = null;
        target.product_list = null;
        target.layout_no_data = null;
        target.layout_fail = null;
        target.try_again = null;

    }
}

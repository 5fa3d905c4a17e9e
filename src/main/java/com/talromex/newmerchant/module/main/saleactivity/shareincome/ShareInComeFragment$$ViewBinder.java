/*
 * Connects the fragment's layout views to its fields: bind looks up each of eight ids in the
 * source, casts each view to its field's type and stores it on the target, and unbind sets those
 * same eight fields back to null.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;

public class ShareInComeFragment$$ViewBinder<T extends com.talromex.newmerchant.module.main.saleactivity.shareincome.ShareInComeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the inflated layout; the ids swipe_target and category_recycle_left feed
    // fields with different names.
    view = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.top_layout = finder.castView(view, R.id.top_layout, "field 'top_layout'");
    view = finder.findRequiredView(source, R.id.category_recycle_left, "field 'category_recycler_view'");
    target.category_recycler_view = finder.castView(view, R.id.category_recycle_left, "field 'category_recycler_view'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'good_recycler_view'");
    target.good_recycler_view = finder.castView(view, R.id.swipe_target, "field 'good_recycler_view'");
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
    target.top_layout = null;
    target.category_recycler_view = null;
    target.swipeToLoadLayout = null;
    target.good_recycler_view = null;
    target.container = null;
    target.layout_no_data = null;
    target.layout_fail = null;
    target.try_again = null;
  }
}

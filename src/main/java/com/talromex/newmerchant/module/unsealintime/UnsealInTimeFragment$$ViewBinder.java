/*
 * Connects UnsealInTimeFragment's view fields to views in its layout: bind looks up each id in the
 * source, casts the view to the field's type and assigns it, and unbind clears the same three
 * fields.
 */
package com.talromex.newmerchant.module.unsealintime;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class UnsealInTimeFragment$$ViewBinder<T extends UnsealInTimeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when an id is missing, so all three
    // views must exist in the layout being bound.
    View view;
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    target.mRecyclerGoods = finder.castView(view, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    view = finder.findRequiredView(source, R.id.order_bill_no_data, "field 'order_bill_no_data'");
    target.order_bill_no_data = finder.castView(view, R.id.order_bill_no_data, "field 'order_bill_no_data'");
  }

  @Override
  public void unbind(T target) {
    // Once jdRefreshLayout is null, the fragment's reflashComplete skips its updates, so results
    // that arrive after unbinding touch no views.
    target.jdRefreshLayout = null;
    target.mRecyclerGoods = null;
    target.order_bill_no_data = null;
  }
}

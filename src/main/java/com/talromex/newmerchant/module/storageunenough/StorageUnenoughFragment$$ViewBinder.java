/*
 * Looks up the fragment's refresh layout, product RecyclerView and no-data image by id in the
 * given source and assigns them to the matching fields; findRequiredView fails if an id is
 * missing. unbind sets the same three fields back to null, which is why the fragment checks
 * jdRefreshLayout for null before touching views in reflashComplete.
 */
package com.talromex.newmerchant.module.storageunenough;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class StorageUnenoughFragment$$ViewBinder<T extends com.talromex.newmerchant.module.storageunenough.StorageUnenoughFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    target.jdRefreshLayout = null;
    target.mRecyclerGoods = null;
    target.order_bill_no_data = null;
  }
}

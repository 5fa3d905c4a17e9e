/*
 * Connects HadDownGoodsFragment's three view fields to views in its inflated layout through
 * ButterKnife's Finder, and sets them back to null on unbind.
 */
package com.talromex.newmerchant.module.goodsmanage.haddowngoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class HadDownGoodsFragment$$ViewBinder<T extends com.talromex.newmerchant.module.goodsmanage.haddowngoods.HadDownGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind, naming the quoted field, if the id is absent from the
    // layout, and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    target.mRecyclerGoods = finder.castView(view, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    view = finder.findRequiredView(source, R.id.order_bill_no_data, "field 'order_bill_no_data'");
    target.order_bill_no_data = finder.castView(view, R.id.order_bill_no_data, "field 'order_bill_no_data'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the fragment's null check on jdRefreshLayout in reflashComplete drops any list
    // result that arrives late.
    target.jdRefreshLayout = null;
    target.mRecyclerGoods = null;
    target.order_bill_no_data = null;
  }
}

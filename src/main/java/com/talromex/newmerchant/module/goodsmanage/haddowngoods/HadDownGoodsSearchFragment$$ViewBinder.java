/*
 * Wires the search fragment's five views into its fields and clears them again. bind looks up each
 * view by id in the given source and casts it to the field's type. unbind sets the same five
 * fields to null, which is why the fragment checks a view field for null in a late callback.
 */
package com.talromex.newmerchant.module.goodsmanage.haddowngoods;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;

public class HadDownGoodsSearchFragment$$ViewBinder<T extends com.talromex.newmerchant.module.goodsmanage.haddowngoods.HadDownGoodsSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    target.mRecyclerGoods = finder.castView(view, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    view = finder.findRequiredView(source, R.id.order_bill_no_data, "field 'order_bill_no_data'");
    target.order_bill_no_data = finder.castView(view, R.id.order_bill_no_data, "field 'order_bill_no_data'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.img_delete_search, "field 'img_delete_search'");
    target.img_delete_search = finder.castView(view, R.id.img_delete_search, "field 'img_delete_search'");
  }

  @Override
  public void unbind(T target) {
    target.jdRefreshLayout = null;
    target.mRecyclerGoods = null;
    target.order_bill_no_data = null;
    target.edt_search = null;
    target.img_delete_search = null;
  }
}

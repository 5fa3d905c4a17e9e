/*
 * Connects the coupon-picking screen's views to its fields and its confirm button to its click
 * handler. bind looks up the refresh layout, the coupon list and the empty-state image by id in
 * the source, and casts each one into the target's fields. It also gives the confirm button a
 * debounced listener that forwards clicks to target.onClick. unbind clears only those three
 * fields.
 */
package com.talromex.newmerchant.module.createorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class OrderSelectCouponActivity$$ViewBinder<T extends com.talromex.newmerchant.module.createorder.OrderSelectCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'coupon_list'");
    target.coupon_list = finder.castView(view, R.id.coupon_list, "field 'coupon_list'");
    view = finder.findRequiredView(source, R.id.coupon_no_data, "field 'coupon_no_data'");
    target.coupon_no_data = finder.castView(view, R.id.coupon_no_data, "field 'coupon_no_data'");
    // The confirm button is looked up only to attach its listener, so no field keeps it and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listener set in bind stays on the button; only the view references held by the target
    // are dropped.
    target.jdRefreshLayout = null;
    target.coupon_list = null;
    target.coupon_no_data = null;
  }
}

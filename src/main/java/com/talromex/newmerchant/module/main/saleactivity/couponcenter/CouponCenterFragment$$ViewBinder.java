/*
 * Binds CouponCenterFragment's view fields and its share button click to views looked up by
 * resource id in the given source. bind fills four fields and routes clicks on the share button to
 * the fragment's onclick. unbind clears those four fields again; the fragment checks for a null
 * refresh layout to tell that its views are gone.
 */
package com.talromex.newmerchant.module.main.saleactivity.couponcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class CouponCenterFragment$$ViewBinder<T extends com.talromex.newmerchant.module.main.saleactivity.couponcenter.CouponCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so every bound view must exist
    // in the inflated layout.
    view = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.top_layout = finder.castView(view, R.id.top_layout, "field 'top_layout'");
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.coupon_center, "field 'coupon_center'");
    target.coupon_center = finder.castView(view, R.id.coupon_center, "field 'coupon_center'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
    // The share button is looked up only to attach a listener; it is not stored in a field.
    view = finder.findRequiredView(source, R.id.share_immediately, "method 'onclick'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap opens the share dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind is not removed here; only the field references are cleared.
    target.top_layout = null;
    target.jdRefreshLayout = null;
    target.coupon_center = null;
    target.no_data = null;
  }
}

/*
 * Attaches the coupon_list RecyclerView from the inflated layout to the fragment's field, and
 * clears it again on unbind. findRequiredView fails when the layout lacks that id, so the layout
 * and the field must stay in step.
 */
package com.talromex.newmerchant.module.coupon.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;

public class NewActivityFragment$$ViewBinder<T extends NewActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'coupon_list'");
    target.coupon_list = finder.castView(view, R.id.coupon_list, "field 'coupon_list'");
  }

  @Override public void unbind(T target) {
    target.coupon_list = null;
  }
}

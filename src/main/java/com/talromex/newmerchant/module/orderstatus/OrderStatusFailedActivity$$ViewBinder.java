/*
 * Connects OrderStatusFailedActivity's back button to its onClick. No field is assigned, because
 * the activity keeps no bound views.
 */
package com.talromex.newmerchant.module.orderstatus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

/**
 * Wires the back button to onClick; a missing view id fails at bind time.
 */
public class OrderStatusFailedActivity$$ViewBinder<T extends com.talromex.newmerchant.module.orderstatus.OrderStatusFailedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only a listener is needed here, because the button is never referenced as a field.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Empty, because bind assigned no field and so there is nothing to null.
   */
  @Override public void unbind(T target) {
  }
}

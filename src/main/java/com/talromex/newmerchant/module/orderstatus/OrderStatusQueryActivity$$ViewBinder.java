/*
 * Fills OrderStatusQueryActivity's three bound fields from its layout and routes taps on the
 * query-again button to the activity's onClick, which restarts polling. unbind nulls the fields
 * again.
 */
package com.talromex.newmerchant.module.orderstatus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

/**
 * Binds the amount and status text views and the query-again button; a missing view id fails at
 * bind time.
 */
public class OrderStatusQueryActivity$$ViewBinder<T extends com.talromex.newmerchant.module.orderstatus.OrderStatusQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_should_pay_amount, "field 'txt_should_pay_amount'");
    target.txt_should_pay_amount = finder.castView(view, R.id.txt_should_pay_amount, "field 'txt_should_pay_amount'");
    view = finder.findRequiredView(source, R.id.txt_query_status, "field 'txt_query_status'");
    target.txt_query_status = finder.castView(view, R.id.txt_query_status, "field 'txt_query_status'");
    // This view is both a field, whose visibility the activity toggles, and a click target.
    view = finder.findRequiredView(source, R.id.btn_query_again, "field 'btn_query_again' and method 'onClick'");
    target.btn_query_again = finder.castView(view, R.id.btn_query_again, "field 'btn_query_again'");
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listener on btn_query_again stays on the view.
   */
  @Override public void unbind(T target) {
    target.txt_should_pay_amount = null;
    target.txt_query_status = null;
    target.btn_query_again = null;
  }
}

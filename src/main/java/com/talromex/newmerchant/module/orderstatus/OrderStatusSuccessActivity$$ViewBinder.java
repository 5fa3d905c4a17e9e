/*
 * ButterKnife binder that finds the three amount TextViews by id in the given source and stores
 * them in the activity's fields. It also routes clicks on the print and continue buttons to the
 * activity's onClick. findRequiredView throws when an id is not found, so the layout must contain
 * all five views.
 */
package com.talromex.newmerchant.module.orderstatus;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class OrderStatusSuccessActivity$$ViewBinder<T extends com.talromex.newmerchant.module.orderstatus.OrderStatusSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_diff_amount, "field 'txt_diff_amount'");
    target.txt_diff_amount = finder.castView(view, R.id.txt_diff_amount, "field 'txt_diff_amount'");
    view = finder.findRequiredView(source, R.id.txt_real_pay_amount, "field 'txt_real_pay_amount'");
    target.txt_real_pay_amount = finder.castView(view, R.id.txt_real_pay_amount, "field 'txt_real_pay_amount'");
    view = finder.findRequiredView(source, R.id.txt_should_pay_amount, "field 'txt_should_pay_amount'");
    target.txt_should_pay_amount = finder.castView(view, R.id.txt_should_pay_amount, "field 'txt_should_pay_amount'");
    view = finder.findRequiredView(source, R.id.btn_print, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_continue_cashier, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three field references are cleared. The click listeners set in bind stay on the
   * button views.
   */
  @Override public void unbind(T target) {
    target.txt_diff_amount = null;
    target.txt_real_pay_amount = null;
    target.txt_should_pay_amount = null;
  }
}

/*
 * Butter Knife binder that fills the cashier screen's list, item-count and total fields by id and
 * attaches one click listener to each of the three action views. All three listeners call the same
 * OnClick with the clicked view, so that method must tell them apart by view id. Unbind clears
 * only the fields.
 */
package com.talromex.newmerchant.module.cashier;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class CashierActivity$$ViewBinder<T extends CashierActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_list, "field 'product_list'");
    target.product_list = finder.castView(view, R.id.product_list, "field 'product_list'");
    view = finder.findRequiredView(source, R.id.txt_all_num, "field 'txt_all_num'");
    target.txt_all_num = finder.castView(view, R.id.txt_all_num, "field 'txt_all_num'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'");
    target.txt_total = finder.castView(view, R.id.txt_total, "field 'txt_total'");
    view = finder.findRequiredView(source, R.id.txt_confirm, "method 'OnClick'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan_product_code, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_input_product_code, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared here; the click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.product_list = null;
    target.txt_all_num = null;
    target.txt_total = null;
  }
}

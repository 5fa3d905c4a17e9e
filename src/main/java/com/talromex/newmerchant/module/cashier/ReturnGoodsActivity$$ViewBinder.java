/*
 * Wires ReturnGoodsActivity's views by resource id. bind stores the product list and the two total
 * labels in the activity's fields and routes clicks on the confirm, scan and input controls to its
 * OnClick. unbind clears the three view fields.
 */
package com.talromex.newmerchant.module.cashier;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class ReturnGoodsActivity$$ViewBinder<T extends com.talromex.newmerchant.module.cashier.ReturnGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so the layout must
    // contain all six ids.
    view = finder.findRequiredView(source, R.id.product_list, "field 'product_list'");
    target.product_list = finder.castView(view, R.id.product_list, "field 'product_list'");
    view = finder.findRequiredView(source, R.id.txt_all_num, "field 'txt_all_num'");
    target.txt_all_num = finder.castView(view, R.id.txt_all_num, "field 'txt_all_num'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'");
    target.txt_total = finder.castView(view, R.id.txt_total, "field 'txt_total'");
    view = finder.findRequiredView(source, R.id.txt_confirm, "method 'OnClick'");
    // The debouncing listener ignores clicks that follow one another too closely, so a quick
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan_product_code, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_input_product_code, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners stay on the views.
    target.product_list = null;
    target.txt_all_num = null;
    target.txt_total = null;
  }
}

/*
 * Connects the cash-payment screen's views to the fields of its activity. bind looks up each view
 * by id in the source, casts it into the matching target field, and routes confirm-button clicks
 * through a debouncing listener to target.onClick. unbind clears the three view fields.
 */
package com.talromex.newmerchant.module.createorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class CashPayMethodActivity$$ViewBinder<T extends CashPayMethodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_real_amount, "field 'edt_real_amount'");
    target.edt_real_amount = finder.castView(view, R.id.edt_real_amount, "field 'edt_real_amount'");
    view = finder.findRequiredView(source, R.id.txt_should_amount, "field 'txt_should_amount'");
    target.txt_should_amount = finder.castView(view, R.id.txt_should_amount, "field 'txt_should_amount'");
    view = finder.findRequiredView(source, R.id.txt_diff_amount, "field 'txt_diff_amount'");
    target.txt_diff_amount = finder.castView(view, R.id.txt_diff_amount, "field 'txt_diff_amount'");
    // The confirm button is looked up only to attach its listener. No field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edt_real_amount = null;
    target.txt_should_amount = null;
    target.txt_diff_amount = null;
  }
}

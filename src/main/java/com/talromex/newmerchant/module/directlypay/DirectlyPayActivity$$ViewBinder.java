/*
 * Connects DirectlyPayActivity to its layout: bind looks up each view by ID, casts and assigns the
 * three field views, and gives all four views listeners that forward to the same onClick, which
 * tells them apart by view ID; unbind drops the field references.
 */
package com.talromex.newmerchant.module.directlypay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

/**
 * Binds the amount field and member views and routes the four clickable views to onClick; a
 * missing view id fails at bind time.
 */
public class DirectlyPayActivity$$ViewBinder<T extends com.talromex.newmerchant.module.directlypay.DirectlyPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_amount, "field 'edt_amount'");
    target.edt_amount = finder.castView(view, R.id.edt_amount, "field 'edt_amount'");
    view = finder.findRequiredView(source, R.id.txt_member, "field 'txt_member' and method 'onClick'");
    target.txt_member = finder.castView(view, R.id.txt_member, "field 'txt_member'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_clear_member, "field 'txt_clear_member' and method 'onClick'");
    target.txt_clear_member = finder.castView(view, R.id.txt_clear_member, "field 'txt_clear_member'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two pay buttons get listeners but no field, so the activity never refers to them
    // directly.
    view = finder.findRequiredView(source, R.id.txt_scan_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_cash_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.edt_amount = null;
    target.txt_member = null;
    target.txt_clear_member = null;
  }
}

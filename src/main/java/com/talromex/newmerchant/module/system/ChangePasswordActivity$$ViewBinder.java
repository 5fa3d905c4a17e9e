/*
 * bind looks up each view in source by id and assigns it to the matching field of
 * ChangePasswordActivity. It then sends confirm-button clicks to OnClick. unbind nulls the three
 * password fields and leaves the button's listener in place.
 */
package com.talromex.newmerchant.module.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

/**
 * Wires the three password fields and the confirm button; a missing view id fails at bind time.
 */
public class ChangePasswordActivity$$ViewBinder<T extends com.talromex.newmerchant.module.system.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_old_password, "field 'edt_old_password'");
    target.edt_old_password = finder.castView(view, R.id.edt_old_password, "field 'edt_old_password'");
    view = finder.findRequiredView(source, R.id.edt_new_password, "field 'edt_new_password'");
    target.edt_new_password = finder.castView(view, R.id.edt_new_password, "field 'edt_new_password'");
    view = finder.findRequiredView(source, R.id.edt_confirm_password, "field 'edt_confirm_password'");
    target.edt_confirm_password = finder.castView(view, R.id.edt_confirm_password, "field 'edt_confirm_password'");
    view = finder.findRequiredView(source, R.id.btn_confirm_change, "method 'OnClick'");
    // A tap that arrives before the previous debounced click is handled is ignored, so a quick
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edt_old_password = null;
    target.edt_new_password = null;
    target.edt_confirm_password = null;
  }
}

/*
 * Connects MipcaActivityCapture's title view to its field and the back button to the activity's
 * onClick. unbind nulls only the title field.
 */
package com.talromex.newmerchant.module.qrcode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

/**
 * Binds the title view and the back button; a missing view id fails at bind time.
 */
public class MipcaActivityCapture$$ViewBinder<T extends com.talromex.newmerchant.module.qrcode.MipcaActivityCapture> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_scan_title, "field 'txt_scan_title'");
    // The cast fails at bind time if the view with this id is not of the field's type.
    target.txt_scan_title = finder.castView(view, R.id.txt_scan_title, "field 'txt_scan_title'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Taps arrive through a debouncing listener, so a quick double tap reaches onClick only
        // once.
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The back button has no field, so only the title needs clearing.
    target.txt_scan_title = null;
  }
}

/*
 * Connects a ScanPhoneNumberActivity to its inflated views. bind looks up the camera view and the
 * recycled image view by id and casts them into the target's fields, then routes back-button
 * clicks to target.onClick. unbind clears the two view fields and leaves the click listener
 * attached.
 */
package com.talromex.newmerchant.module.scanphonenumber;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.CameraView;
import com.talromex.newmerchant.view.RecycledImageView;

public class ScanPhoneNumberActivity$$ViewBinder<T extends com.talromex.newmerchant.module.scanphonenumber.ScanPhoneNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera_view, "field 'camera_view'");
    target.camera_view = finder.castView(view, R.id.camera_view, "field 'camera_view'");
    view = finder.findRequiredView(source, R.id.recycle_image_view, "field 'recycle_image_view'");
    target.recycle_image_view = finder.castView(view, R.id.recycle_image_view, "field 'recycle_image_view'");
    // findRequiredView throws if btn_back is missing, and its message names the onClick method
    // that needed the view.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // The debouncing listener ignores further clicks that arrive in the short window after one is
    // accepted, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.camera_view = null;
    target.recycle_image_view = null;
  }
}

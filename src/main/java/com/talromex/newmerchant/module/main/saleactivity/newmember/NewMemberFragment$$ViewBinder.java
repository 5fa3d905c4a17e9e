/*
 * Connects NewMemberFragment's annotated fields to the views in its layout and sends taps on the
 * QR code, share and save buttons to the fragment's single onClick, which branches on the view id.
 * bind fills three fields and sets three click listeners. unbind clears only the fields; the
 * listeners stay on the views.
 */
package com.talromex.newmerchant.module.main.saleactivity.newmember;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class NewMemberFragment$$ViewBinder<T extends com.talromex.newmerchant.module.main.saleactivity.newmember.NewMemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_store_name, "field 'txt_store_name'");
    target.txt_store_name = finder.castView(view, R.id.txt_store_name, "field 'txt_store_name'");
    // The QR image is both a field and a click target, so this one lookup is used for the cast and
    // for the listener.
    view = finder.findRequiredView(source, R.id.img_qr_code, "field 'img_qr_code' and method 'onClick'");
    target.img_qr_code = finder.castView(view, R.id.img_qr_code, "field 'img_qr_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_qr_code_tip, "field 'txt_qr_code_tip'");
    target.txt_qr_code_tip = finder.castView(view, R.id.txt_qr_code_tip, "field 'txt_qr_code_tip'");
    // The share and save buttons get only a listener and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields is what lets the fragment tell its views are gone, as success() and
    // fail() do by checking img_qr_code and txt_qr_code_tip for null.
    target.txt_store_name = null;
    target.img_qr_code = null;
    target.txt_qr_code_tip = null;
  }
}

/*
 * Connects CouponUseActivity to its layout. bind looks up each view ID in the source, casts the
 * view to the type of the field it fills and stores it on the target. It then wires three
 * clickable views to the target's single OnClick handler. unbind must come after bind and clears
 * only the view fields, so click listeners already set on the views stay attached. The description
 * string passed with each lookup names the field or method involved and appears in the error
 * raised when a required view is absent from the layout.
 */
package com.talromex.newmerchant.module.couponuse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class CouponUseActivity$$ViewBinder<T extends CouponUseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is a required one, so a layout missing any of these IDs makes bind fail
   * rather than leave a null field. findRequiredView and castView run as a pair so that the
   * assignment receives the field's own declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_no_data = finder.castView(view, R.id.layout_no_data, "field 'layout_no_data'");
    view = finder.findRequiredView(source, R.id.edt_input_coupon, "field 'edt_input_coupon'");
    target.edt_input_coupon = finder.castView(view, R.id.edt_input_coupon, "field 'edt_input_coupon'");
    view = finder.findRequiredView(source, R.id.txt_couponActivityName, "field 'txt_couponActivityName'");
    target.txt_couponActivityName = finder.castView(view, R.id.txt_couponActivityName, "field 'txt_couponActivityName'");
    view = finder.findRequiredView(source, R.id.txt_bytimeStart, "field 'txt_bytimeStart'");
    target.txt_bytimeStart = finder.castView(view, R.id.txt_bytimeStart, "field 'txt_bytimeStart'");
    view = finder.findRequiredView(source, R.id.txt_bytimeEnd, "field 'txt_bytimeEnd'");
    target.txt_bytimeEnd = finder.castView(view, R.id.txt_bytimeEnd, "field 'txt_bytimeEnd'");
    view = finder.findRequiredView(source, R.id.txt_coupon_type_des, "field 'txt_coupon_type_des'");
    target.txt_coupon_type_des = finder.castView(view, R.id.txt_coupon_type_des, "field 'txt_coupon_type_des'");
    view = finder.findRequiredView(source, R.id.txt_useRule, "field 'txt_useRule'");
    target.txt_useRule = finder.castView(view, R.id.txt_useRule, "field 'txt_useRule'");
    view = finder.findRequiredView(source, R.id.txt_bytimeStart2, "field 'txt_bytimeStart2'");
    target.txt_bytimeStart2 = finder.castView(view, R.id.txt_bytimeStart2, "field 'txt_bytimeStart2'");
    view = finder.findRequiredView(source, R.id.txt_bytimeEnd2, "field 'txt_bytimeEnd2'");
    target.txt_bytimeEnd2 = finder.castView(view, R.id.txt_bytimeEnd2, "field 'txt_bytimeEnd2'");
    view = finder.findRequiredView(source, R.id.txt_coupon_activity_description, "field 'txt_coupon_activity_description'");
    target.txt_coupon_activity_description = finder.castView(view, R.id.txt_coupon_activity_description, "field 'txt_coupon_activity_description'");
    // btn_use is both a stored field and a click source, so its description names both the field
    // and the method.
    view = finder.findRequiredView(source, R.id.btn_use, "field 'btn_use' and method 'OnClick'");
    target.btn_use = finder.castView(view, R.id.btn_use, "field 'btn_use'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap calls OnClick once. Each listener forwards the clicked view so that OnClick
    // can branch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // img_scan and img_back are looked up only to attach listeners; no field on the target holds
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_scan, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  /**
   * Clears the eleven fields assigned in bind so the target keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.layout_no_data = null;
    target.edt_input_coupon = null;
    target.txt_couponActivityName = null;
    target.txt_bytimeStart = null;
    target.txt_bytimeEnd = null;
    target.txt_coupon_type_des = null;
    target.txt_useRule = null;
    target.txt_bytimeStart2 = null;
    target.txt_bytimeEnd2 = null;
    target.txt_coupon_activity_description = null;
    target.btn_use = null;
  }
}

/*
 * Connects the nine views of the coupon detail layout to CouponDetailActivity's fields, and nulls
 * them again on unbind. Each id is looked up with findRequiredView, which fails when the view is
 * absent, and castView converts it to the field's type. A layout that lacks any of these ids, or
 * holds a view of another type there, breaks binding for the whole screen. The description string
 * passed with each lookup only labels the field in such an error; txt_face_value feeds the field
 * txtFaceValue, and its label uses the field name. Unbind must clear the same nine fields that
 * bind sets.
 */
package com.talromex.newmerchant.module.coupondetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;

public class CouponDetailActivity$$ViewBinder<T extends CouponDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_discount, "field 'txt_discount'");
    target.txt_discount = finder.castView(view, R.id.txt_discount, "field 'txt_discount'");
    view = finder.findRequiredView(source, R.id.txt_free_ship, "field 'txt_free_ship'");
    target.txt_free_ship = finder.castView(view, R.id.txt_free_ship, "field 'txt_free_ship'");
    view = finder.findRequiredView(source, R.id.txt_face_value, "field 'txtFaceValue'");
    target.txtFaceValue = finder.castView(view, R.id.txt_face_value, "field 'txtFaceValue'");
    view = finder.findRequiredView(source, R.id.couponTypeName, "field 'couponTypeName'");
    target.couponTypeName = finder.castView(view, R.id.couponTypeName, "field 'couponTypeName'");
    view = finder.findRequiredView(source, R.id.txt_description, "field 'txt_description'");
    target.txt_description = finder.castView(view, R.id.txt_description, "field 'txt_description'");
    view = finder.findRequiredView(source, R.id.rules, "field 'rules'");
    target.rules = finder.castView(view, R.id.rules, "field 'rules'");
    view = finder.findRequiredView(source, R.id.layout_useful_time, "field 'layout_useful_time'");
    target.layout_useful_time = finder.castView(view, R.id.layout_useful_time, "field 'layout_useful_time'");
    view = finder.findRequiredView(source, R.id.useful_time, "field 'useful_time'");
    target.useful_time = finder.castView(view, R.id.useful_time, "field 'useful_time'");
    view = finder.findRequiredView(source, R.id.txt_detail, "field 'txt_detail'");
    target.txt_detail = finder.castView(view, R.id.txt_detail, "field 'txt_detail'");
  }

  @Override public void unbind(T target) {
    target.txt_discount = null;
    target.txt_free_ship = null;
    target.txtFaceValue = null;
    target.couponTypeName = null;
    target.txt_description = null;
    target.rules = null;
    target.layout_useful_time = null;
    target.useful_time = null;
    target.txt_detail = null;
  }
}

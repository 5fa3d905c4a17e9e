/*
 * Connects the annotated views of BindMemberActivity to its inflated layout. bind looks up each
 * view by id, casts it into the matching field, and routes clicks on the verification-code button
 * and the confirm button to the activity's single OnClick method. unbind clears the fields again.
 */
package com.talromex.newmerchant.module.rewardpoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class BindMemberActivity$$ViewBinder<T extends com.talromex.newmerchant.module.rewardpoint.BindMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with the given description if the id is missing from the
    // layout, so activity_bind_member must contain every id used here.
    view = finder.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone'");
    target.edtLoginPhone = finder.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'");
    view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword'");
    target.edtLoginPassword = finder.castView(view, R.id.edt_login_password, "field 'edtLoginPassword'");
    view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'btn_verification_code' and method 'OnClick'");
    target.btn_verification_code = finder.castView(view, R.id.btn_verification_code, "field 'btn_verification_code'");
    // Both listeners hand the clicked view to the same OnClick, which tells the buttons apart by
    // id; the debouncing listener drops repeat taps that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The confirm button is looked up only to attach its listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm_bind, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the three fields set in bind are nulled; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.edtLoginPhone = null;
    target.edtLoginPassword = null;
    target.btn_verification_code = null;
  }
}

/*
 * Wires SelectMemberActivity to its layout: bind looks up four views by id and stores them in the
 * activity's fields, then attaches click listeners to three more views that all call the
 * activity's OnClick. unbind clears the stored view fields, so it pairs with an earlier bind on
 * the same target.
 */
package com.talromex.newmerchant.module.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class SelectMemberActivity$$ViewBinder<T extends SelectMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_no_data = finder.castView(view, R.id.layout_no_data, "field 'layout_no_data'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'editTextSearch'");
    target.editTextSearch = finder.castView(view, R.id.edt_search, "field 'editTextSearch'");
    view = finder.findRequiredView(source, R.id.img_delete_search, "field 'imgDeleteSearch'");
    target.imgDeleteSearch = finder.castView(view, R.id.img_delete_search, "field 'imgDeleteSearch'");
    view = finder.findRequiredView(source, R.id.member_list, "field 'mMemberList'");
    target.mMemberList = finder.castView(view, R.id.member_list, "field 'mMemberList'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap does not close the screen or search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the listeners set in bind stay on their views.
    target.layout_no_data = null;
    target.editTextSearch = null;
    target.imgDeleteSearch = null;
    target.mMemberList = null;
  }
}

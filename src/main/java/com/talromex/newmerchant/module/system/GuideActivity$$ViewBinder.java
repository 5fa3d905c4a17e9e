/*
 * Binds GuideActivity's btn_enter to its onClick through a DebouncingOnClickListener, which passes
 * the clicked view on to target.onClick.
 */
package com.talromex.newmerchant.module.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

/**
 * Wires the enter button to onClick; a missing view id fails at bind time.
 */
public class GuideActivity$$ViewBinder<T extends com.talromex.newmerchant.module.system.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_enter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing to release, because the binder stores no view in any field of the target.
   */
  @Override public void unbind(T target) {
  }
}

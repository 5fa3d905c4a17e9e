/*
 * Binds the five LoginFragment view fields by id and routes clicks on the login button to
 * target.onClick. unbind clears those fields so the fragment keeps no view references afterwards.
 */
package com.talromex.newmerchant.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, so every id used
    // here must exist in it.
    view = finder.findRequiredView(source, R.id.login_bg, "field 'login_bg'");
    target.login_bg = finder.castView(view, R.id.login_bg, "field 'login_bg'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.layout_company, "field 'layout_company'");
    target.layout_company = finder.castView(view, R.id.layout_company, "field 'layout_company'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has already
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The login click listener is left in place; only the field references are nulled.
   */
  @Override public void unbind(T target) {
    target.login_bg = null;
    target.username = null;
    target.password = null;
    target.layout_company = null;
    target.company = null;
  }
}

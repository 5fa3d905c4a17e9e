/*
 * Binds each view field of the activity to the view with the matching resource id in the given
 * source, and sends clicks on four of those views to the activity's single onClick handler. bind
 * finds each view with findRequiredView, casts it to the field's type with castView, and for the
 * clickable views attaches a debouncing listener. unbind sets every field it bound back to null.
 * bind must run before the activity reads any of these fields, and after unbind they are null
 * again.
 */
package com.talromex.newmerchant.module.personmanage.newperson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class NewPersonActivity$$ViewBinder<T extends com.talromex.newmerchant.module.personmanage.newperson.NewPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout missing any of these ids makes bind fail rather
    // than leave a field null. The quoted text names the field and is used only in that failure
    // message.
    view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
    target.root_view = finder.castView(view, R.id.root_view, "field 'root_view'");
    // One local is reused for every lookup, so each castView and setOnClickListener must come
    // right after its own findRequiredView and before view is reassigned.
    view = finder.findRequiredView(source, R.id.roundedImageView, "field 'roundedImageView' and method 'onClick'");
    target.roundedImageView = finder.castView(view, R.id.roundedImageView, "field 'roundedImageView'");
    // DebouncingOnClickListener lets the first of several quick repeat clicks through and drops
    // the rest, so a double tap cannot open two pickers or send two code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is final so the anonymous listener can capture it. All four clickable views
          // call the same onClick, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.message_password, "field 'message_password'");
    target.message_password = finder.castView(view, R.id.message_password, "field 'message_password'");
    view = finder.findRequiredView(source, R.id.get_message_password, "field 'get_message_password' and method 'onClick'");
    target.get_message_password = finder.castView(view, R.id.get_message_password, "field 'get_message_password'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_login_password, "field 'layout_login_password'");
    target.layout_login_password = finder.castView(view, R.id.layout_login_password, "field 'layout_login_password'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'login_password'");
    target.login_password = finder.castView(view, R.id.login_password, "field 'login_password'");
    view = finder.findRequiredView(source, R.id.sure_password, "field 'sure_password'");
    target.sure_password = finder.castView(view, R.id.sure_password, "field 'sure_password'");
    view = finder.findRequiredView(source, R.id.player, "field 'player' and method 'onClick'");
    target.player = finder.castView(view, R.id.player, "field 'player'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.orgnization, "field 'orgnization'");
    target.orgnization = finder.castView(view, R.id.orgnization, "field 'orgnization'");
    view = finder.findRequiredView(source, R.id.user_code, "field 'user_code'");
    target.user_code = finder.castView(view, R.id.user_code, "field 'user_code'");
    view = finder.findRequiredView(source, R.id.mobile_description, "field 'mobile_description'");
    target.mobile_description = finder.castView(view, R.id.mobile_description, "field 'mobile_description'");
    view = finder.findRequiredView(source, R.id.message_layout, "field 'message_layout'");
    target.message_layout = finder.castView(view, R.id.message_layout, "field 'message_layout'");
    view = finder.findRequiredView(source, R.id.sure_password_layout, "field 'sure_password_layout'");
    target.sure_password_layout = finder.castView(view, R.id.sure_password_layout, "field 'sure_password_layout'");
    view = finder.findRequiredView(source, R.id.reset_password, "field 'reset_password' and method 'onClick'");
    target.reset_password = finder.castView(view, R.id.reset_password, "field 'reset_password'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttom_option, "field 'buttom_option'");
    target.buttom_option = finder.castView(view, R.id.buttom_option, "field 'buttom_option'");
  }

  @Override
  public void unbind(T target) {
    target.root_view = null;
    target.roundedImageView = null;
    target.name = null;
    target.mobile = null;
    target.message_password = null;
    target.get_message_password = null;
    target.layout_login_password = null;
    target.login_password = null;
    target.sure_password = null;
    target.player = null;
    target.orgnization = null;
    target.user_code = null;
    target.mobile_description = null;
    target.message_layout = null;
    target.sure_password_layout = null;
    target.reset_password = null;
    target.buttom_option = null;
  }
}

/*
 * Wires MainActivity's layout to its fields and its click handler. bind looks up each view by
 * resource id through the Finder, stores fifteen of them in the matching target fields and gives
 * twelve ids a debouncing listener that forwards to target.OnClick. A required id that is missing
 * makes the lookup fail instead of returning null, so bind needs the inflated layout to contain
 * every id used here. unbind later drops the field references again.
 */
package com.talromex.newmerchant.module.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.BottomTabView;
import com.talromex.newmerchant.view.MyViewPager;
import com.talromex.newmerchant.view.RoundImageView;

/**
 * Typed on T so the same binder serves MainActivity or any subclass, writing its package-visible
 * fields directly.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches for views and target receives them; target is final because
   * every click listener below captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reused for each lookup, since after a cast the same object is still needed to
    // attach a listener.
    View view;
    // findRequiredView fails with the description string when the id is absent, and castView
    // checks the view against the field's type, so the layout's view classes and the declared
    // field types must agree.
    view = finder.findRequiredView(source, R.id.layout_drawer, "field 'layoutDrawer'");
    target.layoutDrawer = finder.castView(view, R.id.layout_drawer, "field 'layoutDrawer'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.layout_left_drawer_layout, "field 'leftDrawerLayout'");
    target.leftDrawerLayout = finder.castView(view, R.id.layout_left_drawer_layout, "field 'leftDrawerLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'pageView'");
    target.pageView = finder.castView(view, R.id.viewPager, "field 'pageView'");
    view = finder.findRequiredView(source, R.id.bottomTabView, "field 'bottomTabView'");
    target.bottomTabView = finder.castView(view, R.id.bottomTabView, "field 'bottomTabView'");
    view = finder.findRequiredView(source, R.id.img_store_head_portrait, "field 'img_store_head_portrait'");
    target.img_store_head_portrait = finder.castView(view, R.id.img_store_head_portrait, "field 'img_store_head_portrait'");
    view = finder.findRequiredView(source, R.id.txt_usable_amount, "field 'txt_usable_amount'");
    target.txt_usable_amount = finder.castView(view, R.id.txt_usable_amount, "field 'txt_usable_amount'");
    view = finder.findRequiredView(source, R.id.txt_stayBackCash, "field 'txt_stayBackCash'");
    target.txt_stayBackCash = finder.castView(view, R.id.txt_stayBackCash, "field 'txt_stayBackCash'");
    view = finder.findRequiredView(source, R.id.txt_backCashTotal, "field 'txt_backCashTotal'");
    target.txt_backCashTotal = finder.castView(view, R.id.txt_backCashTotal, "field 'txt_backCashTotal'");
    // The description names both the field and the click method because this id is stored in a
    // field and also forwards clicks.
    view = finder.findRequiredView(source, R.id.img_eyes_visible, "field 'img_eyes_visible' and method 'OnClick'");
    target.img_eyes_visible = finder.castView(view, R.id.img_eyes_visible, "field 'img_eyes_visible'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches OnClick once instead of starting two screens or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in bind calls the same OnClick, which tells the views apart by getId().
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.device_brand, "field 'device_brand'");
    target.device_brand = finder.castView(view, R.id.device_brand, "field 'device_brand'");
    view = finder.findRequiredView(source, R.id.img_member_mobile_question, "field 'img_member_mobile_question' and method 'OnClick'");
    target.img_member_mobile_question = finder.castView(view, R.id.img_member_mobile_question, "field 'img_member_mobile_question'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_member_mobile, "field 'txt_member_mobile'");
    target.txt_member_mobile = finder.castView(view, R.id.txt_member_mobile, "field 'txt_member_mobile'");
    // From here on the ids have no field; their views are looked up only to attach a listener,
    // which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.txt_bind_member, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_reward_record, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_immediate_use, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_detail_wait, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_detail_all, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_check_version, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_change_password, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_log_out, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_package_message, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_to_cashier, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears only the fifteen field references set in bind; the listeners stay on the views and keep
   * target reachable until those views are released.
   */
  @Override public void unbind(T target) {
    target.layoutDrawer = null;
    target.store_name = null;
    target.userName = null;
    target.leftDrawerLayout = null;
    target.pageView = null;
    target.bottomTabView = null;
    target.img_store_head_portrait = null;
    target.txt_usable_amount = null;
    target.txt_stayBackCash = null;
    target.txt_backCashTotal = null;
    target.img_eyes_visible = null;
    target.version = null;
    target.device_brand = null;
    target.img_member_mobile_question = null;
    target.txt_member_mobile = null;
  }
}

/*
 * Wires the activity's eight annotated view fields to views looked up by id in the inflated
 * layout. Clicks on the mini-program row and the confirm button go to the activity's single
 * OnClick handler through debounced listeners, and unbind clears all eight fields again.
 */
package com.talromex.newmerchant.module.rewardpoint;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

/**
 * Binder for RewardPointUsedActivity2: bind must run before any of the activity's view fields are
 * read, and unbind is its counterpart.
 */
public class RewardPointUsedActivity2$$ViewBinder<T extends RewardPointUsedActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to the field's declared type; the
   * description string identifies the field in ButterKnife's failure message when a view is
   * missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_canBackCash, "field 'txt_canBackCash'");
    target.txt_canBackCash = finder.castView(view, R.id.txt_canBackCash, "field 'txt_canBackCash'");
    view = finder.findRequiredView(source, R.id.txt_canBackCash2, "field 'txt_canBackCash2'");
    target.txt_canBackCash2 = finder.castView(view, R.id.txt_canBackCash2, "field 'txt_canBackCash2'");
    view = finder.findRequiredView(source, R.id.txt_minDraw, "field 'txt_minDraw'");
    target.txt_minDraw = finder.castView(view, R.id.txt_minDraw, "field 'txt_minDraw'");
    view = finder.findRequiredView(source, R.id.txt_bind_msg, "field 'txt_bind_msg'");
    target.txt_bind_msg = finder.castView(view, R.id.txt_bind_msg, "field 'txt_bind_msg'");
    // The description mentions both the field and the method because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.layout_to_mini_project, "field 'layout_to_mini_project' and method 'OnClick'");
    target.layout_to_mini_project = finder.castView(view, R.id.layout_to_mini_project, "field 'layout_to_mini_project'");
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to OnClick, which
    // tells the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_wx_nickname, "field 'txt_wx_nickname'");
    target.txt_wx_nickname = finder.castView(view, R.id.txt_wx_nickname, "field 'txt_wx_nickname'");
    view = finder.findRequiredView(source, R.id.txt_bind_status, "field 'txt_bind_status'");
    target.txt_bind_status = finder.castView(view, R.id.txt_bind_status, "field 'txt_bind_status'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'OnClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity no longer holds references to its views; the
   * click listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.txt_canBackCash = null;
    target.txt_canBackCash2 = null;
    target.txt_minDraw = null;
    target.txt_bind_msg = null;
    target.layout_to_mini_project = null;
    target.txt_wx_nickname = null;
    target.txt_bind_status = null;
    target.btn_confirm = null;
  }
}

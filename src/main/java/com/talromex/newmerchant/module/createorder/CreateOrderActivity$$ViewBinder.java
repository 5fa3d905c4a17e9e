/*
 * Connects CreateOrderActivity's view fields and click handling to its inflated layout. bind looks
 * up each required view by id in source, casts it into the matching field of target, and hooks
 * txt_member, img_clear_member and txt_go_to_settlement to target.onClick. unbind later nulls
 * those same fields. bind must run after the layout exists and before any code touches the fields.
 * unbind must run after their last use, since every field reads null afterwards.
 */
package com.talromex.newmerchant.module.createorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class CreateOrderActivity$$ViewBinder<T extends com.talromex.newmerchant.module.createorder.CreateOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for each lookup, so each listener has to be attached right after
   * its findRequiredView and before view is reassigned. The description strings only go into
   * ButterKnife's error message when an id is missing from the layout, in which case binding stops
   * with an exception instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_member, "field 'txt_member' and method 'onClick'");
    target.txt_member = finder.castView(view, R.id.txt_member, "field 'txt_member'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the previous one, so a fast double tap reaches onClick once. p0 is the clicked view, which
    // onClick tells apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_clear_member, "field 'img_clear_member' and method 'onClick'");
    target.img_clear_member = finder.castView(view, R.id.img_clear_member, "field 'img_clear_member'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the coupon text the views are bound without listeners; the activity sets their
    // text and visibility from presenter callbacks.
    view = finder.findRequiredView(source, R.id.good_list, "field 'good_list'");
    target.good_list = finder.castView(view, R.id.good_list, "field 'good_list'");
    view = finder.findRequiredView(source, R.id.txt_num, "field 'txt_num'");
    target.txt_num = finder.castView(view, R.id.txt_num, "field 'txt_num'");
    view = finder.findRequiredView(source, R.id.txt_all_num, "field 'txt_all_num'");
    target.txt_all_num = finder.castView(view, R.id.txt_all_num, "field 'txt_all_num'");
    view = finder.findRequiredView(source, R.id.txt_all_total, "field 'txt_all_total'");
    target.txt_all_total = finder.castView(view, R.id.txt_all_total, "field 'txt_all_total'");
    view = finder.findRequiredView(source, R.id.txt_order_price, "field 'txt_order_price'");
    target.txt_order_price = finder.castView(view, R.id.txt_order_price, "field 'txt_order_price'");
    view = finder.findRequiredView(source, R.id.txt_all_order_price, "field 'txt_all_order_price'");
    target.txt_all_order_price = finder.castView(view, R.id.txt_all_order_price, "field 'txt_all_order_price'");
    view = finder.findRequiredView(source, R.id.layout_score, "field 'layout_score'");
    target.layout_score = finder.castView(view, R.id.layout_score, "field 'layout_score'");
    view = finder.findRequiredView(source, R.id.txt_score_amount, "field 'txt_score_amount'");
    target.txt_score_amount = finder.castView(view, R.id.txt_score_amount, "field 'txt_score_amount'");
    view = finder.findRequiredView(source, R.id.score_check_box, "field 'score_check_box'");
    target.score_check_box = finder.castView(view, R.id.score_check_box, "field 'score_check_box'");
    view = finder.findRequiredView(source, R.id.layout_cash_discount, "field 'layout_cash_discount'");
    target.layout_cash_discount = finder.castView(view, R.id.layout_cash_discount, "field 'layout_cash_discount'");
    view = finder.findRequiredView(source, R.id.txt_cash_discount, "field 'txt_cash_discount'");
    target.txt_cash_discount = finder.castView(view, R.id.txt_cash_discount, "field 'txt_cash_discount'");
    view = finder.findRequiredView(source, R.id.layout_coupon_discount, "field 'layout_coupon_discount'");
    target.layout_coupon_discount = finder.castView(view, R.id.layout_coupon_discount, "field 'layout_coupon_discount'");
    view = finder.findRequiredView(source, R.id.txt_coupon_discount, "field 'txt_coupon_discount'");
    target.txt_coupon_discount = finder.castView(view, R.id.txt_coupon_discount, "field 'txt_coupon_discount'");
    // The settlement button is looked up only to attach its listener and no field holds it, which
    // is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.txt_go_to_settlement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the 15 fields assigned in bind so target keeps no view references; the click listeners
   * set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.txt_member = null;
    target.img_clear_member = null;
    target.good_list = null;
    target.txt_num = null;
    target.txt_all_num = null;
    target.txt_all_total = null;
    target.txt_order_price = null;
    target.txt_all_order_price = null;
    target.layout_score = null;
    target.txt_score_amount = null;
    target.score_check_box = null;
    target.layout_cash_discount = null;
    target.txt_cash_discount = null;
    target.layout_coupon_discount = null;
    target.txt_coupon_discount = null;
  }
}

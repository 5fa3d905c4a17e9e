/*
 * Connects a CategoryFragment's view fields and click handlers to the views under a source object
 * through ButterKnife's Finder. bind looks up each required view by resource id, casts it to the
 * type of the field it fills and stores it on the target. Four views (floating background, cart
 * image, clear button, settlement button) also get a listener that forwards clicks to the
 * fragment's single onClick method. unbind sets the same fields back to null, so the fields are
 * only usable between the two calls.
 */
package com.talromex.newmerchant.module.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.ShoppingCarRecyclerView;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is copied into the target's
    // field before the next lookup overwrites it.
    View view;
    // The quoted description names the field, so the error that findRequiredView raises for a
    // missing id says which binding failed.
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = (JdRefreshLayout) finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.category_recycle_left, "field 'mRecyclerCategory'");
    target.mRecyclerCategory = (RecyclerView) finder.castView(view, R.id.category_recycle_left, "field 'mRecyclerCategory'");
    view = finder.findRequiredView(source, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    target.mRecyclerGoods = (RecyclerView) finder.castView(view, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    view = finder.findRequiredView(source, R.id.category_container, "field 'container'");
    target.container = (RelativeLayout) finder.castView(view, R.id.category_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_no_data = (RelativeLayout) finder.castView(view, R.id.layout_no_data, "field 'layout_no_data'");
    view = finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'");
    target.layout_fail = (RelativeLayout) finder.castView(view, R.id.layout_fail, "field 'layout_fail'");
    view = finder.findRequiredView(source, R.id.try_again, "field 'try_again'");
    target.try_again = (TextView) finder.castView(view, R.id.try_again, "field 'try_again'");
    // This field is a plain View, so the result is stored without castView. The description names
    // both the field and onClick because this view serves both.
    view = finder.findRequiredView(source, R.id.view_floating_shopping_car_bg, "field 'view_floating_shopping_car_bg' and method 'onClick'");
    target.view_floating_shopping_car_bg = view;
    // DebouncingOnClickListener filters rapid repeat clicks and passes the rest to doClick, which
    // hands the clicked view to the fragment. onClick then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shopping_car_list, "field 'layout_shopping_car_list'");
    target.layout_shopping_car_list = (LinearLayout) finder.castView(view, R.id.layout_shopping_car_list, "field 'layout_shopping_car_list'");
    view = finder.findRequiredView(source, R.id.shopping_car_recycler_view, "field 'shoppingCarRecyclerView'");
    target.shoppingCarRecyclerView = (ShoppingCarRecyclerView) finder.castView(view, R.id.shopping_car_recycler_view, "field 'shoppingCarRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_shopping_car, "field 'img_shopping_car' and method 'onClick'");
    target.img_shopping_car = (ImageView) finder.castView(view, R.id.img_shopping_car, "field 'img_shopping_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_all_num, "field 'txt_all_num'");
    target.txt_all_num = (TextView) finder.castView(view, R.id.txt_all_num, "field 'txt_all_num'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'");
    target.txt_total = (TextView) finder.castView(view, R.id.txt_total, "field 'txt_total'");
    // The clear and settlement views have no field, only a listener, so unbind has nothing to
    // reset for them.
    view = finder.findRequiredView(source, R.id.clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_go_to_settlement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.jdRefreshLayout = null;
    target.mRecyclerCategory = null;
    target.mRecyclerGoods = null;
    target.container = null;
    target.layout_no_data = null;
    target.layout_fail = null;
    target.try_again = null;
    target.view_floating_shopping_car_bg = null;
    target.layout_shopping_car_list = null;
    target.shoppingCarRecyclerView = null;
    target.img_shopping_car = null;
    target.txt_all_num = null;
    target.txt_total = null;
  }
}

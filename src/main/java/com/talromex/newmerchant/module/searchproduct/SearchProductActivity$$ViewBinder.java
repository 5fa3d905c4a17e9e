/*
 * Binds the search screen's views to fields of a SearchProductActivity and sends its button clicks
 * to the activity's single OnClick method. bind looks up each view by id with findRequiredView,
 * which fails with the quoted field or method text if the layout lacks that id. It then casts the
 * view to the field's type, stores it on the target, and, for click targets, attaches a listener
 * that forwards to target.OnClick. unbind nulls the ten view fields, so they hold views only
 * between a bind and the next unbind.
 */
package com.talromex.newmerchant.module.searchproduct;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.ShoppingCarRecyclerView;

public class SearchProductActivity$$ViewBinder<T extends SearchProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_no_data = finder.<RelativeLayout>castView(view, R.id.layout_no_data, "field 'layout_no_data'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'editTextSearch'");
    target.editTextSearch = finder.<EditText>castView(view, R.id.edt_search, "field 'editTextSearch'");
    view = finder.findRequiredView(source, R.id.img_delete_search, "field 'imgDeleteSearch'");
    target.imgDeleteSearch = finder.<ImageView>castView(view, R.id.img_delete_search, "field 'imgDeleteSearch'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mProductsList'");
    target.mProductsList = finder.<RecyclerView>castView(view, R.id.goods_list, "field 'mProductsList'");
    // This field is declared as a plain View, so the found view is stored without a castView step.
    // The same view is both a field and a click target.
    view = finder.findRequiredView(source, R.id.view_floating_shopping_car_bg, "field 'view_floating_shopping_car_bg' and method 'OnClick'");
    target.view_floating_shopping_car_bg = view;
    // The debouncing listener drops quick repeat clicks, so a fast double tap reaches OnClick
    // once. Every click target shares one handler, and OnClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shopping_car_list, "field 'layout_shopping_car_list'");
    target.layout_shopping_car_list = finder.<LinearLayout>castView(view, R.id.layout_shopping_car_list, "field 'layout_shopping_car_list'");
    view = finder.findRequiredView(source, R.id.shopping_car_recycler_view, "field 'shoppingCarRecyclerView'");
    target.shoppingCarRecyclerView = finder.<ShoppingCarRecyclerView>castView(view, R.id.shopping_car_recycler_view, "field 'shoppingCarRecyclerView'");
    // The cart icon is both a bound field and a click target, so it gets a cast and a listener.
    view = finder.findRequiredView(source, R.id.img_shopping_car, "field 'img_shopping_car' and method 'OnClick'");
    target.img_shopping_car = finder.<ImageView>castView(view, R.id.img_shopping_car, "field 'img_shopping_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_all_num, "field 'txt_all_num'");
    target.txt_all_num = finder.<TextView>castView(view, R.id.txt_all_num, "field 'txt_all_num'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'");
    target.txt_total = finder.<TextView>castView(view, R.id.txt_total, "field 'txt_total'");
    // These ids are click targets only and get no field. For that reason unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_go_to_settlement, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay attached to their views and keep a
   * reference to the target.
   */
  @Override public void unbind(T target) {
    target.layout_no_data = null;
    target.editTextSearch = null;
    target.imgDeleteSearch = null;
    target.mProductsList = null;
    target.view_floating_shopping_car_bg = null;
    target.layout_shopping_car_list = null;
    target.shoppingCarRecyclerView = null;
    target.img_shopping_car = null;
    target.txt_all_num = null;
    target.txt_total = null;
  }
}

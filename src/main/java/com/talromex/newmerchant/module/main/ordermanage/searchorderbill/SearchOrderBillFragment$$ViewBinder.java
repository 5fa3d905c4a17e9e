/*
 * Binds the search-order fragment's views with the ButterKnife library. bind looks up each
 * required view by id in the source and casts three of them into the fragment's fields. It also
 * routes clicks on the back, scan and search images to the fragment's single onClick through
 * debouncing listeners. unbind clears only the three fields and leaves the click listeners on
 * their views.
 */
package com.talromex.newmerchant.module.main.ordermanage.searchorderbill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class SearchOrderBillFragment$$ViewBinder<T extends com.talromex.newmerchant.module.main.ordermanage.searchorderbill.SearchOrderBillFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.edt_search, "field 'editTextSearch'");
    target.editTextSearch = finder.castView(view, R.id.edt_search, "field 'editTextSearch'");
    view = finder.findRequiredView(source, R.id.img_delete_search, "field 'imgDeleteSearch'");
    target.imgDeleteSearch = finder.castView(view, R.id.img_delete_search, "field 'imgDeleteSearch'");
    view = finder.findRequiredView(source, R.id.order_bill_list, "field 'order_bill_list'");
    target.order_bill_list = finder.castView(view, R.id.order_bill_list, "field 'order_bill_list'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    // A DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_scan, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.editTextSearch = null;
    target.imgDeleteSearch = null;
    target.order_bill_list = null;
  }
}

/*
 * Connects the search fragment's fields to views in its inflated layout, and sends taps on the
 * back button to the fragment's onClick. bind looks up each id in the source, casts the view to
 * the field's type and assigns it to the target. unbind clears those fields again, so the fragment
 * stops holding the views.
 */
package com.talromex.newmerchant.module.main.saleactivity.sharebackcash;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class SearchShareBackCashFragment$$ViewBinder<T extends com.talromex.newmerchant.module.main.saleactivity.sharebackcash.SearchShareBackCashFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and castView throws when the
    // view has the wrong type; the description string names the field or method in that error.
    view = (View) finder.findRequiredView(source, R.id.edt_search, "field 'editTextSearch'");
    target.editTextSearch = (EditText) finder.castView(view, R.id.edt_search, "field 'editTextSearch'");
    view = (View) finder.findRequiredView(source, R.id.img_delete_search, "field 'imgDeleteSearch'");
    target.imgDeleteSearch = (ImageView) finder.castView(view, R.id.img_delete_search, "field 'imgDeleteSearch'");
    view = (View) finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = (JdRefreshLayout) finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.product_list, "field 'product_list'");
    target.product_list = (RecyclerView) finder.castView(view, R.id.product_list, "field 'product_list'");
    view = (View) finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_no_data = (RelativeLayout) finder.castView(view, R.id.layout_no_data, "field 'layout_no_data'");
    view = (View) finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'");
    target.layout_fail = (RelativeLayout) finder.castView(view, R.id.layout_fail, "field 'layout_fail'");
    view = (View) finder.findRequiredView(source, R.id.try_again, "field 'try_again'");
    target.try_again = (TextView) finder.castView(view, R.id.try_again, "field 'try_again'");
    // The back button is not kept in a field; it only gets a debouncing listener, which drops taps
    // that arrive right after one it has just handled and passes the rest to target.onClick.
    view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven view fields are cleared; the click listener stays attached to the back button
    // view.
    target.editTextSearch = null;
    target.imgDeleteSearch = null;
    target.jdRefreshLayout = null;
    target.product_list = null;
    target.layout_no_data = null;
    target.layout_fail = null;
    target.try_again = null;
  }
}

/*
 * Wires the fragment's fields to its layout: bind looks up four required views by id, casts them
 * into the fragment's fields and routes select_time clicks to its onClick, while unbind clears
 * those fields again.
 */
package com.talromex.newmerchant.module.waittaketotal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class WaitTakeTotalFragment$$ViewBinder<T extends com.talromex.newmerchant.module.waittaketotal.WaitTakeTotalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error raised when the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.select_time, "field 'select_time' and method 'onClick'");
    target.select_time = finder.castView(view, R.id.select_time, "field 'select_time'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // forwarding one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment's null checks detect a torn-down view.
    target.select_time = null;
    target.jdRefreshLayout = null;
    target.recyclerView = null;
    target.no_data = null;
  }
}

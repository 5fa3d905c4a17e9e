/*
 * Binds the order-management fragment to its layout. bind looks up five required views by id,
 * casts them to the target's field types and stores them on the target. It then gives three more
 * views debounced click listeners that all forward to the target's single onClick. unbind clears
 * only the five view fields.
 */
package com.talromex.newmerchant.module.main.ordermanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class OrderManageFragment$$ViewBinder<T extends com.talromex.newmerchant.module.main.ordermanage.OrderManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.order_bill_list, "field 'order_bill_list'");
    target.order_bill_list = finder.castView(view, R.id.order_bill_list, "field 'order_bill_list'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txt_date'");
    target.txt_date = finder.castView(view, R.id.txt_date, "field 'txt_date'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    // The three clickable ids share one handler, and target.onClick tells them apart by view id;
    // DebouncingOnClickListener suppresses rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.date_select, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_scan, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    target.jdly_pull_up = null;
    target.order_bill_list = null;
    target.txt_date = null;
    target.radio_group = null;
    target.all = null;
  }
}

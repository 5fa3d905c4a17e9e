/*
 * Looks up the CashierRecordActivity's views by id, casts them into the target's fields, and wires
 * the deal type and year-month labels to the target's onClick. bind must run before the activity
 * touches those fields; unbind clears all five so the activity holds no reference to the old
 * views.
 */
package com.talromex.newmerchant.module.cashierrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class CashierRecordActivity$$ViewBinder<T extends com.talromex.newmerchant.module.cashierrecord.CashierRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.txt_deal_type, "field 'txt_deal_type' and method 'onClick'");
    target.txt_deal_type = finder.castView(view, R.id.txt_deal_type, "field 'txt_deal_type'");
    // DebouncingOnClickListener drops a click arriving right after another, so a double tap cannot
    // open two popups or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_amount_total, "field 'txt_amount_total'");
    target.txt_amount_total = finder.castView(view, R.id.txt_amount_total, "field 'txt_amount_total'");
    view = finder.findRequiredView(source, R.id.txt_year_month, "field 'txt_year_month' and method 'onClick'");
    target.txt_year_month = finder.castView(view, R.id.txt_year_month, "field 'txt_year_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.record_list, "field 'record_list'");
    target.record_list = finder.castView(view, R.id.record_list, "field 'record_list'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, which is why refreshComplete checks jdly_pull_up for
    // null.
    target.txt_deal_type = null;
    target.txt_amount_total = null;
    target.txt_year_month = null;
    target.jdly_pull_up = null;
    target.record_list = null;
  }
}

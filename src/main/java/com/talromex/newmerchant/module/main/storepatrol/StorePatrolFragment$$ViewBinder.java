/*
 * Wires StorePatrolFragment to its inflated layout. bind looks up each required view by id inside
 * source and casts it into the matching fragment field. For clickable ids it also attaches a
 * listener that forwards to the fragment's single onClick, which then switches on the view id.
 * unbind clears the same fourteen fields. bind must run before any code reads those fields, and
 * the ids here must stay in step with the fragment's annotations.
 */
package com.talromex.newmerchant.module.main.storepatrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

/**
 * T is bounded by StorePatrolFragment, so the same binder fills these fields on that fragment or
 * on any subclass of it.
 */
public class StorePatrolFragment$$ViewBinder<T extends StorePatrolFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup, before the next findRequiredView overwrites it.
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id here
    // must exist in the layout passed as source. castView then converts the view to the field's
    // declared type, for example TextView for store_name.
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.store_manage_layout, "field 'store_manage_layout'");
    target.store_manage_layout = finder.castView(view, R.id.store_manage_layout, "field 'store_manage_layout'");
    // The description names both the field and onClick because this view serves as both. The
    // listener below is attached to the same view object that was just cast into cashier_layout.
    view = finder.findRequiredView(source, R.id.cashier_layout, "field 'cashier_layout' and method 'onClick'");
    target.cashier_layout = finder.castView(view, R.id.cashier_layout, "field 'cashier_layout'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled. It then hands the clicked view to onClick, where the fragment switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_goods_layout, "field 'return_goods_layout' and method 'onClick'");
    target.return_goods_layout = finder.castView(view, R.id.return_goods_layout, "field 'return_goods_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_status, "field 'store_status'");
    target.store_status = finder.castView(view, R.id.store_status, "field 'store_status'");
    view = finder.findRequiredView(source, R.id.trans_method, "field 'trans_method'");
    target.trans_method = finder.castView(view, R.id.trans_method, "field 'trans_method'");
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.up, "field 'up'");
    target.up = finder.castView(view, R.id.up, "field 'up'");
    view = finder.findRequiredView(source, R.id.unsale_product, "field 'unsale_product'");
    target.unsale_product = finder.castView(view, R.id.unsale_product, "field 'unsale_product'");
    view = finder.findRequiredView(source, R.id.storage_unenough, "field 'storage_unenough'");
    target.storage_unenough = finder.castView(view, R.id.storage_unenough, "field 'storage_unenough'");
    view = finder.findRequiredView(source, R.id.layout_store_patrol_good_manage, "field 'layout_store_patrol_good_manage'");
    target.layout_store_patrol_good_manage = finder.castView(view, R.id.layout_store_patrol_good_manage, "field 'layout_store_patrol_good_manage'");
    view = finder.findRequiredView(source, R.id.unseal_in_time_layout, "field 'unseal_in_time_layout' and method 'onClick'");
    target.unseal_in_time_layout = finder.castView(view, R.id.unseal_in_time_layout, "field 'unseal_in_time_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.digit_total_layout, "field 'digit_total_layout'");
    target.digit_total_layout = finder.castView(view, R.id.digit_total_layout, "field 'digit_total_layout'");
    // From here on the views have no field in the fragment. They are found only to hang a click
    // listener, so nothing is stored and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.store_status_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trans_method_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_manage_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_up_down_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.storage_unenough_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_take_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_use_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the detached views. The fragment must not
   * read these fields between unbind and the next bind.
   */
  @Override
  public void unbind(T target) {
    target.store_name = null;
    target.jdRefreshLayout = null;
    target.store_manage_layout = null;
    target.cashier_layout = null;
    target.return_goods_layout = null;
    target.store_status = null;
    target.trans_method = null;
    target.all = null;
    target.up = null;
    target.unsale_product = null;
    target.storage_unenough = null;
    target.layout_store_patrol_good_manage = null;
    target.unseal_in_time_layout = null;
    target.digit_total_layout = null;
  }
}

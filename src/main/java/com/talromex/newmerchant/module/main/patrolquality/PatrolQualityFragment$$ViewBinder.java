/*
 * Binds the fragment's six view fields to views found by ID in the given source, casting each one
 * to its field's type. The store head portrait and store status views are also wired to the
 * fragment's OnClick. bind throws through findRequiredView if any ID is missing. unbind nulls the
 * same six fields, and the fragment's null check on jdRefreshLayout relies on that to ignore
 * results that arrive late.
 */
package com.talromex.newmerchant.module.main.patrolquality;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class PatrolQualityFragment$$ViewBinder<T extends com.talromex.newmerchant.module.main.patrolquality.PatrolQualityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.good_seal_rank, "field 'good_seal_rank'");
    target.good_seal_rank = finder.castView(view, R.id.good_seal_rank, "field 'good_seal_rank'");
    view = finder.findRequiredView(source, R.id.img_store_head_portrait, "field 'img_store_head_portrait' and method 'OnClick'");
    target.img_store_head_portrait = finder.castView(view, R.id.img_store_head_portrait, "field 'img_store_head_portrait'");
    // Both clickable views share one handler, and the fragment tells them apart by switching on
    // the view ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
    view = finder.findRequiredView(source, R.id.login_user_name, "field 'login_user_name'");
    target.login_user_name = finder.castView(view, R.id.login_user_name, "field 'login_user_name'");
    view = finder.findRequiredView(source, R.id.store_status, "field 'store_status' and method 'OnClick'");
    target.store_status = finder.castView(view, R.id.store_status, "field 'store_status'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the views
    // themselves.
    target.jdRefreshLayout = null;
    target.good_seal_rank = null;
    target.img_store_head_portrait = null;
    target.store_name = null;
    target.login_user_name = null;
    target.store_status = null;
  }
}

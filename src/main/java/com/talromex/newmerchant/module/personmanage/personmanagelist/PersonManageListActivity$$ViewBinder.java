/*
 * Connects the activity's layout to its fields: bind looks up the refresh layout, the list and the
 * empty-state image by id, stores them in the activity, and routes clicks on the forbidden-clerk
 * entry to the activity's onClick; unbind clears those fields again.
 */
package com.talromex.newmerchant.module.personmanage.personmanagelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class PersonManageListActivity$$ViewBinder<T extends PersonManageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so a layout missing
    // any of these views fails during binding rather than later.
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.storer_list, "field 'storer_list'");
    target.storer_list = finder.castView(view, R.id.storer_list, "field 'storer_list'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
    // The clicked view is not kept in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.check_forbidden_storer, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.jdRefreshLayout = null;
    target.storer_list = null;
    target.no_data = null;
  }
}

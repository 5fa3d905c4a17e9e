/*
 * ButterKnife binder that finds the refresh layout, recycler and empty-state image by id in the
 * activity's view tree and assigns them to its package-visible fields. findRequiredView fails if
 * an id is absent from the layout. unbind nulls the same fields, after which activity code must
 * not use them.
 */
package com.talromex.newmerchant.module.personmanage.forbidenlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class ForbidenListActivity$$ViewBinder<T extends com.talromex.newmerchant.module.personmanage.forbidenlist.ForbidenListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = (JdRefreshLayout) finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.storer_list, "field 'storer_list'");
    target.storer_list = (RecyclerView) finder.castView(view, R.id.storer_list, "field 'storer_list'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = (ImageView) finder.castView(view, R.id.no_data, "field 'no_data'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these is what the activity's null check on jdRefreshLayout in reflashComplete
    // relies on after unbinding.
    target.jdRefreshLayout = null;
    target.storer_list = null;
    target.no_data = null;
  }
}

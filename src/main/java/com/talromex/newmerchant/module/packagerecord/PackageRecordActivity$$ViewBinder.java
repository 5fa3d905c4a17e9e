/*
 * ButterKnife binder that looks up the radio group, the "not_take" radio button, the
 * pull-to-refresh layout and the record list in the given source, and stores them in the
 * activity's fields. findRequiredView throws when any of the four ids is absent.
 */
package com.talromex.newmerchant.module.packagerecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class PackageRecordActivity$$ViewBinder<T extends com.talromex.newmerchant.module.packagerecord.PackageRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    view = finder.findRequiredView(source, R.id.not_take, "field 'not_take'");
    target.not_take = finder.castView(view, R.id.not_take, "field 'not_take'");
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.record_list, "field 'record_list'");
    target.record_list = finder.castView(view, R.id.record_list, "field 'record_list'");
  }

  /**
   * Clears all four references, so code that runs after unbinding must check them for null.
   */
  @Override public void unbind(T target) {
    target.radio_group = null;
    target.not_take = null;
    target.jdly_pull_up = null;
    target.record_list = null;
  }
}

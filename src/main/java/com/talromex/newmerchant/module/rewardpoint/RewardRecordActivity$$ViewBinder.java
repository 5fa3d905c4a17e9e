/*
 * Connects RewardRecordActivity's refresh layout and record list fields to the views with matching
 * ids in source, failing if either is missing. unbind nulls both fields, which the activity's
 * request callbacks check through jdly_pull_up before touching the list.
 */
package com.talromex.newmerchant.module.rewardpoint;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;

public class RewardRecordActivity$$ViewBinder<T extends com.talromex.newmerchant.module.rewardpoint.RewardRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.reward_record_list, "field 'reward_record_list'");
    target.reward_record_list = finder.castView(view, R.id.reward_record_list, "field 'reward_record_list'");
  }

  @Override public void unbind(T target) {
    target.jdly_pull_up = null;
    target.reward_record_list = null;
  }
}

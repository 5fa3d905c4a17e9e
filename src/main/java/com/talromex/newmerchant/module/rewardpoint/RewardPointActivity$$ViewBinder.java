/*
 * Connects RewardPointActivity's annotated fields to the views with matching ids found in source,
 * and sends search-button clicks to its OnClick method. findRequiredView fails when an id is
 * missing, so bind only works against the activity's own layout. unbind sets the five view fields
 * back to null; the null checks on jdly_pull_up in RewardPointActivity's request callbacks rely on
 * this. The button's listener is left in place.
 */
package com.talromex.newmerchant.module.rewardpoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

public class RewardPointActivity$$ViewBinder<T extends com.talromex.newmerchant.module.rewardpoint.RewardPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.img_delete_search, "field 'img_delete_search'");
    target.img_delete_search = finder.castView(view, R.id.img_delete_search, "field 'img_delete_search'");
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.reward_point_list, "field 'reward_point_list'");
    target.reward_point_list = finder.castView(view, R.id.reward_point_list, "field 'reward_point_list'");
    // Debounced, so a quick double tap on search runs OnClick once.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txt_title = null;
    target.edt_search = null;
    target.img_delete_search = null;
    target.jdly_pull_up = null;
    target.reward_point_list = null;
  }
}

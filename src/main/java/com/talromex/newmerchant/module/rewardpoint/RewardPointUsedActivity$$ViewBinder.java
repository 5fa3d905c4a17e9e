package com.talromex.newmerchant.module.rewardpoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

/**
 * Binds the three amount labels and the confirm button, and routes clicks through a debouncing
 * listener.
 */
public class RewardPointUsedActivity$$ViewBinder<T extends com.talromex.newmerchant.module.rewardpoint.RewardPointUsedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_canBackCash, "field 'txt_canBackCash'");
    target.txt_canBackCash = finder.castView(view, R.id.txt_canBackCash, "field 'txt_canBackCash'");
    view = finder.findRequiredView(source, R.id.txt_canBackCash2, "field 'txt_canBackCash2'");
    target.txt_canBackCash2 = finder.castView(view, R.id.txt_canBackCash2, "field 'txt_canBackCash2'");
    view = finder.findRequiredView(source, R.id.txt_minDraw, "field 'txt_minDraw'");
    target.txt_minDraw = finder.castView(view, R.id.txt_minDraw, "field 'txt_minDraw'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'OnClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // Rapid repeat taps are dropped, which keeps a double tap from opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Once unbound, these fields are null, so any late network callback that touches btn_confirm
   * would fail.
   */
  @Override public void unbind(T target) {
    target.txt_canBackCash = null;
    target.txt_canBackCash2 = null;
    target.txt_minDraw = null;
    target.btn_confirm = null;
  }
}

/*
 * Wires the fragment's bound fields to the views found in the supplied source, and sends taps on
 * share_immediately to the fragment's onclick through a debouncing listener. unbind clears the
 * four view fields, which lets later callbacks tell that the view is gone.
 */
package com.talromex.newmerchant.module.main.saleactivity.advancesell;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class AdvanceSellFragment$$ViewBinder<T extends AdvanceSellFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id instead of returning null, so every field set in
    // bind is non-null afterwards. The quoted description is the name its error reports.
    view = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.top_layout = finder.castView(view, R.id.top_layout, "field 'top_layout'");
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.advance_sell_list, "field 'advance_sell_list'");
    target.advance_sell_list = finder.castView(view, R.id.advance_sell_list, "field 'advance_sell_list'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
    // The share_immediately view is not stored, so unbind has nothing to clear for it. The
    // debouncing wrapper drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.share_immediately, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // refreshComplete and showNoContent check these nulled fields to skip updates once the view is
    // torn down.
    target.top_layout = null;
    target.jdRefreshLayout = null;
    target.advance_sell_list = null;
    target.no_data = null;
  }
}

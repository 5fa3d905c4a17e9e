/*
 * Connects a SaleActivityFragment to its inflated layout. bind looks up five views by id, assigns
 * them to the fragment's fields and attaches the search icon's click handler; unbind clears those
 * fields again. bind must run after the layout exists, and the fields are null after unbind.
 */
package com.talromex.newmerchant.module.main.saleactivity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.MyViewPager;

public class SaleActivityFragment$$ViewBinder<T extends SaleActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every listed
    // view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.share_number, "field 'share_number'");
    target.share_number = finder.castView(view, R.id.share_number, "field 'share_number'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'order_number'");
    target.order_number = finder.castView(view, R.id.order_number, "field 'order_number'");
    view = finder.findRequiredView(source, R.id.total_number, "field 'total_number'");
    target.total_number = finder.castView(view, R.id.total_number, "field 'total_number'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    // The viewPager id is bound to the field pageView, so the description names the field and not
    // the id.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'pageView'");
    target.pageView = finder.castView(view, R.id.viewPager, "field 'pageView'");
    view = finder.findRequiredView(source, R.id.img_search_product, "method 'onClick'");
    // The debouncing listener drops a click that arrives right after a previous one and forwards
    // the rest to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.share_number = null;
    target.order_number = null;
    target.total_number = null;
    target.radio_group = null;
    target.pageView = null;
  }
}

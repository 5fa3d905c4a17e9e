/*
 * Connects the fragment's view fields to views looked up by resource id in the given source, and
 * releases them again in unbind. bind repeats the same two steps for each field: find the required
 * view, then cast it to the field's type and store it on the target. The cancel text view also
 * gets a debounced click listener that forwards to target.onClick. unbind nulls the same ten
 * fields, so the fragment keeps no view references after its layout is torn down.
 */
package com.talromex.newmerchant.module.goodsmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

public class GoodManageFragment$$ViewBinder<T extends GoodManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in ButterKnife's error message when no view with this id
    // exists in the source.
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.category_recycle_left, "field 'mRecyclerCategory'");
    target.mRecyclerCategory = finder.castView(view, R.id.category_recycle_left, "field 'mRecyclerCategory'");
    view = finder.findRequiredView(source, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    target.mRecyclerGoods = finder.castView(view, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    view = finder.findRequiredView(source, R.id.category_container, "field 'container'");
    target.container = finder.castView(view, R.id.category_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_no_data = finder.castView(view, R.id.layout_no_data, "field 'layout_no_data'");
    view = finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'");
    target.layout_fail = finder.castView(view, R.id.layout_fail, "field 'layout_fail'");
    view = finder.findRequiredView(source, R.id.try_again, "field 'try_again'");
    target.try_again = finder.castView(view, R.id.try_again, "field 'try_again'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.img_delete_search, "field 'img_delete_search'");
    target.img_delete_search = finder.castView(view, R.id.img_delete_search, "field 'img_delete_search'");
    // The description names both the field and the method because this one view supplies the
    // txt_cancel field and also receives the click handler below.
    view = finder.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onClick'");
    target.txt_cancel = finder.castView(view, R.id.txt_cancel, "field 'txt_cancel'");
    // DebouncingOnClickListener drops further clicks that arrive before the previous click's
    // re-enable has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays attached to the view itself.
    target.jdRefreshLayout = null;
    target.mRecyclerCategory = null;
    target.mRecyclerGoods = null;
    target.container = null;
    target.layout_no_data = null;
    target.layout_fail = null;
    target.try_again = null;
    target.edt_search = null;
    target.img_delete_search = null;
    target.txt_cancel = null;
  }
}

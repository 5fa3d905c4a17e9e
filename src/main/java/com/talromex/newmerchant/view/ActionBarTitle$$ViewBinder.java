/*
 * Binds the eight child views of an ActionBarTitle to its fields by resource id, and clears them
 * again. bind looks up each id under the source view through the finder, casts the typed ones and
 * assigns them to the target; unbind nulls the same eight fields. ActionBarTitle.initViews reaches
 * this through ButterKnife.bind, using the inflated title layout as the source.
 */
package com.talromex.newmerchant.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;

public class ActionBarTitle$$ViewBinder<T extends ActionBarTitle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so the inflated layout must contain every one of
    // these ids; the quoted string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.title_bg, "field 'title_bg'");
    target.title_bg = finder.castView(view, R.id.title_bg, "field 'title_bg'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layout_left'");
    // layout_left and layout_right are declared as plain View, so no cast is needed.
    target.layout_left = view;
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layout_right'");
    target.layout_right = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    // After this the target holds no view references, so any ActionBarTitle setter that touches
    // these fields must not run.
    target.title_bg = null;
    target.layout_left = null;
    target.layout_right = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_left = null;
    target.tv_right = null;
    target.tv_title = null;
  }
}

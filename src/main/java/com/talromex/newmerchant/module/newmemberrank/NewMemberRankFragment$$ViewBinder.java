/*
 * Binds the member-ranking fragment's fields to views through ButterKnife. bind looks up each id
 * in the inflated source and casts it to the field's type, and unbind clears the same five fields.
 */
package com.talromex.newmerchant.module.newmemberrank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;

public class NewMemberRankFragment$$ViewBinder<T extends com.talromex.newmerchant.module.newmemberrank.NewMemberRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when an id is absent, and castView checks
    // the widget type. A layout that lacks any of these ids, or uses another type for one,
    // therefore fails at bind time, and the message names the field.
    view = (View) finder.findRequiredView(source, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    target.mRecyclerGoods = (RecyclerView) finder.castView(view, R.id.category_recycle_right, "field 'mRecyclerGoods'");
    view = (View) finder.findRequiredView(source, R.id.rank_image, "field 'rank_image'");
    target.rank_image = (ImageView) finder.castView(view, R.id.rank_image, "field 'rank_image'");
    view = (View) finder.findRequiredView(source, R.id.rank_text, "field 'rank_text'");
    target.rank_text = (TextView) finder.castView(view, R.id.rank_text, "field 'rank_text'");
    view = (View) finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = (TextView) finder.castView(view, R.id.store_name, "field 'store_name'");
    view = (View) finder.findRequiredView(source, R.id.person_number, "field 'person_number'");
    target.person_number = (TextView) finder.castView(view, R.id.person_number, "field 'person_number'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views once they are unbound.
    target.mRecyclerGoods = null;
    target.rank_image = null;
    target.rank_text = null;
    target.store_name = null;
    target.person_number = null;
  }
}

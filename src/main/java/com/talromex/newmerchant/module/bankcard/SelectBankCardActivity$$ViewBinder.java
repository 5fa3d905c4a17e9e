/*
 * Butter Knife binder that finds the required RecyclerView by id when binding and stores it in the
 * activity's field, then clears that field on unbind so the activity no longer holds the view.
 */
package com.talromex.newmerchant.module.bankcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;

public class SelectBankCardActivity$$ViewBinder<T extends SelectBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the layout has no view with that id.
    view = finder.findRequiredView(source, R.id.bank_card_list, "field 'bank_card_list'");
    target.bank_card_list = finder.castView(view, R.id.bank_card_list, "field 'bank_card_list'");
  }

  @Override public void unbind(T target) {
    target.bank_card_list = null;
  }
}

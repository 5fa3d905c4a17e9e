/*
 * Binds the fragment's coupon_list RecyclerView by id, letting the finder fail if the view is
 * absent or of the wrong type. unbind clears the field.
 */
package com.talromex.newmerchant.module.coupon.hadcreateactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;

public class HadCreateActivityFragment$$ViewBinder<T extends HadCreateActivityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view =(View) finder.findRequiredView(source, R.id.coupon_list, "field 'coupon_list'");
        target.coupon_list = (RecyclerView) finder.castView(view, R.id.coupon_list, "field 'coupon_list'");
    }

    @Override
    public void unbind(T target) {
        target.coupon_list = null;
    }
}

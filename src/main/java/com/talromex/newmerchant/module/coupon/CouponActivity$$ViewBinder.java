/*
 * Binds CouponActivity's views once its layout is in place. bind looks up the radio group and the
 * pager by id, casts them into the activity's fields, and puts a debounced click listener on the
 * back view that forwards to onClick. unbind clears the two fields.
 */
package com.talromex.newmerchant.module.coupon;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.MyViewPager;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.home_radio_group, "field 'home_radio_group'");
        target.home_radio_group = (RadioGroup) finder.castView(view, R.id.home_radio_group, "field 'home_radio_group'");
        // The field is home_viewpager but the id looked up is coupon_viewpager. The quoted text
        // only labels the error raised when the view is missing.
        view = (View) finder.findRequiredView(source, R.id.coupon_viewpager, "field 'home_viewpager'");
        target.home_viewpager = (MyViewPager) finder.castView(view, R.id.coupon_viewpager, "field 'home_viewpager'");
        view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so a double tap on back calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.home_radio_group = null;
        target.home_viewpager = null;
    }
}

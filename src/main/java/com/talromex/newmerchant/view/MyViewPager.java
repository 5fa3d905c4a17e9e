/*
 * Both touch overrides check one flag: while it is set, the pager neither intercepts nor consumes
 * touches, so they pass to its children and only code changes the page.
 */
package com.talromex.newmerchant.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 * Swiping is off until setNoScroll(false).
 */
public class MyViewPager extends ViewPager {

    private boolean noScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Declining to intercept leaves the whole gesture with the child under the finger, so
            // a child that scrolls sideways still gets it.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

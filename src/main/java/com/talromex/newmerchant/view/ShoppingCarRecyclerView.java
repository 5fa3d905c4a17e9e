package com.talromex.newmerchant.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * List of the cart popup. It wraps its rows but never grows past half the screen height; a longer
 * cart scrolls inside that height, so the bottom bar and the screen behind stay visible.
 */
public class ShoppingCarRecyclerView extends RecyclerView {

    public ShoppingCarRecyclerView(Context context) {
        super(context);
    }

    public ShoppingCarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingCarRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        // UNSPECIFIED carries no usable size, so only the half-screen cap applies. Otherwise the
        // smaller of the parent's size and the cap is used; on a 1920px-high display the cap is
        // 960px.
        int limit = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
        // AT_MOST lets a short cart wrap its rows instead of filling the limit, even when the
        // parent asked for EXACTLY.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST));
    }
}

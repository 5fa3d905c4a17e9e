/*
 * Rebuilds its children from the adapter on setAdapter and on every change the observer hears of,
 * then walks them in rows twice: onMeasure sums row widths and heights to size the view, and
 * onLayout repeats the walk to place each child. The two passes must break rows at the same child,
 * or tags land outside the measured height.
 */
package com.talromex.newmerchant.view.labels;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talromex.gomorelibrary.utils.DensityUtil;

/**
 * Lays out the views of an adapter as tags in rows, left to right, starting a new row when the
 * next tag does not fit. The tags are rebuilt whenever the adapter reports a data change.
 */
public class FlowTagView extends ViewGroup {

    private BaseAdapter adapter;
    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * A change and an invalidation are handled alike: every tag is rebuilt.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadViews();
        }

        @Override
        public void onInvalidated() {
            reloadViews();
        }
    };

    public FlowTagView(Context context) {
        this(context, null);
    }

    public FlowTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = DensityUtil.dip2px(context, 10);
        verticalSpacing = DensityUtil.dip2px(context, 10);
    }

    /**
     * Takes a non-null adapter; the old one is unregistered first so its changes no longer rebuild
     * this view.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reloadViews();
    }

    private void reloadViews() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // With a null convertView the adapter makes a new view for every tag on each reload,
            // and addView gives it the ViewGroup's default wrap-content layout params.
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every tag stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Example with 300px of room and 10px spacing: tags of 120 and 120 share a row (250),
            // and a third of 100 would need 360, so it starts a new row. The lineWidth > 0 guard
            // keeps a tag wider than the room alone on its row instead of leaving an empty row
            // before it.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last row, which the loop never adds; with no visible children both stay zero
        // and only padding is measured.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already holds the spacing after the previous tag, so this is the same test as
            // onMeasure's lineWidth + spacing + childWidth > maxWidth.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}

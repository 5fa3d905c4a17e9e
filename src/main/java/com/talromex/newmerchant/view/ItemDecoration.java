package com.talromex.newmerchant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Group headers for a list whose rows fall into named groups (products by menu). The row that
 * starts a group gets a header strip above it showing the group's title; the header of the group
 * at the top of the list sticks there while its rows scroll under it, and is pushed up by the
 * next group's header. Each time the list is drawn, the sticky title is reported through
 * OnDecorationCallback.onGroupFirstStr(String), so a category list beside it can follow.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Must be the list the adapter shows; rows past its size, such as a load-more footer, get no
     * header.
     */
    private List<?> dataList;
    private OnDecorationCallback callback;
    private Paint backgroundPaint;
    private Paint textPaint;
    private int headerHeight;
    private int textLeftPadding;

    public ItemDecoration(Context context, List<?> dataList, OnDecorationCallback callback) {
        this.dataList = dataList;
        this.callback = callback;
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        textLeftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isDataPosition(position) && isFirstInGroup(position)) {
            // Only makes room; the header itself is drawn in onDrawOver.
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        String stickyTitle = null;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isDataPosition(position)) {
                continue;
            }
            // The int overload returns the row's header title; the String overload at the end
            // receives the sticky title.
            String title = callback.onGroupFirstStr(position);
            if (stickyTitle == null) {
                // The first row on screen: its group's header sticks to the top, moved up only
                // when the row ends its group and is about to scroll away.
                stickyTitle = title;
                int bottom = headerHeight;
                // Example: headerHeight 90 and the row's bottom at 40 put the header at -50..40,
                // so the next group's header pushes it up. The size check keeps the callback
                // within the list.
                if (position + 1 < dataList.size() && isFirstInGroup(position + 1)
                        && child.getBottom() < headerHeight) {
                    bottom = child.getBottom();
                }
                drawHeader(c, left, right, bottom, title);
            } else if (isFirstInGroup(position)) {
                // Drawn in the gap getItemOffsets left above the row.
                drawHeader(c, left, right, child.getTop(), title);
            }
        }
        if (stickyTitle != null) {
            // Called on every draw, even when the title has not changed, so the callback has to
            // cope with repeats.
            callback.onGroupFirstStr(stickyTitle);
        }
    }

    private void drawHeader(Canvas c, int left, int right, int bottom, String title) {
        int top = bottom - headerHeight;
        c.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text: headerHeight 90, ascent top -30, bottom 8 gives baseline 56, so the
        // glyphs span 26..64.
        float baseline = top + (headerHeight - metrics.bottom - metrics.top) / 2f;
        c.drawText(title == null ? "" : title, left + textLeftPadding, baseline, textPaint);
    }

    private boolean isDataPosition(int position) {
        // NO_POSITION marks a row being removed.
        return position != RecyclerView.NO_POSITION && position < dataList.size();
    }

    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        // onGroupId must not return null; ids are compared with equals, so equal strings share a
        // header.
        return !callback.onGroupId(position - 1).equals(callback.onGroupId(position));
    }

    /**
     * Supplies, for a row position, the id that decides which rows share a header and the title
     * drawn in that header; receives the title of the header stuck at the top.
     */
    public interface OnDecorationCallback {
        String onGroupId(int pos);

        String onGroupFirstStr(int pos);

        void onGroupFirstStr(String title);
    }
}

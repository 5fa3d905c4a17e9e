package com.talromex.newmerchant.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation bar: one TabItemView per page, laid out side by side with equal widths. A tap
 * on a tab selects it and reports the index through MyPageChangeListener; a page change of the
 * bound ViewPager moves the selection to the matching tab.
 */
public class BottomTabView extends LinearLayout {

    private List<TabItemView> tabItemViews = new ArrayList<TabItemView>();
    private MyPageChangeListener pageChangeListener;
    private ViewPager viewPager;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the tabs with the given ones and selects the first.
     */
    public void setTabItemViews(List<TabItemView> tabItemViews) {
        removeAllViews();
        // The list is kept, not copied; updatePosition walks it, so later changes to it take
        // effect there.
        this.tabItemViews = tabItemViews;
        for (int i = 0; i < tabItemViews.size(); i++) {
            // Final copy for the click listener; i itself changes.
            final int position = i;
            TabItemView tab = tabItemViews.get(i);
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(tab, params);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects the tab at once, before any page change callback.
                    updatePosition(position);
                    // With a listener the pager is not moved here, so the listener has to move it.
                    // Without one the pager jumps directly, with no animation.
                    if (pageChangeListener != null) {
                        pageChangeListener.OnPageChange(position);
                    } else if (viewPager != null) {
                        viewPager.setCurrentItem(position, false);
                    }
                }
            });
        }
        // With an empty list nothing is selected.
        updatePosition(0);
    }

    /**
     * Ties the tabs to viewPager: each selected page selects its tab, and tab taps are reported
     * to listener, which is expected to move the pager.
     */
    public void setUpWithViewPager(ViewPager viewPager, MyPageChangeListener listener) {
        this.viewPager = viewPager;
        this.pageChangeListener = listener;
        // Each call adds one more page listener to the given pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Covers swipes and setCurrentItem; a tap that moves the pager selects the same
                // tab a second time.
                updatePosition(position);
            }
        });
    }

    /**
     * Shows the tab at position as selected and every other tab as unselected; a position with no
     * tab leaves all tabs unselected.
     */
    public void updatePosition(int position) {
        for (int i = 0; i < tabItemViews.size(); i++) {
            tabItemViews.get(i).setStatus(i == position ? TabItemView.SELECTED : TabItemView.DEFAULT);
        }
    }

    public interface MyPageChangeListener {
        void OnPageChange(int index);
    }

    /**
     * One tab: an icon above a title, each with an unselected and a selected look.
     */
    public static class TabItemView extends LinearLayout {

        /**
         * Status values for setStatus; any value other than SELECTED gives the default look.
         */
        static final int DEFAULT = 1;
        static final int SELECTED = 2;

        public String title;
        private int colorDef;
        private int colorSelected;
        private int iconResDef;
        private int iconResSelected;

        private ImageView ivIcon;
        private TextView tvTitle;

        /**
         * @param colorDef        color resource of the title when unselected
         * @param colorSelected   color resource of the title when selected
         * @param iconResDef      icon drawable when unselected
         * @param iconResSelected icon drawable when selected
         */
        public TabItemView(Context context, String title, int colorDef, int colorSelected,
                           int iconResDef, int iconResSelected) {
            super(context);
            this.title = title;
            this.colorDef = colorDef;
            this.colorSelected = colorSelected;
            this.iconResDef = iconResDef;
            this.iconResSelected = iconResSelected;

            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int padding = DensityUtil.dip2px(context, 4);
            setPadding(0, padding, 0, padding);

            ivIcon = new ImageView(context);
            int iconSize = DensityUtil.dip2px(context, 24);
            addView(ivIcon, new LayoutParams(iconSize, iconSize));

            tvTitle = new TextView(context);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setText(title);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = DensityUtil.dip2px(context, 2);
            addView(tvTitle, titleParams);

            // A new tab starts unselected.
            setStatus(DEFAULT);
        }

        public void setStatus(int status) {
            boolean selected = status == SELECTED;
            // setSelected also reaches the icon and title, so their state-list drawables follow.
            setSelected(selected);
            ivIcon.setImageResource(selected ? iconResSelected : iconResDef);
            // colorDef and colorSelected are resource ids resolved on each call; a raw color value
            // here throws Resources.NotFoundException.
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? colorSelected : colorDef));
        }
    }
}

package com.talromex.newmerchant.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DensityUtil;

/**
 * Small red count bubble laid over a target view. setTargetView puts the badge into the target's
 * FrameLayout parent, or wraps the target in a new FrameLayout in its place, and the badge sits
 * at the gravity given to setBadgeGravity. With hideOnNull set, a count of 0 hides the badge.
 */
public class BadgeView extends TextView {

    private boolean hideOnNull = true;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A view built in code or inflated has no layout params yet, so it gets FrameLayout params
        // (top-right). setBadgeGravity casts to FrameLayout.LayoutParams, and a FrameLayout parent
        // keeps these params when addView gets none.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT | Gravity.TOP);
            setLayoutParams(layoutParams);
        }
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth(DensityUtil.dip2px(getContext(), 18));
        int horizontal = DensityUtil.dip2px(getContext(), 5);
        int vertical = DensityUtil.dip2px(getContext(), 1);
        setPadding(horizontal, vertical, horizontal, vertical);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtil.dip2px(getContext(), 9));
        background.setColor(Color.parseColor("#FF4040"));
        setBackground(background);

        // Starts at count 0, so the badge is hidden while hideOnNull is true.
        setBadgeCount(0);
    }

    /**
     * When true, an empty text or a count of 0 hides the badge instead of showing "0".
     */
    public void setHideOnNull(boolean hideOnNull) {
        this.hideOnNull = hideOnNull;
        // Re-applies the current text so the visibility follows the new flag at once.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Also runs from the TextView constructor, before this class's fields are initialised; the
        // field then still holds false, so the badge stays visible until init sets a count.
        if (hideOnNull && (text == null || text.toString().trim().length() == 0
                || "0".equals(text.toString().trim()))) {
            // Only an exact "0" after trimming hides; "00" or a negative count stays visible.
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        super.setText(text, type);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    public void setBadgeGravity(int gravity) {
        // Relies on the FrameLayout.LayoutParams installed by init; other params types throw
        // ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Attaches the badge over target. A target inside a FrameLayout gets the badge as a sibling;
     * any other target is replaced in its parent by a FrameLayout holding the target (with its
     * original layout params) and the badge.
     */
    public void setTargetView(View target) {
        // Detaches from any earlier target first, so calling again moves the badge and a null
        // target only removes it.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        // A target with no parent yet gets no badge.
        ViewParent parent = target.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) parent;
            // Taken before the removal so the wrapper takes the target's exact slot.
            int groupIndex = parentContainer.indexOfChild(target);
            parentContainer.removeView(target);

            FrameLayout badgeContainer = new FrameLayout(getContext());
            ViewGroup.LayoutParams parentLayoutParams = target.getLayoutParams();
            badgeContainer.setLayoutParams(parentLayoutParams);
            target.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The target's original params go to the wrapper, so weights and margins of the old
            // parent still apply.
            parentContainer.addView(badgeContainer, groupIndex, parentLayoutParams);
            badgeContainer.addView(target);
            // Added last so the badge draws above the target.
            badgeContainer.addView(this);
        }
    }
}

// Stand-in for SwipeToLoadLayout (Aspsine/SwipeToLoadLayout), which no registry here serves:
// com.aspsine.swipetoloadlayout.SwipeToLoadLayout. It holds a scrolling target child (id
// swipe_target), and optional header (swipe_refresh_header) and footer (swipe_load_more_footer)
// children shown above and below it. Pulling the target down at its top starts a refresh, pulling
// it up at its end starts loading more; setRefreshing(true) / setLoadingMore(true) do the same from
// code. Starting either tells its listener; setting it false ends it and puts the target back.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private View target;
    private View header;
    private View footer;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    /** How far (px) the target is moved down (positive) or up (negative). */
    private int offset;
    private final int touchSlop;
    private float downY;
    private boolean beingDragged;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findChild("swipe_target");
        header = findChild("swipe_refresh_header");
        footer = findChild("swipe_load_more_footer");
        if (target == null && getChildCount() == 1) {
            target = getChildAt(0);
        }
    }

    /** The direct child with the given id name (the library's ids live in the app's R). */
    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** true starts a refresh (header shown, listener told) unless one is running or refresh is off. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!refreshEnabled || this.refreshing || loadingMore) {
                return;
            }
            this.refreshing = true;
            moveTo(triggerDistance(header));
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (this.refreshing) {
            this.refreshing = false;
            moveTo(0);
        }
    }

    /** true starts loading more (footer shown, listener told) unless it runs already or is off. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!loadMoreEnabled || this.loadingMore || refreshing) {
                return;
            }
            this.loadingMore = true;
            moveTo(-triggerDistance(footer));
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        } else if (this.loadingMore) {
            this.loadingMore = false;
            moveTo(0);
        }
    }

    /** Pull distance that starts the action: the header's (footer's) height, or 64dp without one. */
    private int triggerDistance(View view) {
        if (view != null && view.getMeasuredHeight() > 0) {
            return view.getMeasuredHeight();
        }
        return (int) (64 * getResources().getDisplayMetrics().density);
    }

    /**
     * The target jumps to the new offset in a single layout pass. SwipeToLoadLayout itself scrolls
     * there with an animation.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (header != null) {
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
        if (footer != null) {
            measureChild(footer, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (header != null) {
            header.layout(left, top + offset - header.getMeasuredHeight(),
                    left + header.getMeasuredWidth(), top + offset);
        }
        if (target != null) {
            target.layout(left, top + offset, left + target.getMeasuredWidth(),
                    top + offset + target.getMeasuredHeight());
        }
        if (footer != null) {
            footer.layout(left, bottom + offset, left + footer.getMeasuredWidth(),
                    bottom + offset + footer.getMeasuredHeight());
        }
    }

    private boolean canPullDown() {
        return refreshEnabled && !refreshing && !loadingMore && target != null && !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return loadMoreEnabled && !refreshing && !loadingMore && target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!beingDragged && ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp()))) {
                    beingDragged = true;
                }
                if (beingDragged) {
                    // The target follows the finger at half speed.
                    offset = (int) (dy / 2f);
                    if ((offset > 0 && !canPullDown()) || (offset < 0 && !canPullUp())) {
                        offset = 0;
                    }
                    requestLayout();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean released = beingDragged && ev.getActionMasked() == MotionEvent.ACTION_UP;
                int pulled = offset;
                beingDragged = false;
                offset = 0;
                requestLayout();
                if (released && pulled >= triggerDistance(header)) {
                    setRefreshing(true);
                } else if (released && pulled <= -triggerDistance(footer)) {
                    setLoadingMore(true);
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}

package com.talromex.newmerchant.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, by watching how much of the window stays visible
 * above it.
 */
public class SoftKeyBoardListener {

    /** A drop in visible height larger than this counts as the keyboard opening. */
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public interface OnSoftKeyBoardChangeListener {
        /** @param height the keyboard height in pixels */
        void keyBoardShow(int height);

        /** @param height the height the keyboard had in pixels */
        void keyBoardHide(int height);
    }

    public SoftKeyBoardListener(Activity activity) {
        // Watches the decor view, so every layout change in the window runs the check.
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the visible height; no event is sent for it.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // The threshold is in pixels, not dp; changes of 200 px or less send nothing and
                // leave the recorded height unchanged.
                if (rootViewVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // Recording the new height after each event means a hide is measured against
                    // the height the keyboard left.
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight - rootViewVisibleHeight > KEYBOARD_MIN_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Private, so the listener can be set only through setListener.
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    /**
     * Starts watching the activity's window; the listener stays attached for the life of the
     * window.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is not kept; the layout listener holds it, and a second call adds a second
        // watcher to the same window.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}

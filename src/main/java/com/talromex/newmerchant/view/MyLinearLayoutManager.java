package com.talromex.newmerchant.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" bug: when the data
 * list changes without a matching notify call, onLayoutChildren throws IndexOutOfBoundsException;
 * that layout pass is skipped instead of crashing, and the next notify lays the list out again.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception from the layout pass
            // still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only printed; this layout pass lays nothing out.
            e.printStackTrace();
        }
    }
}

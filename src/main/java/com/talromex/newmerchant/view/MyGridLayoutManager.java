package com.talromex.newmerchant.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * GridLayoutManager that survives RecyclerView's "Inconsistency detected" bug: when the data list
 * changes without a matching notify call, onLayoutChildren throws IndexOutOfBoundsException; that
 * layout pass is skipped instead of crashing, and the next notify lays the grid out again.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught. It is only printed, and this pass lays
            // nothing out.
            e.printStackTrace();
        }
    }
}

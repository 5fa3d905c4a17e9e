// Stand-in for SwipeToLoadLayout (Aspsine/SwipeToLoadLayout), which no registry here serves:
// com.aspsine.swipetoloadlayout.OnLoadMoreListener, told when loading more starts.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}

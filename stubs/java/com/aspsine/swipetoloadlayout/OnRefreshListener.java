// Stand-in for SwipeToLoadLayout (Aspsine/SwipeToLoadLayout), which no registry here serves:
// com.aspsine.swipetoloadlayout.OnRefreshListener, told when a refresh starts.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}

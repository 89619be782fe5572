package com.bradetro.sky.control.pullrefresh;

import android.view.View;

/**
 * Called when a pull past either end of the view is released.
 */
public interface OnRefreshListener<T extends View> {
    void onRefresh(PullToRefreshBase<T> refreshView);
}

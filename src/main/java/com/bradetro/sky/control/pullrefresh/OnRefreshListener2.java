package com.bradetro.sky.control.pullrefresh;

import android.view.View;

/**
 * Called when a pull down past the top or a pull up past the bottom is released.
 */
public interface OnRefreshListener2<T extends View> {
    void onPullDownToRefresh(PullToRefreshBase<T> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<T> refreshView);
}

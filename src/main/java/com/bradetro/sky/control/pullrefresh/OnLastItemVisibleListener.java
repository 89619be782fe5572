package com.bradetro.sky.control.pullrefresh;

/**
 * Called when the last item of the list scrolls into view.
 */
public interface OnLastItemVisibleListener {
    void onLastItemVisible();
}

/*
 * SimpleListActivity registers this for the moment its list's last row becomes visible. The
 * callback body is empty, so reaching the end starts no load.
 */
package com.bradetro.sky.code.common.activity;

import com.bradetro.sky.control.pullrefresh.OnLastItemVisibleListener;

class ListLoadMoreListener implements OnLastItemVisibleListener {
    final SimpleListActivity activity;

    ListLoadMoreListener(SimpleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {

    }
}

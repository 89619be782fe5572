package com.bradetro.sky.code.favorite;

import com.bradetro.sky.control.pullrefresh.OnLastItemVisibleListener;

/**
 * Receives the favorites list's last-item-visible event and takes no action on it; paging is
 * driven by the pull-up refresh instead.
 */
class FavoriteLastItemListener implements OnLastItemVisibleListener {
    final FavoriteListActivity activity;

    FavoriteLastItemListener(FavoriteListActivity ac) {
        activity = ac;
    }

    @Override
    public void onLastItemVisible() {
    }
}

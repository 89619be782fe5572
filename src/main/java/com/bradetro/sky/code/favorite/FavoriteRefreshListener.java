/*
 * Connects the favorites list's pull gestures to the activity: a pull from the top only ends the
 * refresh indicator, while a pull from the end loads the next page through loadFavorites.
 */
package com.bradetro.sky.code.favorite;

import android.widget.ListView;

import com.bradetro.sky.control.pullrefresh.OnRefreshListener2;
import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

class FavoriteRefreshListener implements OnRefreshListener2<ListView> {
    final FavoriteListActivity activity;

    FavoriteRefreshListener(FavoriteListActivity ac) {
        activity = ac;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Without this call the top refresh indicator would keep spinning, because nothing is
        // loaded here.
        activity.pullListView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadFavorites();
    }
}

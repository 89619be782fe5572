/*
 * Handles a pull on the home scroll view. It updates the last-updated label, then reloads from the
 * server when a network is available and from the local store otherwise.
 */
package com.bradetro.sky.code.home2;

import android.widget.ScrollView;

import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.control.pullrefresh.OnRefreshListener;
import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

class ScrollViewRefreshListener implements OnRefreshListener<ScrollView> {
    final HomeFragment owner;

    ScrollViewRefreshListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The label is formatted by DialogHelper and set before any data is requested.
        String label = DialogHelper.formatUpdateTime(owner.getActivity());
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Offline, only the cached latest and hot lists are reloaded, and HomeHandler ends the
        // refresh; the recommend panel is left as it is.
        if (NetworkUtils.isNetworkAvailable(owner.getActivity())) {
            owner.loadRemoteLists();
        } else {
            owner.loadArticlesInBackground();
        }
    }
}

/*
 * Handles a pull on the home scroll view by first updating the last-updated label. It then reloads
 * the three panels from the server when the network is available, or from stored articles
 * otherwise. Both paths end the refresh, either through the panel callbacks or through
 * HomeHandler, and neither reloads the banner.
 */
package com.bradetro.sky.code.home;

import android.widget.ScrollView;

import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.control.pullrefresh.OnRefreshListener;
import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

class PullRefreshListener implements OnRefreshListener<ScrollView> {
    final HomeFragment fragment;

    PullRefreshListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(
                DialogHelper.formatUpdateTime(fragment.getActivity()));
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.loadPanels();
        } else {
            fragment.startBackgroundLoad();
        }

    }
}

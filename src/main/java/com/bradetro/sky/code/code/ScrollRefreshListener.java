/*
 * Runs when a tab's scroll view is pulled, after stamping the update time.
 */
package com.bradetro.sky.code.code;

import android.widget.ScrollView;

import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.control.pullrefresh.OnRefreshListener;
import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

class ScrollRefreshListener implements OnRefreshListener<ScrollView>
{
    final CodeTabFragment fragment;

    ScrollRefreshListener(CodeTabFragment f)
    {
        super();
        fragment = f;
    }

    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DialogHelper.formatUpdateTime(fragment.getActivity()));
        // With a network it asks the server for all three panels. Without one it reloads latest
        // and hot from ArticleStore and leaves the recommend panel as it is. Either path ends the
        // refresh, through its callbacks or through TabHandler.
        if(NetworkUtils.isNetworkAvailable(fragment.getActivity()))
            fragment.loadPanels();
        else
            fragment.loadCachedData();
    }
}

/*
 * Handles both pull directions of CodeListActivity's list, which is set to PullMode.BOTH.
 */
package com.bradetro.sky.code.code;

import android.widget.ListView;

import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.control.pullrefresh.OnRefreshListener2;
import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

class ListRefreshListener implements OnRefreshListener2<ListView>
{
    final CodeListActivity activity;
    ListRefreshListener(CodeListActivity listActivity)
    {
        activity = listActivity;
    }

    /**
     * Pull-down only stamps the update time and ends the refresh at once; it reloads nothing.
     */
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DialogHelper.formatUpdateTime(activity));
        activity.refreshList.onRefreshComplete();
    }

    /**
     * Pull-up fetches the next batch, and ListLoadCallback ends this refresh when the batch
     * arrives.
     */
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listView) {
        activity.loadData();
    }
}

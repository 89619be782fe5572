package com.bradetro.sky.code.common.activity;

import android.widget.ListView;

import com.bradetro.sky.control.pullrefresh.OnRefreshListener2;
import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

/**
 * Pull listener of the article list: pull down runs LoadListTask, pull up loads the next page.
 */
class ListRefreshListener implements OnRefreshListener2<ListView> {
    final SimpleListActivity activity;

    ListRefreshListener(SimpleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        new LoadListTask(activity).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadArticles();
    }
}

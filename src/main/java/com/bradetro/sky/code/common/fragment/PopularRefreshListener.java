/*
 * Routes the list's pull gestures for PopularArticleListFragment. Pull-down ends the refresh at
 * once without reloading, and pull-up loads the next batch, which is appended to the existing
 * articles rather than replacing them.
 */
package com.bradetro.sky.code.common.fragment;

import android.widget.ListView;

import com.bradetro.sky.control.pullrefresh.OnRefreshListener2;
import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

class PopularRefreshListener implements OnRefreshListener2<ListView> {

    final PopularArticleListFragment fragment;

    PopularRefreshListener(PopularArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadArticles();
    }
}

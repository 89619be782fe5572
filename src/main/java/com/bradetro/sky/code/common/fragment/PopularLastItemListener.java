/*
 * Receives PopularArticleListFragment's last-row-visible event. The empty handler loads nothing,
 * so only a pull-up fetches more articles.
 */
package com.bradetro.sky.code.common.fragment;

import com.bradetro.sky.control.pullrefresh.OnLastItemVisibleListener;

class PopularLastItemListener implements OnLastItemVisibleListener {

    final PopularArticleListFragment fragment;

    PopularLastItemListener(PopularArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
    }
}

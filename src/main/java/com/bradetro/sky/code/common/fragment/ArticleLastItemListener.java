/*
 * Receives ArticleListFragment's last-row-visible event. The empty handler loads nothing, so only
 * a pull-up fetches more articles.
 */
package com.bradetro.sky.code.common.fragment;

import com.bradetro.sky.control.pullrefresh.OnLastItemVisibleListener;

class ArticleLastItemListener implements OnLastItemVisibleListener {

    final ArticleListFragment fragment;

    ArticleLastItemListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
    }
}

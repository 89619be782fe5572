/*
 * Puts the remote latest-article list into the fragment's latest panel.
 */
package com.bradetro.sky.code.home2;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;

import java.util.List;

class LatestListCallback implements ArticleListListener {
    final HomeFragment owner;

    LatestListCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onArticlesLoaded(List<Article> articles) {
        owner.latestPanel.setArticles(articles);
        // Each of the three remote callbacks makes this call, so the first reply to arrive ends
        // the indicator.
        owner.refreshView.onRefreshComplete();
    }
}

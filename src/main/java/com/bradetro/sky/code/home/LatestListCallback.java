/*
 * Puts the server's latest articles into latestPanel and ends the pull-to-refresh, which any of
 * the three panel callbacks may do first.
 */
package com.bradetro.sky.code.home;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;

import java.util.List;

class LatestListCallback implements ArticleListListener {
    final HomeFragment fragment;

    LatestListCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onArticlesLoaded(List<Article> articles) {
        fragment.latestPanel.setArticles(articles);
        fragment.refreshView.onRefreshComplete();
    }
}

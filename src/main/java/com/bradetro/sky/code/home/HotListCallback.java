/*
 * Puts the server's hot articles into hotPanel and ends the pull-to-refresh, as the recommended
 * and latest callbacks also do.
 */
package com.bradetro.sky.code.home;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;

import java.util.List;

class HotListCallback implements ArticleListListener {
    final HomeFragment fragment;

    HotListCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onArticlesLoaded(List<Article> articles) {
        fragment.hotPanel.setArticles(articles);
        fragment.refreshView.onRefreshComplete();
    }
}

package com.bradetro.sky.code.home;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;

import java.util.List;

/**
 * Fills the recommended panel and ends any pending pull refresh.
 */
class RecListCallback implements ArticleListListener {
    final HomeFragment fragment;

    RecListCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onArticlesLoaded(List<Article> articles) {
        fragment.recommendPanel.setArticles(articles);
        fragment.refreshView.onRefreshComplete();
    }
}

/*
 * Handles one article response for ArticleListFragment. The query advances even when the batch is
 * empty. A non-empty batch is appended to the shared list and the adapter refreshed, and in both
 * cases the list's refresh state ends.
 */
package com.bradetro.sky.code.common.fragment;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;

import java.util.List;

class ArticleLoadCallback implements ArticleListListener {

    final ArticleListFragment fragment;

    ArticleLoadCallback(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onArticlesLoaded(List<Article> articles) {
        fragment.query.advance();
        if (articles.size() > 0) {
            fragment.articles.addAll(articles);
            fragment.adapter.notifyDataSetChanged();
        }

        fragment.listView.onRefreshComplete();
    }
}

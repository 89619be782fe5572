/*
 * Delivers articles loaded by a retry to the owning SimpleListActivity's appendItems. If the list
 * is still empty afterwards, appendItems again shows the empty view or the retry button.
 */
package com.bradetro.sky.code.common.activity;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;

import java.util.List;

class RetryDataCallback implements ArticleListListener {
    final RetryClickListener retryListener;

    RetryDataCallback(RetryClickListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onArticlesLoaded(List<Article> items) {
        retryListener.activity.appendItems(items);
    }
}

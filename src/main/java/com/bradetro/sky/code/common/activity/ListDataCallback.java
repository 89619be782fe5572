/*
 * Receives a page of articles from ApiClient.queryArticles and hands it to
 * SimpleListActivity.appendItems. appendItems handles paging, the adapter refresh and the empty
 * state.
 */
package com.bradetro.sky.code.common.activity;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;

import java.util.List;

class ListDataCallback implements ArticleListListener {
    final SimpleListActivity activity;

    ListDataCallback(SimpleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onArticlesLoaded(List<Article> items) {
        activity.appendItems(items);
    }
}

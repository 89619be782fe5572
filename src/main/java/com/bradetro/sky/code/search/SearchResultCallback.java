/*
 * Receives the server's answer to a search started by the search button listener. It appends any
 * hits to the activity's results and refreshes the list.
 */
package com.bradetro.sky.code.search;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.DialogHelper;

import java.util.List;

class SearchResultCallback implements ArticleListListener {
    final SearchButtonClickListener callbackOwner;

    SearchResultCallback(final SearchButtonClickListener owner) {
        callbackOwner = owner;
    }

    @Override
    public void onArticlesLoaded(List<Article> results) {
        // Runs before the size check, so the progress dialog is closed even when the search finds
        // nothing.
        DialogHelper.dismissProgress();
        // An empty list leaves the list as the click cleared it.
        if (results.size() > 0) {
            callbackOwner.activity.results.addAll(results);
            callbackOwner.activity.refreshResults();
        }
    }
}

/*
 * Handles each batch that CodeListActivity.loadData requests.
 */
package com.bradetro.sky.code.code;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;

import java.util.List;

class ListLoadCallback implements ArticleListListener
{
    final CodeListActivity activity;

    ListLoadCallback(CodeListActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onArticlesLoaded(List<Article> list)
    {
        // The request advances even for an empty batch. An empty list leaves articles and the
        // adapter untouched, but the refresh indicator is ended in every case.
        activity.request.advance();
        if (list.size() > 0 ) {
            activity.articles.addAll(list);
            activity.adapter.notifyDataSetChanged();
        }


        activity.refreshList.onRefreshComplete();
    }
}

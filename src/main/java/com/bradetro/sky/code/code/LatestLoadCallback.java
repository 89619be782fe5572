/*
 * Puts the server's latest article list into the tab's latest panel and ends the pull-to-refresh
 * indicator. It needs the view fields that onCreateView sets.
 */
package com.bradetro.sky.code.code;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;

import java.util.List;

class LatestLoadCallback implements ArticleListListener
{
    final CodeTabFragment fragment;

    LatestLoadCallback(CodeTabFragment f)
    {
        super();
        fragment = f;
    }

    public void onArticlesLoaded(List<Article> list)
    {
        fragment.latestPanel.setArticles(list);
        fragment.refreshScrollView.onRefreshComplete();
    }
}

package com.bradetro.sky.code.common.task;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.NotificationHelper;

import java.util.List;

/**
 * Compares the newest server article with the local max id and notifies when it is newer.
 */
class NewArticleNotifyCallback implements ArticleListListener {
    final NotificationHandler owner;
    final long maxId;

    NewArticleNotifyCallback(NotificationHandler owner, long maxId) {
        this.owner = owner;
        this.maxId = maxId;
    }

    @Override
    public void onArticlesLoaded(List<Article> articleList) {
        if (articleList != null && articleList.size() > 0 && articleList.get(0).getArticleId() > maxId) {
            NotificationHelper.showNotification(articleList.get(0));
        }
    }
}

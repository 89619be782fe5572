/*
 * On message 1, reads the largest ArticleId stored locally and fetches the newest article with the
 * scheduler's query. That id is passed to NewArticleNotifyCallback.
 */
package com.bradetro.sky.code.common.task;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradetro.sky.code.MyApplication;
import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.util.NetworkUtils;

class NotificationHandler extends Handler {
    final NotificationScheduler owner;

    NotificationHandler(NotificationScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // The network is checked again here because the message is handled later than the
            // timer's own check, on the handler's thread.
            if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
                long maxId = ArticleStore.queryMaxLong(MyApplication.getInstance().getApplicationContext(), "Article", "ArticleId");
                Log.i(">>>TimerNotificationTask local maxId", maxId + "");
                ApiClient.fetchArticles(owner.query, new NewArticleNotifyCallback(this, maxId));
            }
            break;
        }

    }
}

/*
 * When LoadArticlesRunnable sends message 4, applies the locally loaded latest and hot lists to
 * their panels on the handler's thread and ends the pull-to-refresh indicator; other codes are
 * ignored.
 */
package com.bradetro.sky.code.home2;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
    final HomeFragment owner;

    HomeHandler(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // 4: locally cached lists have been loaded
        if (msg.what == 4) {
            // Both lists were assigned before the message was sent, so they are read here after
            // the worker's writes.
            owner.latestPanel.setArticles(owner.latestList);
            owner.hotPanel.setArticles(owner.hotList);
            owner.refreshView.onRefreshComplete();
        }
    }
}

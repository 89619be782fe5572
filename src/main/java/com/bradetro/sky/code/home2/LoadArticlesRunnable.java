/*
 * Reads the latest and hot lists from ArticleStore off the main thread and stores them in the
 * fragment's fields. It then posts message 4 so HomeHandler applies them.
 */
package com.bradetro.sky.code.home2;

import android.os.Message;

import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.database.ArticleStore;

class LoadArticlesRunnable implements Runnable {
    final HomeFragment owner;

    LoadArticlesRunnable(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The two queries differ only in the fourth argument: 1 for latest and 2 for hot.
        owner.latestList = ArticleStore.getArticles(owner.getActivity(), new ListQuery(2, 0, 0, 1, 8));
        owner.hotList = ArticleStore.getArticles(owner.getActivity(), new ListQuery(2, 0, 0, 2, 8));
        Message msg = Message.obtain();
        msg.what = 4;
        owner.handler.sendMessage(msg);
    }
}

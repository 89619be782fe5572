/*
 * Reads stored latest and hot articles on a worker thread into HomeFragment fields, then sends
 * message 4 so HomeHandler applies them.
 */
package com.bradetro.sky.code.home;

import android.os.Message;

import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.database.ArticleStore;

class LoadArticlesRunnable implements Runnable {
    final HomeFragment fragment;

    LoadArticlesRunnable(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void run() {
        fragment.latestItems = ArticleStore.getArticles(fragment.getActivity(),new ListQuery(0, 0, 0, 1, 5));
        fragment.hotItems = ArticleStore.getArticles(fragment.getActivity(),new ListQuery(0, 0, 0, 2, 5));

        // Both fields are assigned before the message is sent, and what 4 must match the check in
        // HomeHandler.
        Message msg = Message.obtain();
        msg.what = 4;
        fragment.handler.sendMessage(msg);
    }
}

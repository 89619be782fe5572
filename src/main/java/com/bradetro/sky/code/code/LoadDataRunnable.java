/*
 * Worker-thread body for CodeTabFragment.loadCachedData. It reads cached latest and hot articles
 * from ArticleStore into the fragment's fields, then signals TabHandler.
 */
package com.bradetro.sky.code.code;

import android.os.Message;

import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.database.ArticleStore;

class LoadDataRunnable implements Runnable
{
    final CodeTabFragment fragment;

    LoadDataRunnable(CodeTabFragment f)
    {
        super();
        fragment = f;
    }

    public void run()
    {
        fragment.latestItems = ArticleStore.getArticles(fragment.getActivity(), new ListQuery(fragment.moduleId, fragment.categoryId, 0, 1, 8));
        fragment.hotItems = ArticleStore.getArticles(fragment.getActivity(), new ListQuery(fragment.moduleId, fragment.categoryId, 0, 2, 8));
        // Both fields are written before the message is sent. what=4 must match the case in
        // TabHandler, or the panels are never filled.
        Message message = Message.obtain();
        message.what = 4;
        fragment.handler.sendMessage(message);
    }
}

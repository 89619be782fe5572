/*
 * Applies the cached latest and hot lists to the tab's panels on the handler's looper thread once
 * LoadDataRunnable finishes. Message codes other than 4 are ignored.
 */
package com.bradetro.sky.code.code;

import android.os.Handler;
import android.os.Message;

class TabHandler extends Handler
{
    final CodeTabFragment fragment;

    TabHandler(CodeTabFragment f)
    {
        super();
        fragment = f;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
         case 4:
            fragment.latestPanel.setArticles(fragment.latestItems);
            fragment.hotPanel.setArticles(fragment.hotItems);
            fragment.refreshScrollView.onRefreshComplete();
            break;
        }

    }
}

/*
 * On message 4 from LoadArticlesRunnable, shows the stored latest and hot articles and ends the
 * pull-to-refresh. Any other what value is ignored.
 */
package com.bradetro.sky.code.home;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4) {
            fragment.latestPanel.setArticles(fragment.latestItems);
            fragment.hotPanel.setArticles(fragment.hotItems);
            fragment.refreshView.onRefreshComplete();
        }
    }
}

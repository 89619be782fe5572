/*
 * Once LoadArticlesTask signals with message code 4, copies the locally loaded lists into the home
 * panels on the handler's thread and ends the refresh indicator.
 */
package com.bradetro.sky.code.home3;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
	
	final HomeFragment fragment;
	
	HomeHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 4) {
			// 更新ui
			fragment.latestPanel.setArticles(fragment.latestArticles);
			fragment.hotPanel.setArticles(fragment.hotArticles);
			fragment.refreshLayout.onRefreshComplete();
		}
	}

}

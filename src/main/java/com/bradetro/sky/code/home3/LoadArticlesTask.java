/*
 * Reads the latest and hot article lists from the local store off the main thread, stores them on
 * the fragment and then sends code 4 to its uiHandler.
 */
package com.bradetro.sky.code.home3;

import android.os.Message;

import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.database.ArticleStore;

class LoadArticlesTask implements Runnable {
	
	final HomeFragment fragment;

	LoadArticlesTask(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.latestArticles = ArticleStore.getArticles(fragment.getActivity(), new ListQuery(3, 0, 0, 1, 8));
		fragment.hotArticles = ArticleStore.getArticles(fragment.getActivity(), new ListQuery(3, 0, 0, 2, 8));
		// Sent only after both fields are assigned, so the handler reads both lists from this same
		// run.
		Message msg = Message.obtain();
		msg.what = 4;
		fragment.uiHandler.sendMessage(msg);
	}

}

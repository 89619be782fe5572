/*
 * Puts the hot articles returned by the API into the hot panel and ends the pull-to-refresh
 * indicator, even while other requests are still pending.
 */
package com.bradetro.sky.code.home3;

import java.util.List;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;

class HotCallback implements ArticleListListener {
	
	final HomeFragment fragment;

	HotCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onArticlesLoaded(List<Article> articles) {
		fragment.hotPanel.setArticles(articles);
		fragment.refreshLayout.onRefreshComplete();
	}

}

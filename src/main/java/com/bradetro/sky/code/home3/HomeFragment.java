/*
 * Builds the home page: a category bar and three article panels inside a pull-to-refresh scroll
 * view. On creation it starts a worker thread that reads the latest and hot lists from the local
 * store, and it also asks the API for three short lists. Each network callback fills its own
 * panel. The worker stores its lists in this fragment's fields and then messages uiHandler, which
 * copies them into the panels. Both paths end the refresh indicator.
 */
package com.bradetro.sky.code.home3;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.account.ApiEndpoint;
import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.control.CategoryNavPanel;
import com.bradetro.sky.code.common.control.MyCommonPanel;
import com.bradetro.sky.code.common.fragment.BaseFragment;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.pullrefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

	/**
	 * Package-private, like the other fields here, because the callback, handler and task classes
	 * in this package read and write them.
	 */
	PullToRefreshScrollView refreshLayout;
	private ScrollView scrollView;

	private CategoryNavPanel categoryNav;
	MyCommonPanel recommendPanel;//编辑推荐
	MyCommonPanel latestPanel;
	MyCommonPanel hotPanel;

	/**
	 * Written by LoadArticlesTask on its own thread and read by HomeHandler only after that task's
	 * message arrives.
	 */
	List<Article> latestArticles;
	List<Article> hotArticles;
	
	/**
	 * Created along with the fragment, so it delivers messages on the thread that constructed the
	 * fragment.
	 */
	Handler uiHandler = new HomeHandler(this);

	final void loadArticlesInBackground() {
		// Each call starts a new thread, and every offline refresh calls it again.
		new Thread(new LoadArticlesTask(this)).start();
	}

	/**
	 * 加载内容
	 */
	final void loadArticleLists() {
		// 首页默认只显示3条数据
		ApiClient.fetchArticles(new ListQuery(ApiEndpoint.REC, 3),
				new RecommendCallback(this));

		ApiClient.fetchArticles(new ListQuery(ApiEndpoint.LATEST,3),
				new LatestCallback(this));

		ApiClient.fetchArticles(new ListQuery(ApiEndpoint.HOT,3),
				new HotCallback(this));
	}

	/**
	 * Four fixed entries that differ only in the third number and the label.
	 */
	private List<com.bradetro.sky.code.common.model.ListQuery> buildCategories() {
		List<com.bradetro.sky.code.common.model.ListQuery> categories = new ArrayList<com.bradetro.sky.code.common.model.ListQuery>();
		categories.add(new com.bradetro.sky.code.common.model.ListQuery(3, "", 15, "JavaScript开发"));
		categories.add(new com.bradetro.sky.code.common.model.ListQuery(3, "", 18, "AngularJS开发"));
		categories.add(new com.bradetro.sky.code.common.model.ListQuery(3, "", 20, "HTML5开发"));
		categories.add(new com.bradetro.sky.code.common.model.ListQuery(3, "", 19, "Node.js开发"));
		return categories;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(
				R.layout.code_activity_web_main_fragment, container, false);
		categoryNav = (CategoryNavPanel) rootView
				.findViewById(R.id.categoryNavPanel);
		recommendPanel = (MyCommonPanel) rootView
				.findViewById(R.id.recommendPanel);// 推荐
		latestPanel = (MyCommonPanel) rootView.findViewById(R.id.latestPanel);
		hotPanel = (MyCommonPanel) rootView.findViewById(R.id.hotPanel);

		categoryNav.setCategories(buildCategories());
		recommendPanel.setQuery("编辑推荐", 0, 0,1);
		latestPanel.setQuery("最新文章", 3, 0,1);
		hotPanel.setQuery("热门文章", 3, 0,2);

		refreshLayout = (PullToRefreshScrollView) rootView
				.findViewById(R.id.pull_refresh_scrollview);

		refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
		scrollView = refreshLayout.getRefreshableView();
		// 最新，排行列表 加载本地数据
		loadArticlesInBackground();
		// 首屏加载
		loadArticleLists();
		return rootView;
	}

	
}

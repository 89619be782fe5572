/*
 * Builds the home screen's category bar and three article panels, and fills the panels from two
 * sources. One is articles cached in ArticleStore, read on a worker thread and applied through
 * HomeHandler. The other is three remote lists whose callbacks set the panels directly.
 * onCreateView starts both loads, and a pull to refresh repeats one of them depending on network
 * state. The package-private fields are read and written directly by those helper classes.
 */
package com.bradetro.sky.code.home2;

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
    MyCommonPanel recommendPanel, latestPanel, hotPanel;
    PullToRefreshScrollView refreshView;
    List<Article> latestList, hotList;
    private CategoryNavPanel categoryPanel;
    private ScrollView scrollView;
    /**
     * Created with the fragment, so it handles messages on the thread that builds the fragment.
     * LoadArticlesRunnable posts message 4 here after filling latestList and hotList.
     */
    Handler handler = new HomeHandler(this);

    /**
     * Each call starts its own thread.
     */
    final void loadArticlesInBackground() {
        new Thread(new LoadArticlesRunnable(this)).start();
    }

    /**
     * Issues three independent requests (recommended, latest and hot), each with its own callback
     * that fills one panel and calls onRefreshComplete. The first reply to arrive is therefore the
     * first to end the refresh indicator.
     */
    final void loadRemoteLists() {
        ApiClient.fetchArticles(new ListQuery(ApiEndpoint.REC, 2), new RecommendListCallback(this));
        ApiClient.fetchArticles(new ListQuery(ApiEndpoint.LATEST, 2), new LatestListCallback(this));
        ApiClient.fetchArticles(new ListQuery(ApiEndpoint.HOT, 2), new HotListCallback(this));
    }

    /**
     * Four fixed categories with ids 10 to 13, given to categoryPanel in this order.
     */
    private List<com.bradetro.sky.code.common.model.ListQuery> buildCategories() {
        List<com.bradetro.sky.code.common.model.ListQuery> categories = new ArrayList<>();
        com.bradetro.sky.code.common.model.ListQuery category = new com.bradetro.sky.code.common.model.ListQuery(2, "", 10, "Android开发");
        categories.add(category);
        category = new com.bradetro.sky.code.common.model.ListQuery(2, "", 11, "IPhone开发");
        categories.add(category);
        category = new com.bradetro.sky.code.common.model.ListQuery(2, "", 12, "WPhone开发");
        categories.add(category);
        category = new com.bradetro.sky.code.common.model.ListQuery(2, "", 13, "Windows开发");
        categories.add(category);
        return categories;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.code_activity_mobile_main_fragment, container, false);

        categoryPanel = (CategoryNavPanel) v.findViewById(R.id.categoryNavPanel);
        recommendPanel = (MyCommonPanel) v.findViewById(R.id.recommendPanel);
        latestPanel = (MyCommonPanel) v.findViewById(R.id.latestPanel);
        hotPanel = (MyCommonPanel) v.findViewById(R.id.hotPanel);

        // The last argument matches the fourth value of the local queries in LoadArticlesRunnable:
        // 1 for latest and 2 for hot.
        recommendPanel.setQuery("编辑推荐", 0, 0, 1);
        latestPanel.setQuery("最新文章", 2, 0, 1);
        hotPanel.setQuery("热门文章", 2, 0, 2);
        categoryPanel.setCategories(buildCategories());

        // 开始刷新
        refreshView = (PullToRefreshScrollView) v.findViewById(R.id.pull_refresh_scrollview);
        refreshView.setOnRefreshListener(new ScrollViewRefreshListener(this));
        scrollView = refreshView.getRefreshableView();

        // Local and remote loads start together, and both set latestPanel and hotPanel in
        // whichever order they complete.
        loadArticlesInBackground();
        loadRemoteLists();

        return v;

    }

}

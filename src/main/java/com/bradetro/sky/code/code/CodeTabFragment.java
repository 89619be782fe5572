/*
 * One tab page: a category panel and three article panels (recommended, latest, hot) inside a
 * pull-to-refresh scroll view. When its view is created, it fills the category panel from
 * ArticleStore and requests fresh categories. It also starts a worker thread that reads cached
 * latest and hot articles and posts message 4 to TabHandler, and it asks the server for all three
 * article lists through separate callbacks. The worker writes latestItems and hotItems, which
 * TabHandler reads on its own looper thread. Each callback and the handler set a panel's articles
 * and end the refresh.
 */
package com.bradetro.sky.code.code;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.account.ApiEndpoint;
import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.control.CategoryPanel;
import com.bradetro.sky.code.common.control.MyCommonPanel;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.fragment.BaseFragment;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.pullrefresh.PullToRefreshScrollView;

import java.util.List;

public class CodeTabFragment extends BaseFragment
{
    /**
     * Both ids come from the two-argument constructor or, after re-creation, from the arguments,
     * and they scope the store queries and the latest, hot and category requests.
     */
    int moduleId;
    int categoryId;
    PullToRefreshScrollView refreshScrollView;
    private ScrollView scrollView;
    CategoryPanel categoryPanel;
    MyCommonPanel recommendPanel;
    MyCommonPanel latestPanel;
    MyCommonPanel hotPanel;
    List<Article> latestItems;
    List<Article> hotItems;
    /**
     * Both constructors build this with Handler's no-argument form, so it delivers messages on the
     * looper of the thread that creates the fragment.
     */
    Handler handler;
    private View rootView;

    /**
     * Empty constructor for system re-creation; onCreate reads moduleId and categoryId back from
     * the arguments.
     */
    public CodeTabFragment()
    {
        handler = new TabHandler(this);
    }

    public CodeTabFragment(int moduleId, int categoryId)
    {
        handler = new TabHandler(this);
        this.moduleId = moduleId;
        this.categoryId = categoryId;
        // Kept for system re-creation, which passes only the arguments.
        Bundle args = new Bundle();
        args.putInt("moduleId", moduleId);
        args.putInt("categoryId", categoryId);
        setArguments(args);
    }
    /**
     * Reads the store on a new thread; the panels change only later, when TabHandler receives
     * message 4.
     */
    final void loadCachedData()
    {
        (new Thread(new LoadDataRunnable(this))).start();
    }

    /**
     * Starts three independent requests, and whichever response arrives first ends the
     * pull-to-refresh indicator.
     */
    final void loadPanels()
    {
        ApiClient.fetchArticles(new ListQuery(ApiEndpoint.REC, moduleId, categoryId), new RecommendLoadCallback(this));
        ApiClient.fetchArticles(new ListQuery(ApiEndpoint.LATEST, moduleId, categoryId), new LatestLoadCallback(this));
        ApiClient.fetchArticles(new ListQuery(ApiEndpoint.HOT, moduleId, categoryId), new HotLoadCallback(this));
    }

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Lifecycle overrides only log, tagged with categoryId to tell the tabs apart.
        Log.d(">>>CodeTabFragment", "onActivityCreated " + this.categoryId);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments the ids keep their current values, which are 0 for a fragment built
        // with the empty constructor.
        if (getArguments() != null) {
            moduleId = getArguments().getInt("moduleId");
            categoryId = getArguments().getInt("categoryId");
        }
        Log.d(">>>CodeTabFragment", "onCreate " + this.categoryId);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(">>>CodeTabFragment", "onCreateView " + this.categoryId);
        rootView = inflater.inflate(R.layout.code_activity_code_tab_fragment, container, false);
        categoryPanel = (CategoryPanel)rootView.findViewById(R.id.categoryPanel);
        recommendPanel = (MyCommonPanel)rootView.findViewById(R.id.recommendPanel);
        latestPanel = (MyCommonPanel)rootView.findViewById(R.id.latestPanel);
        hotPanel = (MyCommonPanel)rootView.findViewById(R.id.hotPanel);
        // The recommended panel is queried with 0, 0 rather than this tab's ids. The last argument
        // mirrors the 1 and 2 used for latest and hot in LoadDataRunnable's store queries.
        recommendPanel.setQuery("编辑推荐", 0, 0, 1);
        latestPanel.setQuery("最新文章", moduleId, categoryId, 1);
        hotPanel.setQuery("热门文章", moduleId, categoryId, 2);
        // Stored categories appear at once, and CategoryLoadCallback later passes the server's
        // list to the same panel.
        categoryPanel.setCategories(ArticleStore.getCategories(getActivity(), moduleId, categoryId, 6));
        ApiClient.getCategories(moduleId, categoryId, new CategoryLoadCallback(this));
        refreshScrollView = (PullToRefreshScrollView)rootView.findViewById(R.id.pull_refresh_scrollview);
        refreshScrollView.setOnRefreshListener(new ScrollRefreshListener(this));
        scrollView = refreshScrollView.getRefreshableView();
        // This must run after the panels and refreshScrollView are assigned, because the handler
        // and callbacks started here write to them.
        loadCachedData();
        loadPanels();
        return rootView;
    }

    public void onDestroy()
    {
        super.onDestroy();
        Log.d(">>>CodeTabFragment", "onDestroy " + this.categoryId);
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        Log.d(">>>CodeTabFragment", "onDestroyView " + this.categoryId);
    }

    public void onDetach()
    {
        super.onDetach();
        Log.d(">>>CodeTabFragment", "onDetach " + this.categoryId);
    }

    public void onPause()
    {
        super.onPause();
        Log.d(">>>CodeTabFragment", "onPause " + this.categoryId);
    }

    public void onResume()
    {
        super.onResume();
        Log.d(">>>CodeTabFragment", "onResume " + this.categoryId);
    }

    public void onStart()
    {
        super.onStart();
        Log.d(">>>CodeTabFragment", "onStart " + this.categoryId);
    }

    public void onStop()
    {
        super.onStop();
        Log.d(">>>CodeTabFragment", "onStop " + this.categoryId);
    }
}

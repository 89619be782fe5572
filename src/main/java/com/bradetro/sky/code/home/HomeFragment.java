/*
 * Builds the home screen: a topic navigation panel, the recommended, latest and hot article
 * panels, an image banner, and pull-to-refresh. onCreateView wires the views, then starts a worker
 * thread that reads stored latest and hot articles; that thread reports back to HomeHandler with
 * message 4. When the network is available, onCreateView also requests the three panels and the
 * banner through ApiClient, and each callback fills its own view. Several fields are
 * package-private so the callback and listener classes in this package can write or read them.
 */
package com.bradetro.sky.code.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.account.ApiEndpoint;
import com.bradetro.sky.code.common.control.CategoryNavPanel;
import com.bradetro.sky.code.common.control.MyCommonPanel;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.common.fragment.BaseFragment;
import com.bradetro.sky.code.common.util.ImageLoaderHelper;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.imagescroll.MyImageScroll;
import com.bradetro.sky.control.pullrefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment{
	private CategoryNavPanel categoryNav = null;
	MyCommonPanel recommendPanel = null;
	MyCommonPanel latestPanel  = null;
	MyCommonPanel hotPanel = null;
	MyImageScroll imageScroll = null;
	private LinearLayout adLayout;
	private List<View> adViews;
	PullToRefreshScrollView refreshView = null;
	private ScrollView scrollView = null;
	
	/**
	 * latestItems and hotItems are written on the worker thread by LoadArticlesRunnable and are
	 * read only after HomeHandler receives message 4.
	 */
	List<Article> latestItems;
	List<Article> hotItems;
	List<Article> bannerItems;
	/**
	 * The handler is created without a Looper argument, so it handles messages on the looper of
	 * the thread that constructs the fragment.
	 */
	Handler handler = new HomeHandler(this);

	final void startBackgroundLoad()
	{
		// Each call starts a new thread, and a pull-to-refresh without network calls this again.
		new Thread(new LoadArticlesRunnable(this)).start(); 
	}
	
	final void loadPanels()
	{
		// All three callbacks call refreshView.onRefreshComplete, so whichever reply arrives first
		// ends the refresh.
		ApiClient.fetchArticles(new com.bradetro.sky.code.common.account.ListQuery(ApiEndpoint.REC,0), new RecListCallback(this));
		ApiClient.fetchArticles(new com.bradetro.sky.code.common.account.ListQuery(ApiEndpoint.LATEST,0), new LatestListCallback(this));
		ApiClient.fetchArticles(new com.bradetro.sky.code.common.account.ListQuery(ApiEndpoint.HOT,0), new HotListCallback(this));
	}
	
	final void refreshBanner() {
		// Clearing first makes a repeated load replace the banner images instead of appending to
		// them.
		adViews.clear();

		for (Article item : bannerItems) {
			ImageView view = new ImageView(getActivity().getApplicationContext());
			// Each view gets its own listener, but the listener picks the item by the scroll's
			// current index, not by this view.
			view.setOnClickListener(new BannerClickListener(this));
			ImageLoaderHelper.displayAvatar(view, item.getImageUrl(), null);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			adViews.add(view);
		}
		
		// An empty banner list hides the scroll instead of starting it with no pages.
		if (!adViews.isEmpty()) {
			imageScroll.setVisibility(View.VISIBLE);
			imageScroll.start(getActivity(), adViews, 4000, adLayout,R.layout.code_image_scroll_ad_bottom_item, R.id.ad_item_v,R.drawable.code_image_scroll_dot_focused,R.drawable.code_image_scroll_dot_normal);
		} else {
			// 加载出错
			imageScroll.setVisibility(View.GONE);
		}
	}
	
	private void loadArticleList()
	{
		// The banner comes from this list query, and its result reaches refreshBanner through
		// BannerCallback.
		ApiClient.queryArticles(new com.bradetro.sky.code.common.account.ListQuery( ApiEndpoint.LIST,89,116,0,0,1,10), new BannerCallback(this));
	}
	
	private List<ListQuery> createTopics()
	{		
		// The extra braces only form a plain block, and the list keeps insertion order for the
		// navigation panel.
		List<ListQuery> topics = new ArrayList<ListQuery>();{
			topics.add(new ListQuery(85, "Android专题"));
			topics.add(new ListQuery(81, "Node.js专题"));
			topics.add(new ListQuery(80, "Java专题"));
			topics.add(new ListQuery(86, "HTML5专题"));
		}
		return topics;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.code_activity_home_fragment, container, false);
        categoryNav = (CategoryNavPanel)rootView.findViewById(R.id.categoryNavPanel);
        recommendPanel = (MyCommonPanel)rootView.findViewById(R.id.recommendPanel);
        latestPanel = (MyCommonPanel)rootView.findViewById(R.id.latestPanel);
        hotPanel = (MyCommonPanel)rootView.findViewById(R.id.hotPanel);
        recommendPanel.setQuery("编辑推荐", 0, 0, 1);
        latestPanel.setQuery("最新文章", 0, 0, 1);
        // hotPanel gets 2 in the last argument, as the stored hot-article query in
        // LoadArticlesRunnable does, while the other two panels get 1.
        hotPanel.setQuery("热门文章", 0, 0, 2);
        recommendPanel.setMoreVisible(View.INVISIBLE);
        latestPanel.setMoreVisible(View.INVISIBLE);
        hotPanel.setMoreVisible(View.INVISIBLE);
        categoryNav.setCategories(createTopics());

		imageScroll = (MyImageScroll) rootView.findViewById(R.id.myvp);
		adLayout = (LinearLayout) rootView.findViewById(R.id.vb);
		// adViews must exist before BannerCallback runs refreshBanner, which is why it is created
		// before loadArticleList is called below.
		adViews = new ArrayList<View>();
		refreshView = (PullToRefreshScrollView)rootView.findViewById(R.id.pull_refresh_scrollview);
		refreshView.setOnRefreshListener(new PullRefreshListener(this));
		scrollView = refreshView.getRefreshableView();
		// Stored articles load even when offline. When online, both the worker thread and the
		// server replies set the latest and hot panels, and whichever arrives last stays.
		startBackgroundLoad();
        if(NetworkUtils.isNetworkAvailable(this.getActivity()))
        {
            loadPanels();
            loadArticleList();
        }
        return rootView;
	}
	
	
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}

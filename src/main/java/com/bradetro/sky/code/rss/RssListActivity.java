/*
 * Lists the articles of the feed passed in the "category" extra. onCreate wires the
 * pull-to-refresh list and its listeners, then refreshItems starts an RssLoadTask that parses the
 * feed off the main thread and hands the result to showItems. The items list is shared with the
 * click listener, which indexes it, and with the load task, which checks its size. It is filled in
 * place so the adapter keeps pointing at the same object.
 */
package com.bradetro.sky.code.rss;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.adapter.ArticleSimpleAdapter;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.pullrefresh.PullMode;
import com.bradetro.sky.control.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RssListActivity extends BaseActivity {


	ListQuery category;
	List<Article> items = new ArrayList<Article>();
	private ArticleSimpleAdapter adapter;// 文章列表适配器
	private TextView emptyText;
	private ListView listView;
	PullToRefreshListView pullRefreshList;

	void showItems(List<Article> items) {
		// 每次加载得到的是整个订阅，替换而不追加，以免重复
		this.items.clear();
		this.items.addAll(items);
		if (adapter == null) {
			// The adapter is created on the first result and bound to this.items. Later results
			// reach it through notifyDataSetChanged because that list object is never replaced.
			adapter = new ArticleSimpleAdapter(this, this.items,1);
			listView.setAdapter(adapter);
		} else
			adapter.notifyDataSetChanged();
		pullRefreshList.onRefreshComplete();
	}

	final void refreshItems() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			new RssLoadTask(this).execute();
		} else {
			showNetworkError();
			// Without a network the pull gesture is turned off, so no further load can be started
			// by pulling.
			pullRefreshList.setMode(PullMode.DISABLED);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_activity_article_list);
		category = (ListQuery) getIntent().getSerializableExtra("category");
		setTitleAndBack(category.getCategory(), true);

		emptyText = (TextView) findViewById(R.id.emptyText);
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Only pulling from the end is enabled; RssRefreshListener.onPullUpToRefresh answers it by
		// reloading the whole feed.
		pullRefreshList.setMode(PullMode.PULL_FROM_END);
		pullRefreshList.setEmptyView(findViewById(R.id.empty));
		pullRefreshList.setOnRefreshListener(new RssRefreshListener(this));
		pullRefreshList.setOnLastItemVisibleListener(new RssLastItemListener(this));
		listView = pullRefreshList.getRefreshableView();
		registerForContextMenu(listView);

		listView.setOnItemClickListener(new RssItemClickListener(this));

		refreshItems();
	}

}

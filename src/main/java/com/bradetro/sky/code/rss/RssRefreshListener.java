/*
 * Handles both pull gestures of RssListActivity's list, setting the loading labels for each.
 * Pulling down only stamps the current date and time as the last-updated label and ends the
 * refresh. Pulling up reloads the whole feed through refreshItems.
 */
package com.bradetro.sky.code.rss;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.bradetro.sky.control.pullrefresh.OnRefreshListener2;
import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

class RssRefreshListener implements OnRefreshListener2<ListView> {
	final RssListActivity activity;
	RssRefreshListener(RssListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pullRefreshList.getLoadingLayoutProxy().setReleaseLabel("下拉刷新…");
		activity.pullRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
				"释放刷新…");
		activity.pullRefreshList.getLoadingLayoutProxy()
				.setPullLabel("正在刷新…");
		// 更新时间
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// 显示最后更新时间
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Ends the refresh at once because pulling down starts no load. RssListActivity enables
		// only pull-from-end, so this path runs only if that mode is changed.
		activity.pullRefreshList.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pullRefreshList.getLoadingLayoutProxy().setReleaseLabel("释放加载更多…");
		activity.pullRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
				"正在加载,请稍后...");
		activity.pullRefreshList.getLoadingLayoutProxy()
				.setPullLabel("上拉加载更多...");
		/* 加载数据 */
		activity.refreshItems();
	}
}

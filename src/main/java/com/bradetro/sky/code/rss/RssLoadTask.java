/*
 * Downloads and parses the current category's feed on a background thread, then updates
 * RssListActivity on the main thread. doInBackground delegates to fetchItems, which returns null
 * when parsing, configuration or I/O throws. onPostExecute passes the result to showItems, which
 * treats null as a failure and an empty list as an empty feed.
 */
package com.bradetro.sky.code.rss;

import android.os.AsyncTask;

import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.rss.parser.FeedParser;
import com.bradetro.sky.code.rss.parser.RssChannel;
import com.bradetro.sky.control.pullrefresh.PullMode;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class RssLoadTask extends AsyncTask<Void, List<Article>, List<Article>> {

	final RssListActivity activity;

	public RssLoadTask(RssListActivity activity) {
		this.activity = activity;
	}

	protected List<Article> fetchItems(Void... params) {
		RssChannel channel;
		List<Article> items = null;
		try {
			System.out.println(">>>Type:" + activity.category.getFeedType());
			channel = new FeedParser().loadFeed(activity.category.getFeedType(),
					activity.category.getLink());
			System.out.println(channel.toMapList());
			items = channel.toItemList();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return items;
	}

	protected void showItems(List<Article> items) {
		if (items != null && items.size() > 0) {
			activity.showItems(items);
			super.onPostExecute(activity.items);
		} else {
			// 加载失败或没有条目时也结束刷新；失败时提示
			activity.pullRefreshList.onRefreshComplete();
			if (items == null) {
				activity.showShortToast("加载失败,请稍后再试!");
			}
		}
		// Checked after either branch. If nothing has been shown yet, as after a failed first
		// load, the empty view appears and pulling is disabled; a failed reload leaves the earlier
		// items visible.
		if (activity.items.size() == 0) {
			activity.showEmpty();
			activity.pullRefreshList.setMode(PullMode.DISABLED);
		}
	}

	@Override
	protected List<Article> doInBackground(Void... params) {
		return this.fetchItems(params);
	}

	@Override
	protected void onPostExecute(List<Article> items) {
		this.showItems(items);
	}

}

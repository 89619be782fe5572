/*
 * Builds the fixed feed subscription lists that the main RSS screen shows under two site headings.
 * Each entry pairs a display label with a feed address and, for some, a feed type; RssListActivity
 * later reads that type and link back out, and FeedParser parses type 2 as Atom and any other
 * value as RSS.
 */
package com.bradetro.sky.code.rss;

import com.bradetro.sky.code.common.model.ListQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RssCategories implements Serializable {

	public static List<ListQuery> getCnblogsFeeds() {
		List<ListQuery> items = new ArrayList<ListQuery>();
		items.add(new ListQuery("最新资讯", "http://feed.cnblogs.com/news/rss"));
		// The third argument 2 makes FeedParser use AtomFeedHandler for this feed. Entries built
		// with two arguments get ListQuery's default type and are parsed as RSS unless that
		// default equals 2.
		items.add(new ListQuery("最新文章", "http://feed.cnblogs.com/blog/sitehome/rss",2));
		items.add(new ListQuery("精华文章", "http://feed.cnblogs.com/blog/picked/rss",2));
		return items;
	}

	public static List<ListQuery> getCsdnFeeds() {
		List<ListQuery> items = new ArrayList<ListQuery>();
		items.add(new ListQuery("业界资讯", "http://articles.csdn.net/api/rss.php?tid=1107"));
		items.add(new ListQuery("开发平台", "http://articles.csdn.net/api/rss.php?tid=1300"));
		items.add(new ListQuery("架构设计", "http://articles.csdn.net/api/rss.php?tid=1129"));
		items.add(new ListQuery("Web开发", "http://articles.csdn.net/api/rss.php?tid=1095"));
		items.add(new ListQuery(".NET专题", "http://articles.csdn.net/api/rss.php?tid=1065"));
		items.add(new ListQuery("Java专题", "http://articles.csdn.net/api/rss.php?tid=1354"));
		items.add(new ListQuery("Hadoop专题", "http://articles.csdn.net/api/rss.php?tid=1112"));
		items.add(new ListQuery("Azure专题", "http://articles.csdn.net/api/rss.php?tid=1114"));
		items.add(new ListQuery("虚拟化专题", "http://articles.csdn.net/api/rss.php?tid=1109"));
		items.add(new ListQuery("NoSQL专题", "http://articles.csdn.net/api/rss.php?tid=1113"));
		items.add(new ListQuery("Oracle专题", "http://articles.csdn.net/api/rss.php?tid=1144"));
		items.add(new ListQuery("MySQL专题", "http://articles.csdn.net/api/rss.php?tid=1145"));
		return items;
	}
}

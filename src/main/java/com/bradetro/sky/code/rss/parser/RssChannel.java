/*
 * Collects the RssItems a feed handler adds and converts them for display: toMapList gives title
 * and pubdate maps, and toItemList gives Articles for the list screens.
 */
package com.bradetro.sky.code.rss.parser;

import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RssChannel {

	private int count;

	private List<RssItem> items = new ArrayList<RssItem>();

	public int addItem(RssItem item) {
		items.add(item);
		this.count++;
		return count;
	}

	public List<HashMap<String, Object>> toMapList() {
		List<HashMap<String, Object>> l = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < items.size(); i++) {
			HashMap<String, Object> hm = new HashMap<String, Object>();

			System.out.println(">>>>title:" + items.get(i).getTitle());
			hm.put("title", items.get(i).getTitle());
			hm.put("pubdate", items.get(i).getPubDate());
			l.add(hm);
		}
		return l;
	}

	public List<Article> toItemList() {
		List<Article> l = new ArrayList<Article>();
		for (int i = 0; i < items.size(); i++) {
			// Items with a null title, or a title of six characters or fewer, are dropped: "News"
			// (4) is skipped and "Release notes" (13) is kept.
			if (items.get(i).getTitle() != null && items.get(i).getTitle().length() > 6) {
				Article article = new Article();
				RssItem item = items.get(i);
				article.setTitle(item.getTitle());
				// Fields are shifted here: the item's link goes into imageUrl and its content into
				// link. RssDetailActivity depends on this mapping.
				article.setImageUrl(item.getLink());
				article.setSummary(StringUtils.stripHtml(item.getDescription()));
				article.setCreateDate(item.getPubDate());
				article.setLink(item.getContent());
				l.add(article);
			}
		}
		return l;
	}
}

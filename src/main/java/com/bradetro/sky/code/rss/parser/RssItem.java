/*
 * Serializable holder for one feed entry's fields as the handlers read them, all kept as raw
 * strings, including pubDate. Only title, link, description, pubDate and content have getters.
 * category is readable only through toString, and comments and author are set but never read in
 * this class.
 */
package com.bradetro.sky.code.rss.parser;

import java.io.Serializable;

public class RssItem implements Serializable {
	
	private String title;
	private String link;
	private String comments;

	public String getContent() {
		return content;
	}

	private String category;

	public void setContent(String content) {
		this.content = content;
	}

	private String content;
	private String description;
	private String pubDate;
	private String author;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	@Override
	public String toString() {
		// content, comments and author are left out of this string.
		return "RssItem [title=" + title + ", description=" + description
				+ ", link=" + link + ", category=" + category + ", pubdate="
				+ pubDate + "]";
	}

}

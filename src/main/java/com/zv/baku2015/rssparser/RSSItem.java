package com.zv.baku2015.rssparser;

/**
 * One item of an RSS 2.0 feed: title, pubDate, description and the content:encoded text.
 */
public class RSSItem {
	private String title;
	private String date;
	private String description;
	private String content;

	public RSSItem(String title, String date, String description, String content) {
		this.title = title;
		this.date = date;
		this.description = description;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getDescription() {
		return description;
	}

	public String getContent() {
		return content;
	}
}

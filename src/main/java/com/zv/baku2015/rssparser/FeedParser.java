/*
 * Contract for parsers that turn a feed into a list of RSSItem.
 */
package com.zv.baku2015.rssparser;

import java.util.List;

public interface FeedParser {
	List<RSSItem> parse();
}

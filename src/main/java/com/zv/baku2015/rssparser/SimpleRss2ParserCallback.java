/*
 * Callback that receives either the parsed RSSItem list or the failure.
 */
package com.zv.baku2015.rssparser;

import java.util.List;

public abstract class SimpleRss2ParserCallback {
	public abstract void onError(Exception ex);
	public abstract void onFeedParsed(List<RSSItem> items);
}

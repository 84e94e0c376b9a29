package com.zv.baku2015.rssparser;

import android.os.AsyncTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches an RSS 2.0 feed and reads its items. parseAsync does it in the background and answers the
 * callback on the main thread.
 */
public class SimpleRss2Parser implements FeedParser {
	private final String url;
	private final SimpleRss2ParserCallback callback;

	public SimpleRss2Parser(String url, SimpleRss2ParserCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	/**
	 * Throws an unchecked exception when the feed cannot be fetched.
	 */
	@Override
	public List<RSSItem> parse() {
		Document feed;
		try {
			feed = Jsoup.connect(url).parser(Parser.xmlParser()).get();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		List<RSSItem> items = new ArrayList<RSSItem>();
		for (Element item : feed.select("channel > item")) {
			items.add(new RSSItem(item.select("title").text(), item.select("pubDate").text(),
					item.select("description").text(), item.select("content|encoded").text()));
		}
		return items;
	}

	public void parseAsync() {
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				try {
					return parse();
				} catch (Exception e) {
					return e;
				}
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object result) {
				if (result instanceof Exception) {
					callback.onError((Exception) result);
				} else {
					callback.onFeedParsed((List<RSSItem>) result);
				}
			}
		}.execute();
	}
}

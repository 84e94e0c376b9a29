/*
 * Holds the reply's "news" array and mirrors it to the News table: saveToDB swaps all stored rows
 * for the array, and loadFromDB replaces the array with every stored row.
 */
package com.zv.baku2015.category.news;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.zv.baku2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsJson extends BaseJson {
	@Expose
	private NewsItem[] news;

	@Override
	public void saveToDB() {
		ActiveAndroid.beginTransaction();
		// The delete and the saves share one transaction, so if any step throws, endTransaction
		// runs without success being set and the old rows stay.
		try {
			new Delete().from(NewsItem.class).execute();
			for (NewsItem item : news)
				item.save();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	@Override
	public void loadFromDB() {
		news = new Select().from(NewsItem.class)
				.execute().toArray(new NewsItem[0]);
	}

	public NewsItem[] getNewsItems() {
		return news;
	}

	public ArrayList<NewsItem> getNewsItemsList() {
		return new ArrayList<>(Arrays.asList(news));
	}
}

/*
 * Runs Twitter searches off the UI thread with an AsyncTask and appends the statuses it finds to
 * the given adapter. updateTweets starts a task only when none is running, tracked by isUpdating.
 * On the UI thread, onPostExecute adds the results when the listener reports the tab enabled, then
 * clears the flag.
 */
package com.zv.baku2015.category.twitter;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.zv.baku2015.utils.RequestFinishedListener;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterSearchTimeline {

	private final static String API_KEY = "YOUR_API_KEY";
	private final static String API_SECRET = "YOUR_API_SECRET";
	private final static String ACCESS_TOKEN = "YOUR_ACCESS_TOKEN";
	private final static String ACCESS_TOKEN_SECRET = "YOUR_ACCESS_TOKEN_SECRET";
	/**
	 * The limit is checked after whole pages, so the total can go past it. For example, 45
	 * collected plus a page of 15 gives 60, and all 60 are kept.
	 */
	private final static int MAX_AMOUNT_OF_TWEETS = 50;

	private ArrayAdapter<twitter4j.Status> adapter;
	private RequestFinishedListener requestFinishedListener = null;
	private boolean isUpdating;

	private Twitter twitter;

	public TwitterSearchTimeline(ArrayAdapter<twitter4j.Status> adapter) 
	{
		this.adapter = adapter;
		// Builds an OAuth-configured Twitter client from the four key constants.
		ConfigurationBuilder cb = new ConfigurationBuilder();
		cb.setDebugEnabled(true)
		.setOAuthConsumerKey(API_KEY)
		.setOAuthConsumerSecret(API_SECRET)
		.setOAuthAccessToken(ACCESS_TOKEN)
		.setOAuthAccessTokenSecret(ACCESS_TOKEN_SECRET);
		TwitterFactory tf = new TwitterFactory(cb.build());
		twitter = tf.getInstance();
	}

	public void updateTweets(String... query)
	{
		// A call made while a search is still running is ignored, not queued.
		if (!isUpdating)
		{
			isUpdating = true;
			new SearchTweetsTask().execute(query);
		}
	}
	
	public void SetOnRequestFinishedListener(RequestFinishedListener listener)
	{
		requestFinishedListener = listener;
	}

	private class SearchTweetsTask extends AsyncTask<String, Integer, List<twitter4j.Status>> 
	{

		@Override
		protected List<twitter4j.Status> doInBackground(String... queries) 
		{
			List<twitter4j.Status> resultList = new ArrayList<twitter4j.Status>();

			// Pages through each query until more than MAX_AMOUNT_OF_TWEETS are collected
			for (int i = 0; i < queries.length; i++) 
			{
				try 
				{
					Query query = new Query(queries[i]);
					// Restricts results to tweets from the set date onward.
					query.setSince("2014-01-01");
					do 
					{
						QueryResult result = twitter.search(query);
						resultList.addAll(result.getTweets());
						if (resultList.size() > MAX_AMOUNT_OF_TWEETS)
							break;
						// nextQuery returns null when there are no more pages, which ends the do
						// loop.
						query = result.nextQuery();

					} 
					while (query != null);
					// Leaves the outer loop as well, so the remaining queries are not searched.
					if (resultList.size() > MAX_AMOUNT_OF_TWEETS)
						break;
				} 
				catch (TwitterException te) 
				{
					// A failed query is logged, and the loop moves on to the next query with the
					// tweets already collected.
					te.printStackTrace();
					Log.e(getClass().getSimpleName(), "Failed to search tweets: " + te.getMessage());
				}
			}
			return resultList;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) 
		{
		}

		@Override
		protected void onPostExecute(List<twitter4j.Status> result) 
		{
			// When no listener is set or the tab is not enabled, the results are discarded.
			if (requestFinishedListener != null && requestFinishedListener.isTabEnabled())
			{
				for (twitter4j.Status status : result) 
				{
					adapter.add(status);
				}
				adapter.notifyDataSetChanged();
			}
			// Cleared whether or not results were added, so the next updateTweets can start a
			// search.
			isUpdating = false;
		}
	}
}

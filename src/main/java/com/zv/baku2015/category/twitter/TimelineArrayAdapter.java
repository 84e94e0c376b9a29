/*
 * Renders twitter4j Status items as tweet rows showing the user's name, creation time, text and
 * profile image. Images come through ImageLoader. Each load gets its own listener, which refreshes
 * the list when the image arrives and defers isTabEnabled to the listener set through
 * SetRequestFinishedListener. That setter has to be called before rows are bound.
 */
package com.zv.baku2015.category.twitter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.baku2015.R;
import com.zv.baku2015.imageloader.ImageLoader;
import com.zv.baku2015.utils.RequestFinishedListener;

import java.util.List;

import twitter4j.Status;

public class TimelineArrayAdapter extends ArrayAdapter<Status>
{
	private final Context context;
	private final List<Status> list;
	private final ImageLoader imageLoader;
	/**
	 * The outer listener that each per-row image listener asks whether the tab is enabled.
	 */
	private RequestFinishedListener finishedListener = null;

	private static class ViewHolder 
	{
		private TextView userTextView;
		private TextView timeTextView;
		private TextView tweetTextView;
		private ImageView tweetImageView;
	}

	public TimelineArrayAdapter(Context context, int resource, List<Status> objects) 
	{
		super(context, resource, objects);
		this.context = context;
		this.list = objects;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		View view = null;
		if (convertView == null) 
		{
			// Inflates a new row only when there is no recycled view to reuse.
			LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			view = inflator.inflate(R.layout.list_item_tweet, null); 

			ViewHolder viewHolder = new ViewHolder(); 
			viewHolder.userTextView = (TextView) view.findViewById(R.id.user_textview);
			viewHolder.timeTextView = (TextView) view.findViewById(R.id.time_textview);
			viewHolder.tweetTextView = (TextView) view.findViewById(R.id.tweet_textview);
			viewHolder.tweetImageView = (ImageView) view.findViewById(R.id.tweet_image);
			view.setTag(viewHolder);
		} 
		else 
		{
			view = convertView;
		}

		ViewHolder holder = (ViewHolder) view.getTag();
		Status item = list.get(position);
		holder.userTextView.setText(item.getUser().getName());
		// Uses Date.toString, so the time appears in that default format.
		holder.timeTextView.setText(item.getCreatedAt().toString());
		holder.tweetTextView.setText(item.getText());
		// The image is loaded only when the row layout has a tweet_image view.
		if (holder.tweetImageView != null)
		{
			// A fresh listener is made for every bind, so each image request carries its own
			// callback.
			RequestFinishedListener listener = new RequestFinishedListener() 
			{
				@Override
				public void onRequestFinished() 
				{
					// Redraws the rows once an image has loaded, so it appears in its row.
					notifyDataSetChanged();
				}
				
				@Override
				public boolean isTabEnabled() 
				{
					return finishedListener.isTabEnabled();
				}
			};			
			// Loads the user's larger profile image into the row, not an image attached to the
			// tweet.
			imageLoader.DisplayImage(item.getUser().getBiggerProfileImageURL(), holder.tweetImageView, listener);
		}
		return view;
	}
	
	public void SetRequestFinishedListener(RequestFinishedListener listener)
	{
		this.finishedListener = listener;
	}
}

/*
 * Binds each NewsItem to a list row showing its title, its description with HTML removed, and its
 * image fetched by ImageLoader. Rows are recycled, with a ViewHolder in each row's tag keeping its
 * child views. Each image request carries a listener that refreshes the list when called and asks
 * the fragment's listener whether its tab is enabled.
 */
package com.zv.baku2015.category.news;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.baku2015.R;
import com.zv.baku2015.imageloader.ImageLoader;
import com.zv.baku2015.utils.RequestFinishedListener;

import java.util.ArrayList;
import java.util.List;

public class NewsListArrayAdapter extends ArrayAdapter<NewsItem> {
	private ImageLoader imageLoader; 
	private RequestFinishedListener finishedListener = null;

	private final Context context;
	/**
	 * Same list handed to the superclass; getView reads items from it by position.
	 */
	private final List<NewsItem> list;

	public NewsListArrayAdapter(Context context, int resourceId,
			ArrayList<NewsItem> list, RequestFinishedListener finishedListener) {
		super(context, resourceId, list);
		this.finishedListener = finishedListener;
		this.context = context;
		this.list = list;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(final  int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;

		// Only a view not given for reuse is inflated and tagged, while a recycled row keeps its
		// holder.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_item_news, null);

			// configure view holder
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) view
					.findViewById(R.id.newsTitleTextView);
			viewHolder.description = (TextView) view
					.findViewById(R.id.newsDescriptionTextView);
			viewHolder.imageView = (ImageView)view.findViewById(R.id.ivImage);
			view.setTag(viewHolder);
		}

		// fill data
		viewHolder = (ViewHolder) view.getTag();
		viewHolder.title.setText(String.valueOf(list.get(position).getTitle()));
		// fromHtml drops tags and decodes entities, so "<b>A</b> &amp; B" shows as "A & B";
		// String.valueOf turns a null text into "null".
		viewHolder.description.setText(stripHtml(String.valueOf(list.get(position).getDescription())));
		RequestFinishedListener listener = new RequestFinishedListener() {
			
			@Override
			public void onRequestFinished() {
				// Asks the ListView to rebind its visible rows.
				notifyDataSetChanged();				
			}
			
			@Override
			public boolean isTabEnabled() {
				return finishedListener.isTabEnabled();
			}
		};
		
		imageLoader.DisplayImage(list.get(position).getImageUrl(), viewHolder.imageView,
				listener);

		return view;
	}
	
	public String stripHtml(String html) {
	    return Html.fromHtml(html).toString();
	}

	static class ViewHolder {
		protected TextView title;
		protected TextView description;
		protected ImageView imageView;
	}
}

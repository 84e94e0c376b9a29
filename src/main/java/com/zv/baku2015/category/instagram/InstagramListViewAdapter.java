/*
 * Shows RSS items as rows of list_item_instagram, filling date, title and content text and loading
 * one image per row through a shared ImageLoader. Rows are recycled with a ViewHolder tag. Each
 * bind creates a listener that calls notifyDataSetChanged when its image request finishes and
 * forwards isTabEnabled to the listener given to SetRequestFinishedListener. That listener must be
 * set before ImageLoader asks isTabEnabled, because the forwarding call reads the field without a
 * null check.
 */
package com.zv.baku2015.category.instagram;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.baku2015.R;
import com.zv.baku2015.imageloader.ImageLoader;
import com.zv.baku2015.rssparser.RSSItem;
import com.zv.baku2015.utils.RequestFinishedListener;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class InstagramListViewAdapter extends ArrayAdapter<RSSItem> {
    private final Context context;
    private ArrayList<RSSItem> items;
    private ImageLoader imageLoader;
    private RequestFinishedListener finishedListener = null;

    public InstagramListViewAdapter(Context context, int resource, ArrayList<RSSItem> items) {
        super(context, resource, items);
        this.items = items;
        this.context = context;

        // One loader per adapter, shared by every row.
        imageLoader = new ImageLoader(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = null;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflator.inflate(R.layout.list_item_instagram, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvPubDate = (TextView) view.findViewById(R.id.tvPubDate);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            viewHolder.tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.ivImage);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }

        RSSItem item = items.get(position);
        if (item != null) {
            ViewHolder holder = (ViewHolder) view.getTag();

            // Each null check lets the layout leave out that view without failing the bind.
            if (holder.tvPubDate != null) {
                holder.tvPubDate.setText(item.getDate());
            }
            if (holder.tvTitle != null) {
                holder.tvTitle.setText(item.getTitle());
            }
            if (holder.tvDescription != null) {
                holder.tvDescription.setText(item.getContent());
            }

            // Uses the second img tag in the description; with fewer than two the URL is null and
            // the row shows no image. The "/s320x320/" path segment is replaced with "/s600x600/".
            Elements images = Jsoup.parse(item.getDescription()).getElementsByTag("img");
            // Only the raw description HTML is searched for images; the text shown comes from
            // getContent.
            String urlString = images.size() > 1 ? images.get(1).attributes().get("src").replace("/s320x320/", "/s600x600/") : null;
            if (holder.imageView != null) {
                // A new listener is made on every bind; notifyDataSetChanged asks the ListView to
                // redraw, which binds the visible rows again.
                RequestFinishedListener finishedListener = new RequestFinishedListener() {
                    @Override
                    public void onRequestFinished() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public boolean isTabEnabled() {
                        // Reads the adapter field at call time, so the most recently set listener
                        // answers.
                        return InstagramListViewAdapter.this.finishedListener.isTabEnabled();
                    }
                };

                imageLoader.DisplayImage(urlString, holder.imageView, finishedListener);
            }
        }

        return view;
    }

    public void SetRequestFinishedListener(RequestFinishedListener listener) {
        this.finishedListener = listener;
    }

    private class ViewHolder {
        TextView tvPubDate;
        TextView tvTitle;
        TextView tvDescription;
        ImageView imageView;
    }
}

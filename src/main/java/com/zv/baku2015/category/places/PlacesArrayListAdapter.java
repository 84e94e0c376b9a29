/*
 * Feeds a list of Place objects to a ListView, one list_item_place row per entry. It reuses
 * recycled row views and caches their two TextViews in a ViewHolder stored as the view's tag, so
 * findViewById runs only when a row is first inflated. The list passed to the constructor is the
 * one ArrayAdapter manages, so rows read the same data the adapter counts.
 */
package com.zv.baku2015.category.places;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zv.baku2015.R;

import java.util.List;

public class PlacesArrayListAdapter extends ArrayAdapter<Place> {

    private final Context context;
    /**
     * Same list instance handed to super, so its size and contents match what ArrayAdapter reports
     * for getCount and getItem.
     */
    private final List<Place> list;

    public PlacesArrayListAdapter(Context context, int textViewResourceId, List<Place> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.list = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is built; otherwise the holder attached earlier is fetched from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout's root layout_* attributes are not
            // applied against the ListView.
            convertView = inflater.inflate(R.layout.list_item_place, null);

            holder = new ViewHolder();
            holder.placeNameTextView = (TextView) convertView
                    .findViewById(R.id.placeNameTextView);
            holder.cityPlaceTextView = (TextView) convertView
                    .findViewById(R.id.cityPlaceTextView);
            // Storing the holder on the view is what makes the getTag cast in the else branch
            // valid for every recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Place item = list.get(position);

        holder.placeNameTextView.setText(item.getPlaceName());
        holder.cityPlaceTextView.setText(item.getPlaceName());

        return convertView;
    }

    private static class ViewHolder {
        private TextView placeNameTextView;
        private TextView cityPlaceTextView;
    }
}

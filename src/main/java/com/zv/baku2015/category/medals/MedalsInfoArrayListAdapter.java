/*
 * Fills the rows of one country's medal list. Each row shows the medal image for its type, the
 * sport name and the player name. Child views are looked up once per inflated row and cached in a
 * ViewHolder kept in the view's tag.
 */
package com.zv.baku2015.category.medals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.baku2015.R;

import java.util.List;

public class MedalsInfoArrayListAdapter extends ArrayAdapter<MedalsInfo> {

    private final Activity context;
    private final List<MedalsInfo> list;

    public MedalsInfoArrayListAdapter(Activity context, List<MedalsInfo> list) {
        super(context, R.layout.list_item_medal_info, list);
        this.context = context;
        this.list = list;
    }

    /**
     * The holder caches the row's child views, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        private ImageView medalImageView;
        protected TextView sportNameTextView;
        private TextView playerNameTextView;
    }

    /**
     * This overrides ArrayAdapter.getView with the same signature and reads items straight from
     * the list given to the constructor.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        MedalsInfo item = list.get(position);
        if (convertView == null) {
            LayoutInflater inflator = context.getLayoutInflater();
            view = inflator.inflate(R.layout.list_item_medal_info, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.medalImageView = (ImageView) view.findViewById(R.id.medalNameImageView);
            viewHolder.sportNameTextView = (TextView) view.findViewById(R.id.sportNameTextView);
            viewHolder.playerNameTextView = (TextView) view.findViewById(R.id.playerNameTextView);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }

        final ViewHolder holder = (ViewHolder) view.getTag();

        // An unknown medal type falls back to the history icon inside getMedalImageResourceId.
        holder.medalImageView.setImageResource(item.getMedalImageResourceId());
        holder.sportNameTextView.setText(item.getSportName());
        // String.valueOf turns a null player name into the text "null" and leaves any other value
        // as it is.
        holder.playerNameTextView.setText(String.valueOf(item.getPlayerName()));

        return view;
    }
}

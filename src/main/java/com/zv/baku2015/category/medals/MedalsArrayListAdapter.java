/*
 * Fills the rows of the country medal table. Each row shows the flag, the rank, the country name
 * and the gold, silver, bronze and total counts. A row view is inflated once and its child views
 * are cached in a ViewHolder kept in the view's tag, so recycled rows skip the lookups.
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

public class MedalsArrayListAdapter extends ArrayAdapter<Medals> {
    private final Activity context;
    /**
     * This is the same list handed to super, and getView indexes it directly by position.
     */
    private final List<Medals> list;

    /**
     * The holder caches the row's child views, so findViewById runs only when a row is first
     * inflated.
     */
    private static class ViewHolder {
        private ImageView countryFlagImageView;
        protected TextView countryNameTextView;
        protected TextView goldMedalsTextView;
        protected TextView silverMedalsTextView;
        protected TextView bronzeMedalsTextView;
        protected TextView summMedalsTextView;
        protected TextView rankMedalsLabelTextView;
    }

    public MedalsArrayListAdapter(Activity context, List<Medals> list) {
        super(context, R.layout.list_item_goalscorers, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Medals item = list.get(position);

        if (convertView == null) {
            LayoutInflater inflator = context.getLayoutInflater();
            // Inflating with a null parent means the root layout params in the row XML are not
            // applied.
            view = inflator.inflate(R.layout.list_item_goalscorers, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.countryFlagImageView = (ImageView) view.findViewById(R.id.medalsCountryFlagIconImageView);
            viewHolder.countryNameTextView = (TextView) view.findViewById(R.id.medalsCountryName);
            viewHolder.goldMedalsTextView = (TextView) view.findViewById(R.id.goldMedalsLabelTextView);
            viewHolder.silverMedalsTextView = (TextView) view.findViewById(R.id.silverMedalsLabelTextView);
            viewHolder.bronzeMedalsTextView = (TextView) view.findViewById(R.id.bronzeMedalsLabelTextView);
            viewHolder.summMedalsTextView = (TextView) view.findViewById(R.id.summMedalsLabelTextView);
            viewHolder.rankMedalsLabelTextView = (TextView) view.findViewById(R.id.rankMedalsLabelTextView);
            // The tag is the only link from a row view to its holder, and recycled rows rely on it
            // in the else branch.
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }

        // A new row and a recycled one both get their holder from the tag here, so the binding
        // below is the same for both.
        final ViewHolder holder = (ViewHolder) view.getTag();

        holder.countryFlagImageView.setImageResource(item.getFlag());
        // The rank comes from the list order, not from the data: position 0 shows "1", and
        // position 4 shows "5".
        holder.rankMedalsLabelTextView.setText(String.valueOf(position + 1));
        holder.countryNameTextView.setText(item.getCountryName());
        holder.goldMedalsTextView.setText(item.getGold());
        holder.silverMedalsTextView.setText(item.getSilver());
        holder.bronzeMedalsTextView.setText(item.getBronze());
        // Items are shown without checks, so a "-1" default appears as is.
        holder.summMedalsTextView.setText(item.getSumm());

        return view;
    }

}

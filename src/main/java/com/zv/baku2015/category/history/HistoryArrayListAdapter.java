/*
 * Shows HistoricalEvent objects as rows of list_item_history: the year, then a flag image and a
 * localized country name for the holder and for each of the three places. New rows are inflated
 * only when there is no view to recycle, and their child views are kept in a ViewHolder stored as
 * the row's tag. getView reads items, the same list object handed to the ArrayAdapter constructor.
 */
package com.zv.baku2015.category.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.baku2015.R;

import java.util.ArrayList;

public class HistoryArrayListAdapter extends ArrayAdapter<HistoricalEvent> {
    private final ArrayList<HistoricalEvent> items;
    private final Context context;

    /**
     * Child views of one row, looked up once at inflation so recycled rows skip findViewById.
     */
    static class ViewHolder{
        protected TextView yearTextView;
        protected ImageView countryChampinshipFlagImageView;
        protected TextView countryTextView;
        protected ImageView firstPlaceCountryChampinshipFlagImageView;
        protected TextView firstPlaceCountryTextView;
        protected ImageView secondPlaceCountryChampinshipFlagImageView;
        protected TextView secondPlaceCountryTextView;
        protected ImageView thirdPlaceCountryChampinshipFlagImageView;
        protected TextView thirdPlaceCountryTextView;
    }

    public HistoryArrayListAdapter(Context context, ArrayList<HistoricalEvent> items) {
        // The layout id passed to super is not used for inflation, since this getView inflates the
        // row itself.
        super(context, R.layout.list_item_history, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = null;
        // convertView is null when the list has no row to reuse; then a fresh row and its holder
        // are built.
        if (convertView == null) {
            LayoutInflater inflator = LayoutInflater.from(context);
            view = inflator.inflate(R.layout.list_item_history, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.yearTextView = (TextView) view.findViewById(R.id.yearTextView);
            viewHolder.countryChampinshipFlagImageView = (ImageView) view.findViewById(R.id.countryChampinshipFlagImageView);
            viewHolder.countryTextView = (TextView) view.findViewById(R.id.countryTextView);
            viewHolder.firstPlaceCountryChampinshipFlagImageView = (ImageView) view.findViewById(R.id.firstPlaceCountryChampinshipFlagImageView);
            viewHolder.firstPlaceCountryTextView = (TextView) view.findViewById(R.id.firstPlaceCountryTextView);
            viewHolder.secondPlaceCountryChampinshipFlagImageView = (ImageView) view.findViewById(R.id.secondPlaceCountryChampinshipFlagImageView);
            viewHolder.secondPlaceCountryTextView = (TextView) view.findViewById(R.id.secondPlaceCountryTextView);
            viewHolder.thirdPlaceCountryChampinshipFlagImageView = (ImageView) view.findViewById(R.id.thirdPlaceCountryChampinshipFlagImageView);
            viewHolder.thirdPlaceCountryTextView = (TextView) view.findViewById(R.id.thirdPlaceCountryTextView);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }

        // The cast relies on every recycled row having been created above with a ViewHolder tag.
        ViewHolder holder = (ViewHolder) view.getTag();

        // The first bind of an item resolves and caches its flag ids, so scrolling back to it
        // reuses them.
        HistoricalEvent item = items.get(position);
        holder.yearTextView.setText(item.getYear());
        holder.countryTextView.setText(item.getCountryEventHolder());
        holder.countryChampinshipFlagImageView.setImageResource(item.getFlagEventHolder());

        holder.firstPlaceCountryChampinshipFlagImageView.setImageResource(item.getFlagFirstPlace());
        holder.firstPlaceCountryTextView.setText(item.getCountryFirstPlace());

        holder.secondPlaceCountryChampinshipFlagImageView.setImageResource(item.getFlagSecondPlace());
        holder.secondPlaceCountryTextView.setText(item.getCountrySecondPlace());

        holder.thirdPlaceCountryChampinshipFlagImageView.setImageResource(item.getFlagThirdPlace());
        holder.thirdPlaceCountryTextView.setText(item.getCountryThirdPlace());

        return view;
    }
}

/*
 * Binds a list of Event objects to list_item_event rows showing sport, type icon, info, cluster,
 * time, place and a favorite star. The constructor marks each event as a favorite when the
 * preferences file holds true for its key; tapping a star updates the matching Event and writes
 * the new state back to preferences. The eventIndexTextView in each row carries the server id,
 * which is how the shared star listener finds its event. As an item click listener, the adapter
 * passes the tapped event to EventsFragment.OnEventClick.
 */
package com.zv.baku2015.category.events;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zv.baku2015.R;

import java.util.List;

public class EventsAllListArrayAdapter extends ArrayAdapter<Event> implements AdapterView.OnItemClickListener {

    /**
     * Application context, used for inflation, preferences and string formatting; the activity is
     * kept separately for opening event details.
     */
    private final Context context;
    private List<Event> list;
    /**
     * Preferences and editor are opened once in the constructor and reused by every star click.
     */
    private SharedPreferences favoriteMatchesPrefs = null;
    private SharedPreferences.Editor favoriteMatchesEditor = null;
    private Activity activity = null;

    private View.OnClickListener favoritesButtonClickListener;

    public EventsAllListArrayAdapter(Activity activity, List<Event> list) {
        super(activity.getApplicationContext(), R.layout.list_item_event, list);
        this.activity = activity;
        this.context = activity.getApplicationContext();
        favoriteMatchesPrefs = context.getSharedPreferences(Event.PREFS_FAVORITE_MATCHES, Context.MODE_PRIVATE);
        favoriteMatchesEditor = favoriteMatchesPrefs.edit();
        // Only true values are applied; events whose key is absent or false keep their current
        // flag, which for a new Event is false.
        for (Event event : list) {
            boolean isFavorite = favoriteMatchesPrefs.getBoolean(Event.PREFS_FAVORITE_PREFIX + event.getServerId(), false);
            if (isFavorite) {
                event.setFavorite(isFavorite);
            }
        }
        this.list = list;

        // A single listener serves all rows; it finds its row through the view hierarchy instead
        // of capturing a position.
        favoritesButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CheckBox button = (CheckBox) view;
                    // Relies on the checkbox's direct parent being a LinearLayout that contains
                    // eventIndexTextView; a cast or parse error goes to the catch below before any
                    // state changes.
                    LinearLayout itemView = (LinearLayout) button.getParent();
                    TextView serverIdTextView = (TextView) itemView.findViewById(R.id.eventIndexTextView);
                    // Example: a row showing "42" updates the first event with server id 42 and
                    // writes the key "fav_42".
                    int id = Integer.valueOf(serverIdTextView.getText().toString());
                    for (Event e : EventsAllListArrayAdapter.this.list) {
                        if (e.getServerId() == id) {
                            e.setFavorite(button.isChecked());
                            break;
                        }
                    }
                    // The key is written even when no event in the list matched; commit saves it
                    // synchronously before the click handler returns.
                    favoriteMatchesEditor.putBoolean(Event.PREFS_FAVORITE_PREFIX + id, button.isChecked());
                    favoriteMatchesEditor.commit();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is used directly as an index into the backing list; the event and the activity
        // go to EventsFragment.OnEventClick.
        Event item = list.get(position);
        EventsFragment.OnEventClick(item,activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        // Rows are recycled: inflation and view lookups happen only for a new row, and the
        // ViewHolder stored as its tag gives later reuses the same child views.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.list_item_event, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.eventIndexTextView = (TextView) rowView.findViewById(R.id.eventIndexTextView);
            viewHolder.sportNameTextView = (TextView) rowView.findViewById(R.id.eventName);
            viewHolder.eventTypeImageView = (ImageView) rowView.findViewById(R.id.medalImage);
            viewHolder.eventInfoTextView = (TextView) rowView.findViewById(R.id.eventInfo);
            viewHolder.eventImage = (ImageView) rowView.findViewById(R.id.eventImage);
            viewHolder.clusterTextView = (TextView) rowView.findViewById(R.id.clusterTextView);
            viewHolder.time = (TextView) rowView.findViewById(R.id.timeTextView);
            viewHolder.placeTextView = (TextView) rowView.findViewById(R.id.placeTextView);
            viewHolder.favoriteCheckBox = (CheckBox) rowView.findViewById(R.id.star_button);
            rowView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) rowView.getTag();
        Event item = list.get(position);

        // The server id written here is what the star listener reads back to identify the event.
        holder.eventIndexTextView.setText(String.valueOf(item.getServerId()));
        holder.sportNameTextView.setText(item.getSportName());
        holder.eventTypeImageView.setImageResource(item.GetEventTypeImageResourceId());
        holder.eventInfoTextView.setText(item.getEventInfo());
        holder.eventImage.setImageResource(item.getImageResourceId());
        holder.clusterTextView.setText(item.getClusterFormat(context));
        holder.time.setText(item.getDateFormat(context));
        holder.placeTextView.setText(item.getPlaceFormat(context));
        // setChecked runs before the listener is attached and does not call an OnClickListener, so
        // binding a recycled row writes nothing to preferences.
        holder.favoriteCheckBox.setChecked(item.isFavorite());
        holder.favoriteCheckBox.setOnClickListener(favoritesButtonClickListener);
        return rowView;
    }


    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        protected TextView eventIndexTextView;
        protected TextView sportNameTextView;
        protected ImageView eventTypeImageView;
        protected TextView eventInfoTextView;
        protected ImageView eventImage;
        protected TextView clusterTextView;
        protected TextView time;
        protected TextView placeTextView;
        protected CheckBox favoriteCheckBox;
    }

}

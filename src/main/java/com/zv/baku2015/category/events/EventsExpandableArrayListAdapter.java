/*
 * Feeds an ExpandableListView with named groups of events, one header row per group and one row
 * per event, and opens an event's page when a row is tapped. The constructor reads the favorites
 * preference file once and flags the stored favorites on the events. One shared star listener then
 * writes each toggle to the matching event and to the preferences. Child rows keep the event's
 * server id in a text view so that the listener, which receives only the checkbox, can find its
 * event through the checkbox's parent layout.
 */
package com.zv.baku2015.category.events;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zv.baku2015.R;

import java.util.ArrayList;

/**
 * Also serves as the child click listener, which the fragment registers right after setting the
 * adapter.
 */
public class EventsExpandableArrayListAdapter extends BaseExpandableListAdapter 
	implements ExpandableListView.OnChildClickListener {
    private Context context;
	/**
	 * Held by reference, so favorite flags set here change the caller's Event objects too.
	 */
	private ArrayList<EventsGroup> mGroups;
	private SharedPreferences favoriteMatchesPrefs = null;
	/**
	 * One editor shared by every toggle; each click commits it at once.
	 */
	private SharedPreferences.Editor favoriteMatchesEditor = null;
	private View.OnClickListener favoritesButtonClickListener;
	private Activity activity = null;
	
	
	public EventsExpandableArrayListAdapter(Activity newActivity, ArrayList<EventsGroup> mGroups ) {
		activity = newActivity;
        context = activity.getApplicationContext();
        this.mGroups = mGroups;
		// загружаем избранное
		favoriteMatchesPrefs = context.getSharedPreferences(Event.PREFS_FAVORITE_MATCHES, Context.MODE_PRIVATE);
		favoriteMatchesEditor = favoriteMatchesPrefs.edit();
		// Only ever sets the flag to true, so an event already marked favorite stays marked even
		// if its stored value is false.
		for (EventsGroup group : this.mGroups) {
			for (Event item : group.getEvents()) {
				if (favoriteMatchesPrefs.getBoolean(Event.PREFS_FAVORITE_PREFIX + item.getServerId(), false)) {
					item.setFavorite(true);
				}
			}
		}

		favoritesButtonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					boolean done = false;
					CheckBox button = (CheckBox) view;
					// Expects the checkbox to sit directly in a LinearLayout that also holds
					// eventIndexTextView; any other layout throws, and the catch below drops the
					// toggle.
					LinearLayout layout = (LinearLayout) button.getParent();
					TextView serverIdTextView = (TextView) layout.findViewById(R.id.eventIndexTextView);
					// Reads back the id written by getChildView; text that isn't a number throws
					// NumberFormatException, so nothing is stored.
					int serverId = Integer.valueOf(serverIdTextView.getText().toString());
					// Stops at the first event with this id, so only that one event's flag
					// changes.
					for (EventsGroup group : EventsExpandableArrayListAdapter.this.mGroups) {
						for (Event item : group.getEvents()) {
							if (item.getServerId() == serverId ) {
								item.setFavorite(button.isChecked());
								done = true;
								break;
							}	
						}
						if (done) break;
					}
					// The preference is written whether or not a matching event was found.
					favoriteMatchesEditor.putBoolean(Event.PREFS_FAVORITE_PREFIX + serverId, button.isChecked());
					favoriteMatchesEditor.commit();
				} catch (Exception e) {
		    		e.printStackTrace();
		    	}
			}
		};
		
	}

      @Override
      public int getGroupCount() {
    	  return mGroups.size();
      }

      @Override
      public int getChildrenCount(int groupPosition) {
    	  return mGroups.get(groupPosition).getEvents().size();
      } 

      @Override
      public Object getGroup(int groupPosition) {
            return mGroups.get(groupPosition);
      }

      @Override
      public Object getChild(int groupPosition, int childPosition) {
            return mGroups.get(groupPosition).getEvents().get(childPosition);
      }

      @Override
      public long getGroupId(int groupPosition) {
            return groupPosition;
      }

      @Override
      public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
      }

      @Override
      public boolean hasStableIds() {
            return true;
      }

      @Override
      public View getGroupView(int groupPosition, boolean isExpanded,
                  View convertView, ViewGroup parent) {
    	  if (convertView == null) {
  			LayoutInflater inflater = (LayoutInflater) context
  					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  		  	convertView = inflater.inflate(R.layout.list_item_events_group, null); 
  		  }
    	  TextView dateGroupNameTextView = (TextView) convertView.findViewById(R.id.dateGroupName); 
    	  dateGroupNameTextView.setText(mGroups.get(groupPosition).getName());
            return convertView;
      }

      @Override
      public View getChildView(int groupPosition, int childPosition,
                  boolean isLastChild, View convertView, ViewGroup parent) {
    	  if (convertView == null) {
    			LayoutInflater inflater = (LayoutInflater) context
    					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    			convertView = inflater.inflate(R.layout.list_item_event, null); 
    	  }
    	  // Every view is rewritten because a recycled row may still show another event.
    	  Event event = mGroups.get(groupPosition).getEvents().get(childPosition);
    	  
    	  TextView sportNameTextView = (TextView) convertView.findViewById(R.id.eventName);
    	  sportNameTextView.setText(event.getSportName());
    	  
    	  TextView timeTextView = (TextView) convertView.findViewById(R.id.timeTextView);
    	  timeTextView.setText(event.getDateFormat(context));
    	  
    	  ImageView eventImageView = (ImageView) convertView.findViewById(R.id.eventImage); 
    	  eventImageView.setImageResource(event.getImageResourceId());
    	  
    	  TextView eventInfoTextView = (TextView) convertView.findViewById(R.id.eventInfo);
    	  eventInfoTextView.setText(event.getEventInfo());
    	  
    	  ImageView eventTypeImage = (ImageView) convertView.findViewById(R.id.medalImage);
    	  eventTypeImage.setImageResource(event.GetEventTypeImageResourceId());
    	  
    	  TextView clusterTextView = (TextView) convertView.findViewById(R.id.clusterTextView);
    	  clusterTextView.setText(event.getClusterFormat(context));
    	  
    	  // The star listener reads this server id back to find the event and build the preference
    	  // key.
    	  TextView eventIndexTextView = (TextView) convertView.findViewById(R.id.eventIndexTextView);
    	  eventIndexTextView.setText(String.valueOf(event.getServerId()));
    	  
    	  TextView placeTextView = (TextView) convertView.findViewById(R.id.placeTextView);
    	  placeTextView.setText(event.getPlaceFormat(context));
    	  
    	  CheckBox favoriteCheckBox = (CheckBox) convertView.findViewById(R.id.star_button);
    	  // Set on each bind so a recycled row doesn't keep the previous event's star state.
    	  favoriteCheckBox.setChecked(event.isFavorite());
    	  favoriteCheckBox.setOnClickListener(favoritesButtonClickListener);
    	  
          return convertView;
      }

      @Override
      public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
      }

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
								int groupPosition, int childPosition, long id) {
		EventsFragment.OnEventClick(mGroups.get(groupPosition).getEvents().get(childPosition), activity);
		// Returning false reports the click as unhandled, so the list's default handling still
		// runs.
		return false;
	}

}

/*
 * Shows the events screen. onCreateView draws the cached events from the database right away and
 * then asks the server for fresh ones. OnResult parses the reply, replaces the stored events and
 * redraws. The action bar spinner picks an EventsFilter, and its value decides the view: a flat
 * list for schedule and favorites, or an expandable list grouped by date, sport or cluster. Each
 * redraw reloads all events from the database, and taps on a row in either list go through
 * OnEventClick.
 */
package com.zv.baku2015.category.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.zv.baku2015.R;
import com.zv.baku2015.fragments.BaseFragment;
import com.zv.baku2015.fragments.FragmentType;
import com.zv.baku2015.httpclient.ContentLoader;
import com.zv.baku2015.tutorials.TutorialEventsActivity;
import com.zv.baku2015.tutorials.TutorialPrefsController;
import com.zv.baku2015.utils.ZavlaUtils;

import java.util.ArrayList;

public class EventsFragment extends BaseFragment implements AdapterView.OnItemSelectedListener{  
	private ExpandableListView expandableListView;
	private ListView listView;
	/**
	 * UpdateContent switches on this value, so it has to be set before the first redraw.
	 */
	private EventsFilter currentEventsFilter; 
	
	public EventsFragment() {
		setFragmentType(FragmentType.EVENTS_FRAGMENT);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_events, container, false);
		listView = (ListView) rootView.findViewById(R.id.eventsListView);  
		expandableListView = (ExpandableListView) rootView.findViewById(R.id.eventsExpandableListView);
		currentEventsFilter = EventsFilter.SCHEDULE;
		UpdateContent(rootView);
		// The reply arrives later in OnResult, and the cached events stay on screen until then.
		contentLoader.sendAction(ContentLoader.ServerAction.EVENTS, this);
		
		if (TutorialPrefsController.showEventsTutorial(getActivity())) {
		    getActivity().startActivity(new Intent(getActivity(), TutorialEventsActivity.class));
		}
		
		return rootView;
	}

	@Override
	public void OnResult(String result, boolean isSucceeded) {
		if (isSucceeded) {
			// Only fields marked @Expose are filled, so within EventsJson only the events array is
			// read.
			Gson gson = new GsonBuilder()
    		    .excludeFieldsWithoutExposeAnnotation()
    		    .create();
			EventsJson eventsJson;
			try {
				eventsJson = gson.fromJson(result, EventsJson.class);
			} catch (JsonSyntaxException e) {
				eventsJson = null;
			}
			// An empty reply parses to null; it and a malformed one keep the cached list.
			if (eventsJson == null) {
				return;
			}
			// All stored events are replaced before the list is redrawn from the database, which
			// is skipped once the fragment has left its activity.
			eventsJson.saveToDB();
			if (getActivity() != null) {
				UpdateContent(rootView);
			}
		}
	}
	
	@Override
	protected void UpdateContent(View rootView) {

		EventsJson eventsJson = new EventsJson();
		eventsJson.loadFromDB();
		// SCHEDULE and FAVORITES share the flat list; FAVORITES only narrows the events it holds.
		switch (currentEventsFilter){
			case SCHEDULE:
			case FAVORITES: {
					listView.setVisibility(View.VISIBLE);
					expandableListView.setVisibility(View.GONE);
					ArrayList<Event> events = eventsJson.getEventsList();
					// Uses the same preference file and "fav_" + server id key format as the
					// expandable adapter. Both views set the favorite flags, since a refilled
					// adapter doesn't reread them.
					// загружаем избранное
					SharedPreferences mSettings = getActivity().getSharedPreferences(Event.PREFS_FAVORITE_MATCHES, Context.MODE_PRIVATE);
					ArrayList<Event> favoriteEvents = new ArrayList<Event>();
					for (Event event : events) {
						if (mSettings.getBoolean(Event.PREFS_FAVORITE_PREFIX + event.getServerId(), false)) {
							event.setFavorite(true);
							favoriteEvents.add(event);
						}
					}
					if (currentEventsFilter.equals(EventsFilter.FAVORITES)) {
						events = favoriteEvents;
					}
					// The first pass creates the adapter and its click listener; later passes
					// refill the same adapter in place.
					EventsAllListArrayAdapter adapter = (EventsAllListArrayAdapter) listView.getAdapter();
					if (adapter != null) {
						adapter.clear();
						for (Event event : events) {
							adapter.add(event);
						}
					} else {
						adapter = new EventsAllListArrayAdapter(getActivity(), events);
						listView.setAdapter(adapter);
						listView.setOnItemClickListener(adapter);
					}
					adapter.notifyDataSetChanged();
				}
				break;
			case CALENDAR: {
					listView.setVisibility(View.GONE);  
					expandableListView.setVisibility(View.VISIBLE);
					EventsExpandableArrayListAdapter adapter = 
						new EventsExpandableArrayListAdapter(getActivity(),getEventsByDates(eventsJson.getEventsList()));  
					// Grouped views get a new adapter every time, built from freshly grouped
					// events, after the old child views are cleared.
					expandableListView.removeAllViewsInLayout();
					expandableListView.setAdapter(adapter);  
					expandableListView.setOnChildClickListener(adapter);
				} 
				break; 
			case SPORT_GROUPS:
			case CLUSTERS: {
					listView.setVisibility(View.GONE);  
					expandableListView.setVisibility(View.VISIBLE);  
					EventsExpandableArrayListAdapter adapter = 
						new EventsExpandableArrayListAdapter(getActivity(),getEventsByGroups(eventsJson.getEventsList(), 
								currentEventsFilter == EventsFilter.CLUSTERS)); 
					expandableListView.removeAllViewsInLayout();
					expandableListView.setAdapter(adapter);  
					expandableListView.setOnChildClickListener(adapter);
				} 
				break;  
		}
		ZavlaUtils.updateAdsView(getActivity(), rootView);
	}
	
	/**
	 * An event with a null or empty URL shows the coming-soon message. Otherwise the event page
	 * opens only when the device is online, and a connection error is shown when it isn't. The
	 * method is static so both adapters can call it with their activity.
	 */
	public static void OnEventClick(Event event, Activity activity) {
		if ((event.getUrl() != null) && (event.getUrl().length() != 0)) {
			if (ZavlaUtils.isOnline(activity)) {
				Intent intent = new Intent(activity, EventActivity.class);
				intent.putExtra(EventActivity.EXTRAS_MATCH_URL, event.getUrl() );
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity, activity.getString(R.string.error_internet), Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity, activity.getString(R.string.coming_soon), Toast.LENGTH_LONG).show(); 
		}
	} 
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Cleared so that items already in the menu aren't kept alongside this fragment's items.
		menu.clear();
	    inflater.inflate(R.menu.fragment_events_actionbar, menu);
	    
	    View view = MenuItemCompat.getActionView(menu.findItem(R.id.menu_spinner));
	    if (view instanceof Spinner) {
	        Spinner spinner = (Spinner) view;
	        // Entries come from the events_filter array, whose order has to match the EventsFilter
	        // positions, since onItemSelected maps a position straight to a filter.
	        ArrayAdapter<CharSequence> adapter = 
	        	ArrayAdapter.createFromResource(((ActionBarActivity)getActivity()).getSupportActionBar()
	        		       .getThemedContext(),
	              R.array.events_filter,
	              R.layout.support_simple_spinner_dropdown_item);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spinner.setAdapter(adapter);
	        spinner.setOnItemSelectedListener(this);	      
	    }
	    super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		currentEventsFilter = EventsFilter.valueOf(position);
		UpdateContent(rootView);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	/**
	 * Groups keep the order in which their names first appear, and each event is compared with the
	 * groups found so far. For example, sports A, B, A give group A with the first and third
	 * events and group B with the second.
	 */
	private ArrayList<EventsGroup> getEventsByGroups(ArrayList<Event> events, boolean sortByCluster) {
		ArrayList<EventsGroup> eventsGroups = new ArrayList<EventsGroup>();
		for (Event event : events) {
			String eventGroupName;
			if (sortByCluster) {
				eventGroupName = event.getCluster();
			} else {
				eventGroupName = event.getSportName();
			}
			EventsGroup eventsGroup = null;
			for (EventsGroup group : eventsGroups) {
				if (group.getName().equals(eventGroupName)) {
					eventsGroup = group;
					break;
				}
			}
			if (eventsGroup != null) {
				eventsGroup.getEvents().add(event);
			} else {
				ArrayList<Event> newEventsList = new ArrayList<Event>();
				newEventsList.add(event);
				EventsGroup newGroup = new EventsGroup(eventGroupName, newEventsList);
				eventsGroups.add(newGroup);
			}
		}
		return eventsGroups;
	}
	
	private ArrayList<EventsGroup> getEventsByDates(ArrayList<Event> events) {
		ArrayList<EventsGroup> eventsGroups = new ArrayList<EventsGroup>();
		for (Event event : events) {
			// The key is the text before the first space in the date string; a date with no space
			// uses the whole string. Groups keep the order of first appearance and are not sorted.
			String eventGroupName = event.getDate().split(" ")[0];
			EventsGroup eventsGroup = null;
			for (EventsGroup group : eventsGroups) {
				if (group.getName().equals(eventGroupName)) {
					eventsGroup = group;
					break;
				}
			}
			if (eventsGroup != null) {
				eventsGroup.getEvents().add(event);
			} else {
				ArrayList<Event> newEventsList = new ArrayList<Event>();
				newEventsList.add(event);
				EventsGroup newGroup = new EventsGroup(eventGroupName, newEventsList);
				eventsGroups.add(newGroup);
			}
		}
		return eventsGroups;
	}
}

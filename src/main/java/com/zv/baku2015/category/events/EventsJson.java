/*
 * Holds the parsed events reply and moves it to and from the Event table. saveToDB deletes every
 * stored event and saves the new ones in a single transaction, so a failure part-way through rolls
 * back and the old rows remain. loadFromDB fills the array from the table, and getEventsList
 * copies it into a new list that can be changed.
 */
package com.zv.baku2015.category.events;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.zv.baku2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

public class EventsJson extends BaseJson {
	private RemoveTag[] removeTags;
	private RemoveClassTag[] removeClassTags;
	private ReplaceTag[] replaceTags;
	@Expose
	private Event[] events;
	
	//заменяет события в БД
	@Override
	public void saveToDB() {
		ActiveAndroid.beginTransaction();
	    try	{
	    	new Delete().from(Event.class).execute();
	    	for (Event event : events) {
	    		event.save();
	    	}
        	ActiveAndroid.setTransactionSuccessful();
        }
        finally	{
        	ActiveAndroid.endTransaction();
        }
	}

	//грузит из БД
	@Override
	public void loadFromDB() {  
	    // An empty table gives an empty array, not null.
	    events = new Select().from(Event.class).execute().toArray(new Event[0]);
	}

	public Event[] getEvents() {
		return events;
	}
 
	public ArrayList<Event> getEventsList() {
		return new ArrayList<Event>(Arrays.asList(events));
	}  
}

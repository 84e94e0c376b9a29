package com.zv.baku2015.category.events;

import java.util.ArrayList;

/**
 * A named group of events (a date, a sport or a cluster) for the expandable list.
 */
public class EventsGroup {
	private String name;
	private ArrayList<Event> events;

	public EventsGroup(String name, ArrayList<Event> events) {
		this.name = name;
		this.events = events;
	}

	public String getName() {
		return name;
	}

	public ArrayList<Event> getEvents() {
		return events;
	}
}

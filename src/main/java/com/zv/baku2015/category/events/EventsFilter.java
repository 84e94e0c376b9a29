/*
 * Lists the event list modes and maps a spinner position back to its mode through a lookup table
 * filled once when the enum loads.
 */
package com.zv.baku2015.category.events;

import java.util.HashMap;
import java.util.Map;

public enum EventsFilter {
	CALENDAR(0), SPORT_GROUPS(1), CLUSTERS(2), SCHEDULE(3), FAVORITES(4);
	private int position;

	EventsFilter(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	private static Map<Integer, EventsFilter> map = new HashMap<Integer, EventsFilter>();
	  static {
	    for (EventsFilter filter : EventsFilter.values()) {
	      map.put(filter.getPosition(), filter);
	    }
	  }

	  /**
	   * A position with no mode, for example 5, returns null.
	   */
	  public static EventsFilter valueOf(int index) {
	    return map.get(index);
	  }
}

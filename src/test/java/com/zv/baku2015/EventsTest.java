/*
 * Drives the events section through the whole app. Each test launches MainActivity, opens drawer
 * row 1 and waits for the three calendar date groups before acting. choose selects a spinner entry
 * and waits for the matching list to become visible; groups and schedule then read group names
 * from the expandable list or event texts from the flat list. The tests cover the five spinner
 * views, stars that persist into Favorites and the Schedule, taps that open a page or show a
 * toast, and cached rows shown before any reply.
 */
package com.zv.baku2015;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zv.baku2015.category.events.Event;
import com.zv.baku2015.category.events.EventActivity;
import com.zv.baku2015.category.events.EventsFragment;
import com.zv.baku2015.category.events.EventsJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void theServersEventsShowInEachViewOfTheSpinner() throws Exception {
        MainActivity activity = openEvents();
        Spinner spinner = spinner(activity);
        List<String> filters = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            filters.add(spinner.getAdapter().getItem(i).toString());
        }
        // choose relies on positions 3 and 4, Schedule and Favorites, being shown in the flat list
        // and positions 0 to 2 in the expandable one.
        assertEquals(List.of("Calendar", "Sport groups", "Clusters", "Schedule", "Favorites"), filters);

        assertEquals(List.of("12-06-2015", "13-06-2015", "14-06-2015"), groups(activity));
        choose(activity, 1);
        assertEquals(List.of("Ceremonies", "Archery", "Swimming", "Judo", "Beach Volleyball"), groups(activity));
        choose(activity, 2);
        assertEquals(List.of("Olympic Stadium", "Seaside", "Olympic Park"), groups(activity));
        choose(activity, 3);
        // The flat schedule holds five events, the same number as the five sport groups listed
        // above.
        assertEquals(List.of("Opening Ceremony", "Men's individual ranking round", "Women's 100m freestyle final",
                "Men's -66 kg final", "Women's preliminary round"), schedule(activity));
    }

    @Test
    public void aStarSetInTheCalendarIsListedUnderFavoritesAcrossRuns() throws Exception {
        MainActivity activity = openEvents();
        starTheSwimmingFinal(activity);

        choose(activity, 4);
        assertEquals(List.of("Women's 100m freestyle final"), schedule(activity));
        // A second launch builds a new activity, and the star is still listed, so the star is kept
        // outside any one activity instance.
        MainActivity nextRun = openEvents();
        choose(nextRun, 4);
        assertEquals(List.of("Women's 100m freestyle final"), schedule(nextRun));
    }

    @Test
    public void aStarSetInTheCalendarShowsTickedInTheSchedule() throws Exception {
        MainActivity activity = openEvents();
        starTheSwimmingFinal(activity);

        choose(activity, 3);
        ListView list = (ListView) activity.findViewById(R.id.eventsListView);
        List<Boolean> stars = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView is called with no recycled view, so each row is built fresh and its checkbox
            // reflects the adapter's data rather than a reused row.
            stars.add(((CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.star_button)).isChecked());
        }
        // Index 2 is the swimming final, the only starred event, so it is the only ticked box.
        assertEquals(List.of(false, false, true, false, false), stars);
    }

    @Test
    public void aTapOpensTheEventPageOrTellsWhyNot() throws Exception {
        MainActivity activity = openEvents();
        choose(activity, 3);
        ListView list = (ListView) activity.findViewById(R.id.eventsListView);

        // Row 3 is the judo event, and its page URL is expected in the extra.
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent page = AppDriver.lastStarted();
        assertEquals(EventActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://backend.example/pages/judo-66.html", page.getStringExtra(EventActivity.EXTRAS_MATCH_URL));
        // The beach volleyball event has no page yet.
        list.performItemClick(list.getChildAt(4), 4, 4);
        assertEquals(activity.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());

        // With no active network the same tap shows the connection error. lastStarted then returns
        // null because the call above already drained the earlier intent.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(activity.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppDriver.lastStarted());
    }

    @Test
    public void cachedEventsShowAtOnceAndStayWhenTheReplyFails() throws Exception {
        // Writes one event straight to the database before launch, so the section has something to
        // show before any reply arrives.
        EventsJson cached = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(
                "{\"events\":[{\"id\":\"7\",\"index\":\"1\",\"date\":\"2015-06-20 10:00:00\",\"event_info\":\"Cached final\"}]}",
                EventsJson.class);
        cached.saveToDB();
        MainActivity activity = AppDriver.launch();
        AppDriver.openSection(activity, 1);
        assertEquals(List.of("Cached final"), schedule(activity));

        ((EventsFragment) AppDriver.content(activity)).OnResult("unknown action", false);
        assertEquals(List.of("Cached final"), schedule(activity));
        // The server's reply still arrives afterwards and fills the calendar with its three date
        // groups.
        AppDriver.waitUntil(() -> groups(activity).size() == 3);
    }

    private static MainActivity openEvents() throws Exception {
        MainActivity activity = AppDriver.launch();
        AppDriver.openSection(activity, 1);
        // Three groups means the server's reply has been applied; every test that uses this helper
        // depends on that before it acts.
        AppDriver.waitUntil(() -> groups(activity).size() == 3);
        return activity;
    }

    /** Stars day two's second event in the Calendar view: the swimming final, server id 317. */
    private static void starTheSwimmingFinal(MainActivity activity) throws Exception {
        ExpandableListView calendar = (ExpandableListView) activity.findViewById(R.id.eventsExpandableListView);
        // Once group 1 is expanded, the visible children are day one's header, day two's header,
        // and then day two's events, so index 3 is day two's second event. Waiting for more than
        // three children makes sure that row has been laid out.
        calendar.expandGroup(1);
        AppDriver.waitUntil(() -> calendar.getChildCount() > 3);
        calendar.getChildAt(3).findViewById(R.id.star_button).performClick();
    }

    private static void choose(MainActivity activity, int filter) throws Exception {
        spinner(activity).setSelection(filter);
        // Waiting for the target list to become visible makes sure the spinner's switch has taken
        // effect before anything is read.
        View shown = activity.findViewById(filter >= 3 ? R.id.eventsListView : R.id.eventsExpandableListView);
        AppDriver.waitUntil(() -> shown.getVisibility() == View.VISIBLE);
    }

    /** The group names the expandable list shows. */
    private static List<String> groups(MainActivity activity) {
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.eventsExpandableListView);
        List<String> names = new ArrayList<>();
        // A null adapter, before the section has any data, yields an empty list rather than an
        // exception.
        for (int i = 0; list.getExpandableListAdapter() != null && i < list.getExpandableListAdapter().getGroupCount(); i++) {
            // getGroupView with no recycled view builds the header fresh, and its root view is
            // expected to be a TextView.
            names.add(((TextView) list.getExpandableListAdapter().getGroupView(i, false, null, list)).getText().toString());
        }
        return names;
    }

    /** The events the flat list (Schedule, Favorites) holds. */
    private static List<String> schedule(MainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.eventsListView);
        List<String> events = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            events.add(((Event) list.getAdapter().getItem(i)).getEventInfo());
        }
        return events;
    }

    private static Spinner spinner(MainActivity activity) throws Exception {
        List<Spinner> found = new ArrayList<>();
        // The spinner is found by walking the whole window, and waitUntil keeps retrying until one
        // exists.
        AppDriver.waitUntil(() -> find(activity.getWindow().getDecorView(), found));
        return found.get(0);
    }

    private static boolean find(View view, List<Spinner> found) {
        if (view instanceof Spinner) {
            found.add((Spinner) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), found);
        }
        // Because found is shared across the recursion, this returns true once a spinner has been
        // found anywhere searched so far.
        return !found.isEmpty();
    }
}

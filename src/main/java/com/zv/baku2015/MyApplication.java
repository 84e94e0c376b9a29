/*
 * Runs application-wide setup once per process: it creates the single analytics Tracker that
 * screens fetch through getTracker, then configures and initializes the ActiveAndroid database.
 */
package com.zv.baku2015;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zv.baku2015.category.events.Event;
import com.zv.baku2015.category.medals.Medals;
import com.zv.baku2015.category.medals.MedalsInfo;
import com.zv.baku2015.category.news.NewsItem;
import com.zv.baku2015.category.places.Place;
import com.zv.baku2015.category.statistics.StatisticsHeader;
import com.zv.baku2015.category.statistics.StatisticsItem;
import com.zv.baku2015.category.teams.Team;

public class MyApplication extends Application {

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // Screens read this one tracker through getTracker instead of building their own.
        tracker = analytics.newTracker("UA-00000000-0");
        initializeDatabase();
    }

    /**
     * Only the model classes added here are part of the database configuration passed to
     * ActiveAndroid; a new persisted model must be added to this list before initialize.
     * Protected, so a subclass can replace the setup.
     */
    protected void initializeDatabase() {
        Configuration.Builder confBuilder = new Configuration.Builder(this);
        confBuilder.addModelClasses(Event.class);
        confBuilder.addModelClasses(Medals.class);
        confBuilder.addModelClasses(MedalsInfo.class);
        confBuilder.addModelClasses(NewsItem.class);
        confBuilder.addModelClasses(StatisticsItem.class);
        confBuilder.addModelClasses(StatisticsHeader.class);
        confBuilder.addModelClasses(Place.class);
        confBuilder.addModelClasses(Team.class);

        ActiveAndroid.initialize(confBuilder.create());
    }

    public Tracker getTracker() {
        return tracker;
    }
}

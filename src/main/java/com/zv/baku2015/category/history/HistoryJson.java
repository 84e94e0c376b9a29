/*
 * Carries the array found under the JSON key "history" and moves it to and from the History table.
 * saveToDB deletes every stored event and saves the new ones inside one transaction, while
 * loadFromDB overwrites the array with all stored rows.
 */
package com.zv.baku2015.category.history;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.baku2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

public class HistoryJson extends BaseJson{

    @Expose
    @SerializedName("history")
    private HistoricalEvent[] historicalEvents;

    public HistoricalEvent[] getHistoricalEvents() {
        return historicalEvents;
    }

    /**
     * Returns a new modifiable list, so the adapter's clear and add leave the array alone; a null
     * array, as before any load or parse, throws.
     */
    public ArrayList<HistoricalEvent> getHistoricalEventsList() {
        return new ArrayList<>(Arrays.asList(historicalEvents));
    }

    @Override
    public void saveToDB() {
        ActiveAndroid.beginTransaction();
        try {
            new Delete().from(HistoricalEvent.class).execute();

            for(HistoricalEvent h : historicalEvents) {
                h.save();
            }

            // Reached only if the delete and every save succeed; otherwise endTransaction in the
            // finally block rolls back and the old rows remain.
            ActiveAndroid.setTransactionSuccessful();
        }
        finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void loadFromDB() {
        historicalEvents = new Select().from(HistoricalEvent.class).execute().toArray(new HistoricalEvent[] {});
    }
}

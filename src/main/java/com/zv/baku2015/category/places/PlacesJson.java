/*
 * Wraps the "place" array of a places response and syncs it with the local database. After Gson
 * fills places, saveToDB replaces every stored Place with them in one transaction. loadFromDB
 * refills places from the table, so callers can display cached data without a network result.
 * places stays null until one of these has run.
 */
package com.zv.baku2015.category.places;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.baku2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

public class PlacesJson extends BaseJson {

    @Expose
    @SerializedName("place")
    private Place[] places;

    public Place[] getPlaces() {
        return places;
    }

    public ArrayList<Place> getPlacesList() {
        // Copies into a fresh ArrayList so callers can add or remove without touching the backing
        // array; throws NullPointerException if places was never filled.
        return new ArrayList<Place>(Arrays.asList(places));
    }

    @Override
    public void saveToDB() {

        // Delete and inserts share one transaction: endTransaction without
        // setTransactionSuccessful rolls back, so a failing save leaves the old rows in place.
        ActiveAndroid.beginTransaction();
        try {
            new Delete().from(Place.class).execute();

            for (Place place : places) {
                place.save();
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void loadFromDB() {
        // The empty typed array only supplies the element type; toArray allocates one of the right
        // size.
        places = new Select().from(Place.class).execute().toArray(new Place[0]);
    }
}

/*
 * Holds the medals reply: a country array and a medal-info array, which Gson fills from the
 * "countries" and "info" keys. saveToDB replaces both tables in one transaction, and loadFromDB
 * reads all rows back into the arrays. Both getters return a new ArrayList, and they need the
 * arrays to be set first by parsing or by loadFromDB.
 */
package com.zv.baku2015.category.medals;

import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.zv.baku2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

public class MedalsJson extends BaseJson {

    @Expose
    private Medals[] countries;

    @Expose
    private MedalsInfo[] info;

    public MedalsJson() {
    }


    public ArrayList<Medals> getMedalItemsList() {
        // Arrays.asList throws NullPointerException while countries is still null, as it is right
        // after the constructor.
        return new ArrayList<Medals>(Arrays.asList(countries));
    }

    public ArrayList<MedalsInfo> getInfosList() {
        return new ArrayList<MedalsInfo>(Arrays.asList(info));
    }

    @Override
    public void saveToDB() {
        // If any delete or save throws, setTransactionSuccessful is skipped, endTransaction rolls
        // back, and the old rows stay.
        ActiveAndroid.beginTransaction();
        try {
            // Every old row is deleted first, so the table ends up holding exactly the rows in
            // this reply.
            new Delete().from(Medals.class).execute();

            for (Medals medals : countries) {
                medals.save();
            }

            new Delete().from(MedalsInfo.class).execute();

            Log.d(getClass().getSimpleName(), " save info.length = " + info.length);

            for (MedalsInfo medalsInfo : info) {
                medalsInfo.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void loadFromDB() {
        // Passing a zero-length array makes toArray allocate one of the right size, and the rows
        // come in whatever order Select returns them, with no ordering applied.
        countries = new Select().from(Medals.class).execute().toArray(new Medals[0]);
        info = new Select().from(MedalsInfo.class).execute().toArray(new MedalsInfo[0]);

        Log.d(getClass().getSimpleName(), "loadFromDB info.length = " + info.length);
    }
}

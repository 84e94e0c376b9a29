/*
 * Holds a statistics response: column headers plus per-team rows, both persisted through
 * ActiveAndroid. saveToDB replaces the stored headers and rows in a single transaction; loadFromDB
 * reads them back into the arrays. getStatisticsByGroups splits the rows into groups for
 * StatisticsTable. Both arrays are null until Gson fills them or loadFromDB runs, and the list
 * getters throw NullPointerException before that.
 */
package com.zv.baku2015.category.statistics;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.baku2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

public class StatisticsJson extends BaseJson{

    @Expose
    @SerializedName("headers")
    private StatisticsHeader[] headers;

    @Expose
    @SerializedName("stats")
    private StatisticsItem[] statistics;


    @Override
    public void saveToDB() {

        // One transaction covers both tables, so a failure anywhere rolls back headers and rows
        // together.
        ActiveAndroid.beginTransaction();
        try {
            new Delete().from(StatisticsHeader.class).execute();

            for (StatisticsHeader header : headers) {
                header.save();
            }

            new Delete().from(StatisticsItem.class).execute();

            for (StatisticsItem item : statistics) {
                item.save();
            }


            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void loadFromDB() {

        // Rows come back in whatever order the Select returns, and that order decides group and
        // row order in the table.
        headers = new Select().from(StatisticsHeader.class).execute().toArray(new StatisticsHeader[0]);

        statistics = new Select().from(StatisticsItem.class).execute().toArray(new StatisticsItem[0]);

    }

    public ArrayList<StatisticsHeader> getHeaders() {
        return new ArrayList<StatisticsHeader>(Arrays.asList(headers));
    }

    public ArrayList<StatisticsItem> getStatistics() {
        return new ArrayList<StatisticsItem>(Arrays.asList(statistics));
    }

    /**
     * Groups by equal getGroupName values, keeping first-appearance order for both groups and
     * items. Example: items with groups A, B, A give [A: item1, item3] and [B: item2]. Each item
     * scans the groups found so far, which is linear in their number.
     */
    public ArrayList<StatisticsGroup> getStatisticsByGroups() {
        ArrayList<StatisticsGroup> statisticsGroups = new ArrayList<>();

        for (StatisticsItem statisticsItem : statistics) {
            StatisticsGroup statisticsGroup = null;

            for (StatisticsGroup group : statisticsGroups) {
                if (group.getName().equals(statisticsItem.getGroupName())) {
                    statisticsGroup = group;
                    break;
                }
            }

            if (statisticsGroup != null) {
                statisticsGroup.getItems().add(statisticsItem);
            } else {
                ArrayList<StatisticsItem> newItemsList = new ArrayList<>();
                newItemsList.add(statisticsItem);

                // The first item of a group supplies the group name.
                StatisticsGroup newStatisticsGroup = new StatisticsGroup(statisticsItem.getGroupName(), newItemsList);
                statisticsGroups.add(newStatisticsGroup);
            }

        }


        return statisticsGroups;

    }


}

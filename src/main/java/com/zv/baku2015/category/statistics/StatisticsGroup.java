package com.zv.baku2015.category.statistics;

import java.util.ArrayList;

/**
 * A named group's standings, in the order the items arrived.
 */
public class StatisticsGroup {
    private String name;
    private ArrayList<StatisticsItem> items;

    public StatisticsGroup(String name, ArrayList<StatisticsItem> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public ArrayList<StatisticsItem> getItems() {
        return items;
    }
}

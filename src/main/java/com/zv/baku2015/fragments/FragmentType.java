/*
 * Lists the drawer sections, giving each one a position index, a string resource for its name and
 * a drawable for its icon. A static map built from values() lets valueOf(int) turn a drawer
 * position back into a section. The indices run from 0 to 7 in declaration order.
 */
package com.zv.baku2015.fragments;

import android.os.Build;
import android.util.Log;

import com.zv.baku2015.R;

import java.util.HashMap;
import java.util.Map;

public enum FragmentType {
    MAIN_FRAGMENT(0, R.string.main_section, R.drawable.category_icon_main),
    EVENTS_FRAGMENT(1, R.string.events_section, R.drawable.category_icon_events),
    TEAMS_FRAGMENT(2, R.string.teams_section, R.drawable.category_icon_teams),
    GOALSCORERS_FRAGMENT(3, R.string.goalscorers_section, R.drawable.category_icon_history),
    PLACES_FRAGMENT(4, R.string.places_section, R.drawable.category_icon_places),
    NEWS_FRAGMENT(5, R.string.news_section, R.drawable.category_icon_news),
    TWITTER_FRAGMENT(6, R.string.twitter_section, R.drawable.category_icon_twitter),
    INSTAGRAM_FRAGMENT(7, R.string.instagram_section, R.drawable.category_icon_instagram);

    private int index;
    private int nameStringId = -1;
    private int iconResourceId = -1;

    FragmentType(int index, int nameStringId, int iconResourceId){
        this.index = index;
        this.nameStringId = nameStringId;
        this.iconResourceId = iconResourceId;
    }


    /**
     * Filled by the static block after all constants exist. Because the indices are distinct, no
     * entry replaces another.
     */
    private static Map<Integer, FragmentType> map = new HashMap<>();
    static {
        for (FragmentType fragmentType : FragmentType.values()) {
            map.put(fragmentType.getIndex(), fragmentType);
        }
    }

    public int getIndex() {
        return index;
    }

    public int getNameStringId() {
        return nameStringId;
    }

    /**
     * Overloads the built-in valueOf(String) with an int key. For an index outside 0..7, map.get
     * returns null, and the toString call inside the log statement then throws
     * NullPointerException before the return is reached.
     */
    public static FragmentType valueOf(int index) {
        Log.d(Build.PRODUCT, map.get(index).toString());
        return map.get(index);
    }

    public int getIconResourceId() {
        return iconResourceId;
    }
}

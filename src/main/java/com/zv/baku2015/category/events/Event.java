/*
 * Holds one scheduled competition entry as an ActiveAndroid row in the Events table, filled by
 * Gson from JSON fields; each string field defaults to "-1" when nothing sets it. Getters add
 * presentation: the date is converted to local time, cluster and place are inserted into string
 * resource patterns, and icons are chosen from the sport name and the event type. isFavorite is
 * not stored with the row; adapters set it from shared preferences using PREFS_FAVORITE_PREFIX
 * plus the server id.
 */
package com.zv.baku2015.category.events;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.baku2015.R;
import com.zv.baku2015.utils.ContentUtils;
import com.zv.baku2015.utils.StringUtils;

@Table(name = "Events")
public class Event extends Model {

    /**
     * Kept as a string; getServerId parses it, so the default "-1" gives -1 and a non-numeric
     * value throws NumberFormatException.
     */
    @Column(name = "server_id")
    @Expose
    private String id = "-1";
    @Column(name = "idx")
    @Expose
    private String index = "-1";
    @Column(name = "date")
    @Expose
    private String date = "-1";
    @Column(name = "url")
    @Expose
    private String url = "-1";
    @Column(name = "sport_name")
    @SerializedName("sport_name")
    @Expose
    private String sportName = "-1";
    @Column(name = "sport_name_short")
    @SerializedName("sport_name_short")
    @Expose
    private String sportNameShort = "-1";
    @Column(name = "event_type")
    @SerializedName("event_type")
    @Expose
    private String eventType = "-1";
    @Column(name = "event_info")
    @SerializedName("event_info")
    @Expose
    private String eventInfo = "-1";
    @Column(name = "cluster")
    @SerializedName("cluster")
    @Expose
    private String cluster = "-1";
    @Column(name = "place")
    @SerializedName("place")
    @Expose
    private String place = "-1";
    /**
     * No Column or Expose annotation, so this flag lives only in memory and must be restored from
     * preferences after loading.
     */
    private boolean isFavorite;

    /**
     * Preference key is this prefix plus the server id, for example "fav_42" for id 42, stored in
     * the file named by PREFS_FAVORITE_MATCHES.
     */
    public static final String PREFS_FAVORITE_PREFIX = "fav_";
    public static final String PREFS_FAVORITE_MATCHES = "favorite_events";

    public int getServerId() {
        return Integer.valueOf(id);
    }

    public String getIndex() {
        return index;
    }

    /**
     * Converts the stored string through StringUtils on each call; the raw value is never
     * overwritten.
     */
    public String getDate() {
        return StringUtils.convertDateStringToLocalTime(date);
    }

    /**
     * Inserts the converted local date into the date_pattern resource.
     */
    public String getDateFormat(Context context) {
        return String.format(context.getString(R.string.date_pattern), getDate());
    }

    public String getUrl() {
        return url;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getSportName() {
        return sportName;
    }

    public String getSportNameShort() {
        return sportNameShort;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventInfo() {
        return eventInfo;
    }

    public String getCluster() {
        return cluster;
    }

    public String getClusterFormat(Context context) {
        return String.format(context.getString(R.string.cluster_pattern), cluster);
    }

    public String getPlace() {
        return place;
    }

    public String getPlaceFormat(Context context) {
        return String.format(context.getString(R.string.place_pattern), place);
    }

    public int getImageResourceId() {
        return ContentUtils.getSportIconByName(getSportName());
    }

    /**
     * "medal" and "ceremony" get their own drawables; any other type, including the default "-1",
     * shows the statistics icon.
     */
    public int GetEventTypeImageResourceId() {
        int resId;
        switch (getEventType()) {
            case "medal":
                resId = R.drawable.medal;
                break;
            case "ceremony":
                resId = R.drawable.ceremony;
                break;
            default:
                resId = R.drawable.category_icon_statistics;
                break;
        }
        return resId;
    }
}

/*
 * Holds one championship history entry that ActiveAndroid stores in the "History" table and Gson
 * fills from JSON; a Gson built with excludeFieldsWithoutExposeAnnotation reads only the @Expose
 * fields. Each of four slots (the event holder, then first, second and third place) has a flag key
 * plus an English and a Russian country name. The flag getters turn the key into a drawable
 * resource id through ContentUtils once and cache it in an unstored int field. The country getters
 * let StringUtils pick the name for the current locale. Every string field starts as "-1" until
 * JSON or the database supplies a value.
 */
package com.zv.baku2015.category.history;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.baku2015.utils.ContentUtils;
import com.zv.baku2015.utils.StringUtils;

@Table(name = "History")
public class HistoricalEvent extends Model {

    /**
     * Server-side id kept as text in column server_id; its getter is getJsonId because Model
     * already declares getId for the row id, and a String getId would not compile against it.
     */
    @Column(name = "server_id")
    @Expose
    private String id = "-1";

    @Column(name = "year")
    @Expose
    private String year = "-1";

    /**
     * Suffix 0 in the JSON keys and column names is the event holder; suffixes 1 to 3 are the
     * places in order.
     */
    @Column(name = "flag_0")
    @Expose
    @SerializedName("flag_0")
    private String flagEventHolder = "-1";

    @Column(name = "country_0_en")
    @Expose
    @SerializedName("country_0_en")
    private String countryEventHolderEn = "-1";

    @Column(name = "country_0_ru")
    @Expose
    @SerializedName("country_0_ru")
    private String countryEventHolderRu = "-1";

    @Column(name = "flag_1")
    @Expose
    @SerializedName("flag_1")
    private String flagFirstPlace = "-1";

    @Column(name = "country_1_en")
    @Expose
    @SerializedName("country_1_en")
    private String countryFirstPlaceEn = "-1";

    @Column(name = "country_1_ru")
    @Expose
    @SerializedName("country_1_ru")
    private String countryFirstPlaceRu = "-1";

    @Column(name = "flag_2")
    @Expose
    @SerializedName("flag_2")
    private String flagSecondPlace = "-1";

    @Column(name = "country_2_en")
    @Expose
    @SerializedName("country_2_en")
    private String countrySecondPlaceEn = "-1";

    @Column(name = "country_2_ru")
    @Expose
    @SerializedName("country_2_ru")
    private String countrySecondPlaceRu = "-1";

    @Column(name = "flag_3")
    @Expose
    @SerializedName("flag_3")
    private String flagThirdPlace = "-1";

    @Column(name = "country_3_en")
    @Expose
    @SerializedName("country_3_en")
    private String countryThirdPlaceEn = "-1";

    @Column(name = "country_3_ru")
    @Expose
    @SerializedName("country_3_ru")
    private String countryThirdPlaceRu = "-1";

    private int flagFirstPlaceResourceId = Integer.MIN_VALUE;
    private int flagSecondPlaceResourceId = Integer.MIN_VALUE;
    private int flagThirdPlaceResourceId = Integer.MIN_VALUE;
    private int flagEventHolderResourceId = Integer.MIN_VALUE;

    public String getJsonId() {
        return id;
    }
    public String getYear() {
        return year;
    }

    /**
     * Resolves on first call and returns the cached id after that; if ContentUtils itself returns
     * Integer.MIN_VALUE, the lookup simply runs again on the next call.
     */
    public int getFlagEventHolder() {
        if (flagEventHolderResourceId == Integer.MIN_VALUE)
            flagEventHolderResourceId = ContentUtils.getCountryFlagResourceId(flagEventHolder);

        return flagEventHolderResourceId;
    }

    /**
     * Not cached, unlike the flags, so the name follows whatever locale StringUtils sees at each
     * call.
     */
    public String getCountryEventHolder() {
        return StringUtils.getStringByCurrentLocale(countryEventHolderEn, countryEventHolderRu);
    }

    public int getFlagFirstPlace() {
        if (flagFirstPlaceResourceId == Integer.MIN_VALUE)
            flagFirstPlaceResourceId = ContentUtils.getCountryFlagResourceId(flagFirstPlace);

        return flagFirstPlaceResourceId;
    }

    public String getCountryFirstPlace() {
        return StringUtils.getStringByCurrentLocale(countryFirstPlaceEn, countryFirstPlaceRu);
    }

    public int getFlagSecondPlace() {
        if (flagSecondPlaceResourceId == Integer.MIN_VALUE)
            flagSecondPlaceResourceId = ContentUtils.getCountryFlagResourceId(flagSecondPlace);

        return flagSecondPlaceResourceId;
    }

    public String getCountrySecondPlace() {
        return StringUtils.getStringByCurrentLocale(countrySecondPlaceEn, countrySecondPlaceRu);
    }

    public int getFlagThirdPlace() {
        if (flagThirdPlaceResourceId == Integer.MIN_VALUE)
            flagThirdPlaceResourceId = ContentUtils.getCountryFlagResourceId(flagThirdPlace);

        return flagThirdPlaceResourceId;
    }

    public String getCountryThirdPlace() {
        return StringUtils.getStringByCurrentLocale(countryThirdPlaceEn, countryThirdPlaceRu);
    }
}

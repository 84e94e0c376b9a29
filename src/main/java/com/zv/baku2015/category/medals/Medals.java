/*
 * Holds one row of the country medal table, stored by ActiveAndroid in the "Goalscorers" table and
 * filled by Gson from the server reply. All counts are kept as strings and shown as they are. Each
 * field starts as "-1", and it keeps that value when the JSON has no such key.
 */
package com.zv.baku2015.category.medals;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.baku2015.utils.ContentUtils;

@Table(name = "Goalscorers")
public class Medals extends Model {

    @Expose
    @SerializedName("country_name")
    @Column(name = "country_name")
    private String countryName = "-1";

    @Expose
    @Column(name = "summ")
    private String summ = "-1";

    @Expose
    @SerializedName("flag_name")
    @Column(name = "flag_name")
    private String flag = "-1";

    @Expose
    @SerializedName("bronze")
    @Column(name = "bronze")
    private String bronze = "-1";

    @Expose
    @SerializedName("silver")
    @Column(name = "silver")
    private String silver = "-1";

    @Expose
    @SerializedName("gold")
    @Column(name = "gold")
    private String gold = "-1";

    public String getSumm() {
        return this.summ;
    }

    /**
     * Turns the stored flag name into a drawable resource id through ContentUtils, so callers get
     * an int they can pass straight to setImageResource.
     */
    public int getFlag() {
        return ContentUtils.getCountryFlagResourceId(this.flag);
    }

    public String getCountryName() {
        return this.countryName;
    }

    public String getGold() {
        return  gold;
    }

    public String getSilver() {
        return silver;
    }

    public String getBronze() {
        return bronze;
    }
}

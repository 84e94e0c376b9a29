/*
 * Holds one medal won: the country, the player, the medal type and the sport. It is stored by
 * ActiveAndroid in the "GoalscorerInfos" table and filled by Gson from the server reply. Each
 * field starts as "-1" when the JSON has no such key. MedalsInfoActivity links these rows to a
 * country by comparing countryName with the name it is given.
 */
package com.zv.baku2015.category.medals;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.baku2015.R;

@Table(name = "GoalscorerInfos")
public class MedalsInfo extends Model {

    @Expose
    @SerializedName("country_name")
    @Column(name = "country_name")
    private String countryName = "-1";

    @Expose
    @SerializedName("player_name")
    @Column(name = "player_name")
    private String playerName = "-1";

    @Expose
    @SerializedName("medal_type")
    @Column(name = "medal_type")
    private String medalType = "-1";

    @Expose
    @SerializedName("sport_name")
    @Column(name = "sport_name")
    private String sportName = "-1";


    public String getCountryName() {
        return countryName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getMedalType() {
        return medalType;
    }

    public String getSportName() {
        return sportName;
    }

    /**
     * Picks the medal image by an exact, case-sensitive match on the type: "gold" gives
     * gold_medal. Any other value, such as "Gold" or the "-1" default, falls back to
     * category_icon_history.
     */
    public int getMedalImageResourceId() {
        int medalImageResourceId;
        switch (getMedalType()) {
            case "gold":
                medalImageResourceId = R.drawable.gold_medal;
                break;
            case "silver":
                medalImageResourceId = R.drawable.silver_medal;
                break;
            case "bronze":
                medalImageResourceId = R.drawable.bronze_medal;
                break;
            default:
                medalImageResourceId = R.drawable.category_icon_history;
                break;
        }
        return medalImageResourceId;
    }
}

/*
 * Maps one team's statistics row to the "Statistics" table through ActiveAndroid and Gson. Every
 * value is kept as a String, defaulting to "-1", and StatisticsTable shows them as-is. Team and
 * group names exist in English and Russian and are picked through StringUtils; the flag string is
 * turned into an image resource through ContentUtils. StatisticsJson groups items by the localized
 * group name.
 */
package com.zv.baku2015.category.statistics;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.baku2015.utils.ContentUtils;
import com.zv.baku2015.utils.StringUtils;

@Table(name = "Statistics")
public class StatisticsItem extends Model {

    @Expose
    @Column(name = "m")
    private String m = "-1";

    @Expose
    @SerializedName("team_ru")
    @Column(name = "team_ru")
    private String teamNameRu = "-1";

    @Expose
    @SerializedName("team_en")
    @Column(name = "team_en")
    private String teamNameEn = "-1";

    @Expose
    @SerializedName("team_flag")
    @Column(name = "team_flag")
    private String teamFlag = "-1";

    @Expose
    @Column(name = "gp")
    private String gp = "-1";

    @Expose
    @Column(name = "w")
    private String w = "-1";

    @Expose
    @Column(name = "otw")
    private String otw = "-1";

    @Expose
    @Column(name = "otl")
    private String otl = "-1";

    @Expose
    @Column(name = "l")
    private String l = "-1";

    @Expose
    @SerializedName("gf_ga")
    @Column(name = "gf_ga")
    private String gfGa = "-1";

    @Expose
    @Column(name = "pts")
    private String pts = "-1";

    /**
     * The localized form of these two drives grouping: items whose getGroupName results are equal
     * share one group in the table.
     */
    @Expose
    @SerializedName("group_name_ru")
    @Column(name = "group_name_ru")
    private String groupNameRu = "-1";

    @Expose
    @SerializedName("group_name_en")
    @Column(name = "group_name_en")
    private String groupNameEn = "-1";


    public String getTeamName() {
        return StringUtils.getStringByCurrentLocale(teamNameEn, teamNameRu);
    }

    /**
     * Returns the id that StatisticsTable passes straight to ImageView.setImageResource.
     */
    public int getTeamFlag() {
        return ContentUtils.getCountryFlagResourceId(teamFlag);
    }

    public String getGroupName() {
        return StringUtils.getStringByCurrentLocale(groupNameEn, groupNameRu);
    }

    /**
     * Raw strings from JSON or the database; nothing here parses or checks them.
     */
    public String getM() {
        return m;
    }

    public String getGp() {
        return gp;
    }

    public String getW() {
        return w;
    }

    public String getOtw() {
        return otw;
    }

    public String getOtl() {
        return otl;
    }

    public String getL() {
        return l;
    }

    public String getGfGa() {
        return gfGa;
    }

    public String getPts() {
        return pts;
    }
}

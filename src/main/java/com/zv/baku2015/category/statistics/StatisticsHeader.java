/*
 * Maps one statistics column header, with English and Russian name and description, to the
 * "StatisticsHeaders" table via ActiveAndroid and Gson. Every field defaults to "-1" when the JSON
 * omits its key.
 */
package com.zv.baku2015.category.statistics;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.baku2015.utils.StringUtils;

@Table(name = "StatisticsHeaders")
public class StatisticsHeader extends Model {

    @Expose
    @SerializedName("param_name")
    @Column(name = "param_name")
    private String paramName = "-1";

    @Expose
    @SerializedName("name_ru")
    @Column(name = "name_ru")
    private String nameRu = "-1";

    @Expose
    @SerializedName("name_en")
    @Column(name = "name_en")
    private String nameEn = "-1";

    @Expose
    @SerializedName("description_ru")
    @Column(name = "description_ru")
    private String descriptionRu = "-1";

    @Expose
    @SerializedName("description_en")
    @Column(name = "description_en")
    private String descriptionEn = "-1";

    /**
     * Passes the English then Russian description to StringUtils.getStringByCurrentLocale;
     * StatisticsTable prints the result below the table unless it is empty.
     */
    public String getDescription() {
        return StringUtils.getStringByCurrentLocale(descriptionEn, descriptionRu);
    }

    /**
     * Text for one header cell, chosen the same way from the English and Russian names.
     */
    public String getName() {
        return StringUtils.getStringByCurrentLocale(nameEn, nameRu);
    }

    /**
     * Returned unchanged, with no locale choice.
     */
    public String getParamName() {
        return paramName;
    }
}

/*
 * Maps one place record, deserialised by Gson from @Expose fields, to ActiveAndroid's "Places"
 * table. Both fields default to "-1" and keep that value when the JSON lacks the key.
 */
package com.zv.baku2015.category.places;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "Places")
public class Place extends Model {


    @Expose
    @SerializedName("place_name")
    @Column(name = "place_name")
    private String placeName = "-1";

    @Expose
    @Column(name = "coordinates")
    private String coordinates = "-1";


    public String getPlaceName() {
        return placeName;
    }

    /**
     * Splits on exactly ", " (comma then space) and parses both halves, so "40.4, 49.8" gives
     * LatLng(40.4, 49.8). A value without that separator, such as the "-1" default, yields one
     * part, and index 1 throws ArrayIndexOutOfBoundsException; a non-numeric part throws
     * NumberFormatException.
     */
    public LatLng getCoordinates() {
        String[] latLngArray = coordinates.split(", ");
        return new LatLng(Double.parseDouble(latLngArray[0]), Double.parseDouble(latLngArray[1]));
    }
}

// Stand-in for Google Maps' LatLng: maps is served only as 17.0.0, whose classes need play-services-basement 17,
// which clashes with the 8.4.0 Play services the app uses. Plain data: a point in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

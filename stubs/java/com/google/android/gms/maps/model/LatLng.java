package com.google.android.gms.maps.model;

/**
 * Stands in for LatLng (Play services maps, not served by the registry): a latitude and longitude in
 * degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

package com.google.android.gms.maps.model;

/**
 * Stands in for MarkerOptions (Play services maps, not served by the registry): describes a marker
 * to add.
 */
public final class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        return this;
    }
}

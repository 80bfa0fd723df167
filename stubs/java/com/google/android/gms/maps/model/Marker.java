package com.google.android.gms.maps.model;

/**
 * Stands in for Marker (Play services maps, not served by the registry): a marker added to the map.
 */
public final class Marker {

    public Marker() {
    }
}

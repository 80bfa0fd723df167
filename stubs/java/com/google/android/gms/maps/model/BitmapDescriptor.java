package com.google.android.gms.maps.model;

/**
 * Stands in for BitmapDescriptor (Play services maps, not served by the registry): the image of a
 * marker.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}

package com.google.android.gms.maps.model;

/**
 * Stands in for BitmapDescriptorFactory (Play services maps, not served by the registry): makes
 * marker images.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}

package com.google.android.gms.maps;

/**
 * Stands in for CameraUpdate (Play services maps, not served by the registry): a camera move.
 */
public final class CameraUpdate {

    CameraUpdate() {
    }
}

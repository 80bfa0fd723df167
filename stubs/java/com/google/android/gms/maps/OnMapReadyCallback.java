package com.google.android.gms.maps;

/**
 * Stands in for OnMapReadyCallback (Play services maps, not served by the registry): told when the map can be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}

package com.google.android.gms.maps;

/**
 * Stands in for UiSettings (Play services maps, not served by the registry): the map's control and
 * gesture switches, which change nothing on a map that is not drawn.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}

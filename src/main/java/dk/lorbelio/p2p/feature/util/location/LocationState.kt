package dk.lorbelio.p2p.feature.util.location

import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException

/**
 * States published by DeviceLocationObserver. Unavailable covers both lost availability and
 * results without a location.
 */
sealed class LocationState {

    /**
     * State indicating that we are retrieving the location of the device.
     */
    object Loading : LocationState()

    /**
     * State indicating that we cannot retrieve the users location.
     */
    object Unavailable : LocationState()

    /**
     * State containing a valid Location object.
     *
     * @param location Current location of the device
     */
    data class Loaded(
        val location: Location,
    ) : LocationState()

    /**
     * State indicating that the device location settings are not configured correctly.
     *
     * @param exception Indicates if the location settings need to be resolved
     * by showing a dialog to the user
     */
    data class InvalidLocationSettings(
        val exception: ResolvableApiException,
    ) : LocationState()
}

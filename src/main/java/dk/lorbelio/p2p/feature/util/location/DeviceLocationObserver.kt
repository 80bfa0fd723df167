package dk.lorbelio.p2p.feature.util.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task

/**
 * Receives location updates itself as the LocationCallback and publishes them through
 * locationState.
 */
open class DeviceLocationObserver(
    private val lifecycle: Lifecycle,
    val context: Context
) : LocationCallback(), LifecycleObserver {

    /** Utility class providing a facade for location APIs */
    private var locationClient: FusedLocationProviderClient? = null

    /** Request describing the interval and priority of location updates */
    private var locationRequest: LocationRequest? = null

    /** Backing field indicating whether we are subscribed to Location updates. */
    private var observing: Boolean = false

    /** Livedata used to propagate state changes to clients. */
    val locationState = MutableLiveData<LocationState>()

    /** Interval in milliseconds of how often location data is to be retrieved. */
    private val updateIntervalMillis = 30_000L

    /**
     * Shared method to instantiate the clients used for working with the API.
     */
    private fun initClients() {
        locationClient = LocationServices.getFusedLocationProviderClient(context)
        // Updates every 30 seconds (30_000 ms) at high accuracy. The client and request are
        // rebuilt on every startObserving.
        locationRequest = LocationRequest
            .create()
            .setInterval(updateIntervalMillis)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    /**
     * Convenience method to check for and set a location error if the exception indicates
     * that the location settings needs to be resolved
     */
    private fun handleSettingsFailure(exception: Exception) {
        // Resolvable failures are published as invalid settings. Other failures publish Unavailable.
        if (exception is ResolvableApiException) {
            locationState.value = LocationState.InvalidLocationSettings(exception)
        } else {
            locationState.value = LocationState.Unavailable
        }
        // Clearing the flag lets startObserving be retried after a failed settings check.
        observing = false
    }

    /**
     * Shared method to register this object with the Android [Lifecycle].
     */
    private fun registerLifecycle() {
        lifecycle.addObserver(this)

        // Manually "push" the start of subscription if
        // the subscriber is already in its resumed state
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            onResume()
        }
        // Set only after the settings check passed and this object was registered.
        observing = true
    }

    /**
     * Method to determine if the device is configured correctly,
     * allowing us the start receiving location updates.
     */
    private fun checkLocationSettings(
        locationRequest: LocationRequest
    ): Task<LocationSettingsResponse> {
        val settingsRequest = LocationSettingsRequest
            .Builder()
            .addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(context)
        return client.checkLocationSettings(settingsRequest.build())
    }

    /**
     * Callback method responsible for handling changes to the
     * availability of Location updates
     */
    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        super.onLocationAvailability(locationAvailability)

        // A null availability counts as unavailable. An available report publishes nothing; the
        // next location result does.
        if (locationAvailability?.isLocationAvailable != true) {
            locationState.value = LocationState.Unavailable
        }
    }

    /**
     * Callback method that handles an update that contains a [Location].
     */
    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)

        // Only the most recent location of the batch is published.
        val location: Location? = locationResult?.lastLocation

        if (location == null) {
            locationState.value = LocationState.Unavailable

        } else {
            locationState.value = LocationState.Loaded(location)
        }
    }

    fun stopObserving() {

        // Calling this again after stopping does nothing.
        if (observing) {
            locationClient?.removeLocationUpdates(this)
            lifecycle.removeObserver(this)
            observing = false
        }
    }

    fun startObserving() {
        if (!observing) {
            initClients()
            // Not null, because initClients set it on the line above.
            checkLocationSettings(locationRequest!!)
                .addOnSuccessListener {
                    // Loading is published only once the device settings are confirmed.
                    locationState.value = LocationState.Loading
                    registerLifecycle()
                }
                .addOnFailureListener {
                    handleSettingsFailure(it)
                }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // ON_PAUSE precedes ON_DESTROY, so updates were already removed by onPause.
        stopObserving()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        locationClient?.removeLocationUpdates(this)
    }

    /**
     * The lint permission check is suppressed, so location permission must already be granted when
     * updates are requested.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @SuppressLint("MissingPermission")
    fun onResume() {
        // Path for gaining location updates again
        // The UI has received a resume event
        locationClient?.requestLocationUpdates(locationRequest!!, this, null)
    }
}

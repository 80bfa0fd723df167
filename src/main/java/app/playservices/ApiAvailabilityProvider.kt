package app.playservices

import com.google.android.gms.common.GoogleApiAvailability

/**
 * Hands out the Google Play services availability checker.
 */
interface ApiAvailabilityProvider {
    val apiAvailability: GoogleApiAvailability
}

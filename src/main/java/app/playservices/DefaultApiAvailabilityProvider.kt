/*
 * Exposes the GoogleApiAvailability singleton, fetched again on every read of the property.
 */
package app.playservices

import com.google.android.gms.common.GoogleApiAvailability

class DefaultApiAvailabilityProvider : ApiAvailabilityProvider {
    override val apiAvailability: GoogleApiAvailability
        get() = GoogleApiAvailability.getInstance()
}

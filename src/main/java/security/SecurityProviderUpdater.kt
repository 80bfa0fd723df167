package security

import android.content.Context
import com.google.android.gms.security.ProviderInstaller

/**
 * Brings the device's security provider up to date through Play Services. Throws
 * GooglePlayServicesRepairableException or GooglePlayServicesNotAvailableException when that is
 * not possible.
 */
object SecurityProviderUpdater {

    fun update(context: Context) {
        ProviderInstaller.installIfNeeded(context)
    }
}

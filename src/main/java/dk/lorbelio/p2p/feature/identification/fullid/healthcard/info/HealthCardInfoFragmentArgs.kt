/*
 * Carries one navigation argument, the scanner timeout, to and from a Bundle under the key
 * "scannerTimeout". fromBundle falls back to 45 when the key is absent, which matches the
 * constructor default, so a round trip through toBundle keeps the value.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.info

import android.os.Bundle
import androidx.navigation.NavArgs

data class HealthCardInfoFragmentArgs(
    val scannerTimeout: Int = 45
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putInt("scannerTimeout", scannerTimeout)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HealthCardInfoFragmentArgs {
            bundle.classLoader = HealthCardInfoFragmentArgs::class.java.classLoader
            return HealthCardInfoFragmentArgs(
                if (bundle.containsKey("scannerTimeout")) {
                    bundle.getInt("scannerTimeout")
                } else {
                    45
                }
            )
        }
    }
}

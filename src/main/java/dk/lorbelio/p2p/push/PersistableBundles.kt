package dk.lorbelio.p2p.push

import android.os.Bundle
import android.os.PersistableBundle

/**
 * Bundle conversions that keep only String values.
 */
object PersistableBundles {
    /**
     * Convert a [PersistableBundle] to a [Bundle]. Only String types are persisted in the bundle.
     *
     * @param persistableBundle Bundle of PersistableBundle type to be copied to Bundle.
     * @return Bundle with only String class objects.
     */
    fun toBundle(persistableBundle: PersistableBundle): Bundle {
        return copyStringValues(persistableBundle)
    }

    /**
     * Copies the String values from a [PersistableBundle] to a [Bundle].
     *
     * @param persistableBundle The PersistableBundle that contains the String values.
     * @return A Bundle with the String values copied.
     */
    private fun copyStringValues(persistableBundle: PersistableBundle): Bundle {
        val bundle = Bundle()
        // Values of any other type, including numbers and nested bundles, are silently dropped. An
        // empty source gives an empty Bundle.
        for (key in persistableBundle.keySet()) {
            val value = persistableBundle[key]
            if (value is String) {
                bundle.putString(key, value)
            }
        }

        return bundle
    }
}

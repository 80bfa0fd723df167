package customer

import dk.lorbelio.p2p.utils.AppPreferences
import java.util.UUID

/**
 * The id shop terminals and POS calls know this installation by. It is made once, on first use,
 * and kept in the preferences as the POS device id.
 */
object CustomerIdProvider {
    @JvmStatic
    fun get(): String {
        val preferences = AppPreferences.getInstance()
        return preferences.posDeviceId ?: UUID.randomUUID().toString().also { preferences.setPosDeviceId(it) }
    }
}

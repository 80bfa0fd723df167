package dk.lorbelio.p2p.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import dk.lorbelio.p2p.utils.security.hashString

open class PersistedAlias(private val preferences: SharedPreferences) {
    /**
     * Check if a given [alias] hash matches the stored hash
     * @param alias the alias value you want to check
     * @return true if the given [alias] hash matches the stored hash, false otherwise
     */
    open fun isAliasStored(alias: String): Boolean {

        val storedAlias: String? = preferences.getString(PREF_KEY_ALIAS_HASHED, "")

        val aliasHash: String = hashString(alias, salt)

        return storedAlias == aliasHash
    }

    /**
     * Updates the stored alias to the given [alias]
     * @param alias the alias that you want to store
     */
    open fun storeAliasHash(alias: String) {
        val aliasHash = hashString(alias, salt)

        preferences.edit { putString(PREF_KEY_ALIAS_HASHED, aliasHash) }
    }

    private val salt: ByteArray = byteArrayOf()

    companion object {
        const val PREF_FILE_NAME = "persisted_alias"
        private const val PREF_KEY_ALIAS_HASHED = "PREF_KEY_ALIAS_HASHED"
    }
}

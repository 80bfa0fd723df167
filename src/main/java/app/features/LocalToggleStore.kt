/*
 * Reads and writes boolean overrides for local toggles in a private SharedPreferences file. Each
 * toggle's value is stored under "PREF_" plus its key, and loaded or set values are kept in an
 * in-memory map.
 */
package app.features

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

open class LocalToggleStore(
    private val context: Context,
    private val localToggles: ArrayList<LocalToggleModel>
) {
    private val prefsName = "local_qa_prefs"
    private val storedValues = HashMap<String, Boolean>()
    val values: Map<String, Boolean>
        get() = storedValues
    private val prefKeys = HashMap<String, String>()
    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Only keys that already have a saved preference are loaded, so hasValue stays false for
     * toggles that were never set.
     */
    init {
        localToggles.forEach {
            prefKeys[it.key] = "PREF_${it.key}"
        }

        for (key in prefKeys.keys) {
            prefKeys[key]?.let { prefKey ->
                if (prefs.contains(prefKey))
                    storedValues[key] = prefs.getBoolean(prefKey, false)
            }
        }
    }

    fun isEnabled(key: String): Boolean {
        // Returns the model's isEnabled, not the stored override, and throws if no toggle has this
        // key.
        return localToggles.find { it.key == key }!!.isEnabled
    }

    fun getStoredValue(key: String): Boolean {
        // Throws when hasValue(key) is false, so check that first.
        return storedValues[key]!!
    }

    fun hasValue(key: String): Boolean {
        return storedValues.containsKey(key)
    }

    fun setValue(key: String, value: Boolean) {
        storedValues[key] = value
        // Updates memory first, then the preferences file through edit, which by default uses an
        // asynchronous apply.
        persistValue(prefKeys[key], value)
    }

    private fun persistValue(key: String?, value: Boolean) {
        prefs.edit {
            putBoolean(key, value)
        }
    }
}

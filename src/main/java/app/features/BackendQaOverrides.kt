package app.features

import android.content.Context
import android.content.SharedPreferences

/**
 * QA overrides for backend features.
 */
open class BackendQaOverrides(
    context: Context,
    publicKeys: Array<String>,
    privateKeys: Array<String>
) {

    private val prefs: SharedPreferences = context.getSharedPreferences(BACKEND_QA_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Maps each toggle name to its preference key, e.g. "Foo" to "PREF_Foo". A name in both arrays
     * keeps a single entry.
     */
    private val prefKeys = publicKeys.plus(privateKeys).map { key ->
        key to "PREF_$key"
    }.toMap(HashMap())

    /**
     * Only keys already stored become overrides. An unset key therefore counts as having no
     * override, rather than as false.
     */
    private val overrides: MutableMap<String, Boolean> = prefKeys.filter { (_, value) ->
        prefs.contains(value)
    }.mapValues { (_, value) ->
        prefs.getBoolean(value, false)
    }.toMap(HashMap())

    /**
     * Unless a subclass replaces it, this is the same map as overrides, so setOverride and
     * clearOverride show up in hasOverride.
     */
    open val activeOverrides: Map<String, Boolean> = overrides

    /**
     * Get the status manually set from QA.
     *
     * @return Manual QA status.
     */
    fun getFlag(key: String): Boolean {
        return overrides[key] ?: false
    }

    /**
     * Check if we currently have a QA override.
     *
     * @return False if we use real values.
     */
    fun hasOverride(key: String): Boolean {
        return activeOverrides.contains(key)
    }

    /**
     * Remove current override.
     *
     * Updates stored value on the device.
     */
    fun clearOverride(key: String) {
        overrides.remove(key)
        prefs.edit().remove(prefKeys[key]).apply()
    }

    /**
     * Set an override manually set from QA.
     *
     * Updates stored value on the device.
     */
    fun setOverride(key: String, value: Boolean) {
        overrides[key] = value
        prefs.edit().putBoolean(prefKeys[key], value).apply()
    }

    companion object {
        private const val BACKEND_QA_PREFS_NAME = "backend_qa_prefs"
    }
}

/*
 * Keeps a capped list of recent search terms in SharedPreferences, stored as one Gson JSON string
 * ordered oldest first. addRecentSearch reads the list through getRecentSearches, edits it and
 * writes it back. clearRecentSearches drops the key, and getRecentSearches also calls it when the
 * stored JSON cannot be parsed.
 */
package dk.lorbelio.p2p.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

open class ActivityListPersistentState(private val preferences: SharedPreferences) {

    open fun addRecentSearch(searchTerm: String) {
        // A repeated term is moved to the end, not duplicated. Re-adding one of 10 stored terms
        // removes it first, leaving 9, so nothing is dropped. Adding a new term to 10 drops index
        // 0, the oldest, and the size stays 10.
        val searches = getRecentSearches().toMutableList().apply {
            remove(searchTerm)
            if (this.size >= MAX_RECENT_SEARCHES) this.removeAt(0)
            add(searchTerm)
        }
        try {
            preferences.edit {
                putString(PREF_KEY_ACTIVITY_LIST_RECENT_SEARCHES, Gson().toJson(searches))
            }
        } catch (jsonException: JsonSyntaxException) {
            Timber.d(jsonException)
        }
    }

    open fun clearRecentSearches() {
        preferences.edit {
            remove(PREF_KEY_ACTIVITY_LIST_RECENT_SEARCHES)
        }
    }

    open fun getRecentSearches(): List<String> {
        val type = object : TypeToken<List<String>>() {}.type
        // A missing key yields the empty default, which falls through to an empty list.
        preferences.getString(PREF_KEY_ACTIVITY_LIST_RECENT_SEARCHES, "")?.let {
            if (it.isNotEmpty()) {
                try {
                    return Gson().fromJson(it, type)
                } catch (jsonException: JsonSyntaxException) {
                    clearRecentSearches()
                    Timber.d(jsonException)
                }
            }
        }

        return emptyList()
    }

    companion object {
        const val PREF_FILE_NAME = "persisted_activity_list"
        private const val PREF_KEY_ACTIVITY_LIST_RECENT_SEARCHES = "PREF_KEY_ACTIVITY_LIST_RECENT_SEARCHES"
        private const val MAX_RECENT_SEARCHES = 10
    }
}

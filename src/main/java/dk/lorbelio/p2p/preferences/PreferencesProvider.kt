/*
 * Hands out the alias and recent-search stores. It returns the instance given to the constructor
 * if there is one. Otherwise each call builds a new store over that store's private preferences
 * file.
 */
package dk.lorbelio.p2p.preferences

import android.content.Context
import dk.lorbelio.p2p.base.BaseApplication

class PreferencesProvider(
    private val aliasStore: PersistedAlias? = null,
    private val searchStore: ActivityListPersistentState? = null
) {
    fun getAliasStore(baseApplication: BaseApplication): PersistedAlias =
        aliasStore ?: PersistedAlias(baseApplication.getSharedPreferences(PersistedAlias.PREF_FILE_NAME, Context.MODE_PRIVATE))
    fun getSearchStore(baseApplication: BaseApplication): ActivityListPersistentState =
        searchStore ?: ActivityListPersistentState(baseApplication.getSharedPreferences(ActivityListPersistentState.PREF_FILE_NAME, Context.MODE_PRIVATE))
}

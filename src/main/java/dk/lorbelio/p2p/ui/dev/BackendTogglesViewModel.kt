/*
 * Builds the backend toggle list once, when the view model is created, by pairing each remote
 * toggle value with any QA override stored for the same key. Primary toggles come first, then
 * secondary toggles in the order of their name list, and the result is published through toggles.
 */
package dk.lorbelio.p2p.ui.dev

import app.features.FeatureFlags
import app.features.Toggle
import app.features.ToggleState
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import javax.inject.Inject

class BackendTogglesViewModel @Inject constructor(private val features: FeatureFlags) : BaseViewModel() {
    var toggles = NonNullLiveData(emptyList<Toggle>())
        private set
    private val toggleList = mutableListOf<Toggle>()

    init {
        loadToggles()
    }

    private fun loadToggles() {
        val values = features.getQaOverrides().activeOverrides.toMap()

        for ((key, enabled) in features.getIntrepidFeatures().primaryToggles) {
            addToggle(key, enabled, values)
        }

        val names = features.getIntrepidFeatures().secondaryToggleNames
        val remoteValues = features.getIntrepidFeatures().secondaryToggles
        for (key in names) {
            // A name with no remote value yields null, which addToggle turns into BackendUnknown.
            val enabled = remoteValues[key]
            addToggle(key, enabled, values)
        }

        toggles.value = toggleList
    }

    private fun addToggle(key: String, enabled: Boolean?, values: Map<String, Boolean>) {
        val current = values[key]
        val backendState = when (enabled) {
            null -> ToggleState.BackendUnknown
            true -> ToggleState.BackendOn
            false -> ToggleState.BackendOff
        }
        // An override wins over the backend value: backend true with override false gives state
        // ManualOff, while backendState stays BackendOn.
        val state = when {
            current == null -> backendState
            current == true -> ToggleState.ManualOn
            else -> ToggleState.ManualOff
        }

        toggleList.add(Toggle(key, state, backendState, key))
    }
}

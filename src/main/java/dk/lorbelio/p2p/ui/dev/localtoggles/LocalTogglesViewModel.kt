/*
 * Loads the local toggle list once, at creation, taking each toggle from the store in the store's
 * order and publishing the list through toggles.
 */
package dk.lorbelio.p2p.ui.dev.localtoggles

import app.features.FeatureFlags
import app.features.LocalToggleModel
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import javax.inject.Inject

class LocalTogglesViewModel @Inject constructor(private val features: FeatureFlags) : BaseViewModel() {
    var toggles = NonNullLiveData(emptyList<LocalToggleModel>())
        private set
    private val toggleList = mutableListOf<LocalToggleModel>()

    init {
        loadToggles()
    }

    private fun loadToggles() {
        val values = features.getToggleProvider().values

        for (model in features.getToggleStore().toggles) {
            addToggle(model.key, model.isEnabled, values)
        }
        toggles.value = toggleList
    }

    private fun addToggle(key: String, enabled: Boolean, values: Map<String, Boolean>) {
        val current = values[key]
        // A provider value overrides the store default: store false with provider true gives true,
        // and a key missing from the provider keeps the store value.
        val state = current ?: enabled

        toggleList.add(LocalToggleModel(key, key, state))
    }
}

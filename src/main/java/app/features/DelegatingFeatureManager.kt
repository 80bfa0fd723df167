/*
 * Wraps another ToggleSettings and forwards every call to it unchanged, adding one side effect
 * after configurations are updated.
 */
package app.features

import dk.lorbelio.p2p.helper.model.Configuration
import dk.lorbelio.p2p.helper.model.IntrepidToggle
import dk.lorbelio.p2p.service.model.GetNameWrapper
import dk.lorbelio.p2p.utils.AppPreferences

class DelegatingFeatureManager(private val actual: ToggleSettings) : ToggleSettings {

    override fun updateConfigurations(configurations: List<Configuration>) {
        actual.updateConfigurations(configurations)
        // Only when wrapping BackendIntrepidFeatureManager are the two names read back after the
        // update and copied into AppPreferences, so the stored values are the ones present once
        // the configuration is applied. Any other implementation gets no copy.
        if (actual is BackendIntrepidFeatureManager) {
            AppPreferences.getInstance().setJweKid(actual.userName)
            AppPreferences.getInstance().setGiftsJweKid(actual.environmentName)
        }
    }

    override fun getUserName(): String? = actual.userName

    override fun saveBackendToggles(toggles: List<IntrepidToggle>) {
        actual.saveBackendToggles(toggles)
    }

    override fun getEnvironmentName(): String? = actual.environmentName

    override fun storeNames(features: GetNameWrapper) {
        actual.storeNames(features)
    }

    override fun saveManualToggles(toggles: List<IntrepidToggle>) {
        actual.saveManualToggles(toggles)
    }

    override fun saveConfigurations(configurations: List<Configuration>) {
        actual.saveConfigurations(configurations)
    }
}

/*
 * Implements ToggleSettings by routing each call to one of two holders. The receipt and connect
 * flags go to ReceiptConnectFlags, and the names, toggle lists and configuration lists go to
 * RemoteConfig.
 */
package app.features

import dk.lorbelio.p2p.helper.model.Configuration
import dk.lorbelio.p2p.helper.model.IntrepidToggle
import dk.lorbelio.p2p.service.model.GetNameWrapper

class BackendIntrepidFeatureManager(
    private val backend: ReceiptConnectFlags,
    private val intrepid: RemoteConfig
) : ToggleSettings {

    /**
     * Returns RemoteConfig's jweKid value as is.
     */
    override fun getUserName(): String? = intrepid.jweKid

    /**
     * Backend toggles go to RemoteConfig's secondary list, and manual toggles (below) go to its
     * primary list.
     */
    override fun saveBackendToggles(toggles: List<IntrepidToggle>) {
        intrepid.updateSecondaryToggles(toggles)
    }

    override fun getEnvironmentName(): String? = intrepid.giftsJweKid

    override fun storeNames(features: GetNameWrapper) {
        // Both flags are overwritten together from the wrapper, so ReceiptConnectFlags keeps only
        // the latest pair.
        backend.setFlags(features.isEnableReceipts(), features.isConnectEnabled())
    }

    override fun saveManualToggles(toggles: List<IntrepidToggle>) {
        intrepid.updatePrimaryToggles(toggles)
    }

    override fun saveConfigurations(configurations: List<Configuration>) {
        intrepid.applyAliasConfigurations(configurations)
    }

    override fun updateConfigurations(configurations: List<Configuration>) {
        intrepid.applyConfigurations(configurations)
    }
}

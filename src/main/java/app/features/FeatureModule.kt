/*
 * Factory methods that build the feature objects and hand out parts that a FeatureFlags instance
 * already owns. The getters return that instance's own objects rather than making new ones.
 */
package app.features

import android.content.Context
import android.content.res.Resources
import app.buildinfo.BuildEnvironmentChecker
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.toggle.FallbackToggleService
import dk.lorbelio.p2p.service.toggle.IntrepidToggleService
import dk.lorbelio.p2p.service.toggle.ToggleService

class FeatureModule {

    fun getBackendToggle(features: FeatureFlags): ReceiptConnectFlags {
        return features.getBackendToggles
    }

    fun createFeatureManager(backendToggle: ReceiptConnectFlags, intrepidFeatures: RemoteConfig): ToggleSettings {
        // The backend manager is wrapped in DelegatingFeatureManager so that configuration updates
        // also reach AppPreferences.
        return DelegatingFeatureManager(BackendIntrepidFeatureManager(backendToggle, intrepidFeatures))
    }

    fun createFeatureFlags(context: Context, countryHelper: RegionConfig, versionHelper: BuildEnvironmentChecker): FeatureFlags {
        return FeatureFlags(context, countryHelper, versionHelper)
    }

    fun getIntrepidFeatures(features: FeatureFlags): RemoteConfig {
        return features.getIntrepidFeatures()
    }

    /**
     * Returns the LocalToggleStore held by FeatureFlags, not the LocalToggleDefaults that
     * FeatureFlags.getToggleStore returns.
     */
    fun getToggleStore(features: FeatureFlags): LocalToggleStore {
        return features.getToggleProvider()
    }

    fun getQaOverrides(features: FeatureFlags): BackendQaOverrides {
        return features.getQaOverrides()
    }

    fun createToggleService(featureManager: ToggleSettings, resources: Resources): ToggleService {
        val preferDashboard = IntrepidToggleService(featureManager)
        val regions: RegionConfig = RegionConfig.getInstance()
        // The Intrepid service is passed first, followed by the same featureManager again, the
        // region singleton and the resources.
        return FallbackToggleService(preferDashboard, featureManager, regions, resources)
    }
}

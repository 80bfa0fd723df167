/*
 * Returns the injected item source when one was given; otherwise it builds the default
 * BottomNavigationProvider from the supplied feature flags on each call.
 */
package dk.lorbelio.p2p.ui.bottomnavigation

import app.features.FeatureFlags
import app.navigation.BottomNavigationProvider as DefaultItemSource
import app.navigation.ItemSource

class BottomNavigationProvider(
    private val provider: ItemSource? = null
) {

    fun resolveProvider(features: FeatureFlags): ItemSource {
        return provider ?: DefaultItemSource(features)
    }
}

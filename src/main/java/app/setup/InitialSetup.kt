/*
 * Registers the platform name and the given country code as super properties on the Mixpanel
 * tracker, so later events carry both.
 */
package app.setup

import app.analytics.properties.ApplicationCountryProperty
import app.analytics.properties.PlatformProperty
import app.core.base.MixpanelTracker
import dk.lorbelio.p2p.ui.AppProviders

fun MixpanelTracker.initialSetup(countryCode: String) {
    registerSuperProperties(
        PlatformProperty(AppProviders.platformName),
        ApplicationCountryProperty(countryCode)
    )
}

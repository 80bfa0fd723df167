package app.analytics.properties

import app.core.base.Property

/**
 * Reports the scheme name unchanged under "Loyalty Scheme Name".
 */
class LoyaltySchemeNameProperty(private val value: String) : Property<String>("Loyalty Scheme Name") {
    override fun getValue(): String {
        return value
    }
}

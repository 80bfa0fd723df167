/*
 * Wraps a loyalty scheme name as a Property<String> labeled "Loyalty Scheme Name".
 */
package app.analytics.properties

import app.core.base.Property

class LoyaltySchemeNameProperty(override val value: String) : Property<String>("Loyalty Scheme Name")

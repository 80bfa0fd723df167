/*
 * Carries a loyalty scheme ID unchanged as the "Loyalty Scheme ID" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class LoyaltySchemeIdProperty(override val value: String) : Property<String>("Loyalty Scheme ID")

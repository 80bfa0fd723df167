/*
 * Carries a list of action card strings as a list-valued analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class ProductSpecificActionCardsProperty(override val value: List<String>) : Property<List<String>>("Product Specific Action Cards") {
}

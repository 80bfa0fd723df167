/*
 * Maps where a contact was picked from to the label of the "Select Contact From" property, worked
 * out again on each read of value.
 */
package app.analytics.properties

import app.action.SearchSource
import app.core.base.Property

class SelectContactFromProperty(private val selectedContactFrom: SearchSource) : Property<String>("Select Contact From") {
    override val value: String get() {
        // The when covers every SearchSource with no else. Some labels add words: Search gives
        // "Search results" and QR gives "QR Scanner".
        return when (selectedContactFrom) {
            SearchSource.Input -> "Input"
            SearchSource.Suggestions -> "Suggestions"
            SearchSource.ShopsNearby -> "Shops nearby"
            SearchSource.Search -> "Search results"
            SearchSource.QR -> "QR Scanner"
        }
    }
}

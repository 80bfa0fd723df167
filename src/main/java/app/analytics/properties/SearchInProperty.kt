/*
 * Maps PickerType to a "Search In" label, e.g. ContactPicker becomes "Contact Picker".
 */
package app.analytics.properties

import app.action.PickerType
import app.core.base.Property

data class SearchInProperty(private val searchIn: PickerType) : Property<String>("Search In") {
    override val value: String
        get() = when (searchIn){
            PickerType.ContactPicker -> "Contact Picker"
            PickerType.SubscriptionList -> "Subscription List"
        }

    /**
     * Replaces the generated data-class toString with one that shows the wrapped PickerType.
     */
    override fun toString() = "SearchIn(searchIn=$searchIn)"
}

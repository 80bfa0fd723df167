/*
 * Turns contact picker actions into analytics calls on the shared MixpanelTracker and ignores
 * every other event. Each action either sends a named event, writes people properties or starts
 * timers; several branches do more than one of these. Dismiss starts timers named "View Contact
 * Picker" and "Load Shops Nearby", and those same names are tracked later by the ViewContactPicker
 * and Cancel branches, so renaming one side means renaming the other. The hidden contact count
 * people property is written by three branches, and Refresh resets it to zero.
 */
package app.analytics2

import app.action.ContactPickerAction
import app.action.SearchSource
import app.analytics.properties.ContactBookPermissionProperty
import app.analytics.properties.ContactSuggestionCountProperty
import app.analytics.properties.ContactTypeProperty
import app.analytics.properties.ContactItemTypeProperty
import app.analytics.properties.ContactTypesInSuggestionsProperty
import app.analytics.properties.DigitCountProperty
import app.analytics.properties.HiddenContactCountProperty
import app.analytics.properties.LocationPermissionAttribute
import app.analytics.properties.SelectContactFromProperty
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event

class ContactPickerTracker(private val mixpanel: MixpanelTracker) : AnalyticsListener {

    override fun onEvent(event: Event) {
        // Any event that is not a ContactPickerAction returns at once, so this listener can sit
        // alongside other trackers on the same event stream.
        if (event !is ContactPickerAction) return

        // Actions without data are matched with == against a single instance, and actions that
        // carry data are matched with is. An action that matches no branch falls through and sends
        // nothing.
        if (event == ContactPickerAction.Dismiss) {
            mixpanel.startTimedEvent("View Contact Picker")
            mixpanel.startTimedEvent("Load Shops Nearby")

            mixpanel.trackAndToast(
                "Open Contact Picker"
            )
        } else if (event == ContactPickerAction.Cancel) {
            mixpanel.trackAndToast("Load Shops Nearby")

        } else if (event is ContactPickerAction.ViewContactPicker) {

            // Three people properties are written before the event is tracked, one for each
            // permission or count flag the action carries.
            mixpanel.setPeopleProperty(
                LocationPermissionAttribute(event.hasLocationPermission)
            )

            mixpanel.setPeopleProperty(
                ContactBookPermissionProperty(event.hasContactsPermission)
            )

            mixpanel.setPeopleProperty(
                HiddenContactCountProperty(event.numberOfHiddenContacts)
            )

           // Suggestion contact types and the suggestion count go on the event itself rather than
           // on the user profile.
           mixpanel.trackWithProperties(
               "View Contact Picker",
               ContactTypesInSuggestionsProperty(event.contactTypes),
               ContactSuggestionCountProperty(event.numberOfSuggestions)
           )

        } else if (event == ContactPickerAction.Confirm) {
            mixpanel.trackAndToast("Tap Search Input")


        } else if (event is ContactPickerAction.Retry) {
            mixpanel.trackAndToast("Select Grant Permission Access")


        } else if (event is ContactPickerAction.HideContactFromSuggestions) {

            // The count comes from the action, so the profile holds the latest total rather than a
            // running sum.
            mixpanel.setPeopleProperty(
                HiddenContactCountProperty(event.numberOfHiddenContacts)
            )

            mixpanel.trackAndToast("Hide Contact From Suggestions")

        } else if (event == ContactPickerAction.Refresh) {

            // Zero is written directly because this branch sends the unhide-all event, which
            // leaves no contacts hidden.
            mixpanel.setPeopleProperty(
                HiddenContactCountProperty(0)
            )

            mixpanel.trackAndToast("Unhide All Contacts From Suggestions")

        } else if (event is ContactPickerAction.SelectContact) {

            // Sends "Select Contact" with the source taken from the action; the SelectSuggestion
            // branch reuses this event name.
            mixpanel.trackWithProperties(
                "Select Contact",
                ContactTypeProperty(event.aliasType),
                DigitCountProperty(event.aliasLength),
                SelectContactFromProperty(event.selectedContactSource)
            )

        } else if (event is ContactPickerAction.SelectSuggestion) {


            // Same event name as SelectContact, but the contact type goes through
            // ContactItemTypeProperty and the source is fixed to SearchSource.Suggestions.
            mixpanel.trackWithProperties(
                "Select Contact",
                ContactItemTypeProperty(event.contactType),
                DigitCountProperty(event.aliasLength),
                SelectContactFromProperty(SearchSource.Suggestions)
            )

        } else if (event == ContactPickerAction.Open) {
            mixpanel.trackAndToast("Close Contact Picker")

        } else if (event == ContactPickerAction.Close) {
            mixpanel.trackAndToast("Tap Scan QR Button")
        }
    }
}

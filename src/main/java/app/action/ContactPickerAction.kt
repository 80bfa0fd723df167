/*
 * Defines the closed set of contact-picker events sent as Event. Plain gestures are payload-free
 * singleton objects. Data classes carry permission flags, counts, or the chosen alias and source,
 * so an exhaustive when must handle each subtype.
 */
package app.action

import app.mvi.Event

sealed class ContactPickerAction : Event {
    object Confirm : ContactPickerAction()
    object Dismiss : ContactPickerAction()
    object Cancel : ContactPickerAction()
    object Retry : ContactPickerAction()
    object Refresh : ContactPickerAction()
    object Open : ContactPickerAction()
    object Close : ContactPickerAction()


    /**
     * Reports both permission states together with the suggestion and hidden-contact counts in one
     * value-compared event.
     */
    data class ViewContactPicker(val hasLocationPermission: Boolean, val hasContactsPermission: Boolean, val numberOfSuggestions: Int, val contactTypes: List<String>, val numberOfHiddenContacts: Int) : ContactPickerAction()

    data class SelectContact(val aliasType: ContactAliasType, val aliasLength: Int, val selectedContactSource: SearchSource) : ContactPickerAction()
    data class SelectSuggestion(val contactType: ContactItemType, val aliasLength: Int) : ContactPickerAction()

    data class HideContactFromSuggestions(val numberOfHiddenContacts: Int) : ContactPickerAction()
}

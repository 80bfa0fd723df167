/*
 * Payload-free picker lifecycle events, where each object is a single instance compared by
 * identity.
 */
package app.action

import app.mvi.Event

sealed class PickerEvent : Event {
    object Finish : PickerEvent()
    object Skip : PickerEvent()
    object Stop : PickerEvent()
    object Pause : PickerEvent()
    object Resume : PickerEvent()
    object Start : PickerEvent()
}

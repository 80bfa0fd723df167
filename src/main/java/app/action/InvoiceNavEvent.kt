/*
 * Three payload-free navigation events, each a singleton object with one shared instance.
 */
package app.action

import app.mvi.Event

sealed class InvoiceNavEvent : Event {

    object Dismiss: InvoiceNavEvent()

    object Retry: InvoiceNavEvent()

    object Finish: InvoiceNavEvent()
}

/*
 * Reports how the app was started under the "Started From" property, mapping a store start to "App
 * Start" and a sideload to "Login".
 */
package app.analytics2

import app.action.SecurityAction.StartedFrom
import app.core.base.Property

data class AvailabilityStartedFrom(private val startedFrom: StartedFrom): Property<String>("Started From") {
    override val value
        get() = when (startedFrom) {
            StartedFrom.StartedFromStore -> "App Start"
            StartedFrom.StartedFromSideload -> "Login"
        }
}

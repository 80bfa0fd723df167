/*
 * Outcomes the overview fragment reacts to: moving on, or showing an error.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement.overview

sealed class OverviewState {
    object Dismissed : OverviewState()
    data class GenericError(val throwable: Throwable) : OverviewState()
}

/*
 * Outcomes the confirm screen reacts to: reauthorize, show an error, or move on.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement

sealed class AgreementState {
    object ReauthorizationRequired : AgreementState()
    data class GenericError(val throwable: Throwable) : AgreementState()
    object Completed : AgreementState()
}

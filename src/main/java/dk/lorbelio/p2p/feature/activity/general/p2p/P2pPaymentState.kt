/*
 * Events the receipt screen reacts to; only GenericError carries data.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p

sealed class P2pPaymentState {
    object ShowNotice : P2pPaymentState()
    object ShowReactions : P2pPaymentState()
    data class GenericError(val throwable: Throwable) : P2pPaymentState()
}

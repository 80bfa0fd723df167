/*
 * Outcomes of a POS send that end it without a payment.
 */
package dk.lorbelio.p2p.feature.money.send.pos

sealed class PosSendState {

    data class GenericError(val throwable: Throwable) : PosSendState()

    object PosUnavailable : PosSendState()

    object PosCancelled : PosSendState()
}

/*
 * Two-case result holding either a P2pReceipt on success or the raw Throwable that caused failure.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt

sealed class ReceiverResult {
    data class Success(val receipt: P2pReceipt) : ReceiverResult()
    data class Error(val throwable: Throwable) : ReceiverResult()
}

/*
 * Two-case result holding a P2pReceipt on success, otherwise the Throwable itself rather than a
 * mapped ServiceError.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt

sealed class ReversalResult {
    data class Success(val receipt: P2pReceipt) : ReversalResult()
    data class Error(val throwable: Throwable) : ReversalResult()
}

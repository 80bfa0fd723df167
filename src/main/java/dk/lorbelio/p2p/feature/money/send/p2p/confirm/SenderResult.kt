/*
 * Closed result type whose success carries a P2pReceipt and whose failure keeps the original
 * Throwable.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt

sealed class SenderResult {
    data class Success(val receipt: P2pReceipt) : SenderResult()
    data class Error(val throwable: Throwable) : SenderResult()
}

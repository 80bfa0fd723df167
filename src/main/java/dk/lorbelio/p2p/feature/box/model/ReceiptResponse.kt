/*
 * Pairs one ReceiptData with its transaction type, given as a plain string.
 */
package dk.lorbelio.p2p.feature.box.model

data class ReceiptResponse(
        val eTransactionType: String,
        val data: ReceiptData
)

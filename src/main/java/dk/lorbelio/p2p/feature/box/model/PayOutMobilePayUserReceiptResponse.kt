package dk.lorbelio.p2p.feature.box.model

/**
 * Pairs the receipt data with its eTransactionType string.
 */
data class PayOutMobilePayUserReceiptResponse(
        val eTransactionType: String,
        val data: PayOutMobilePayUserReceiptData
)

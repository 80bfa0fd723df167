package dk.lorbelio.p2p.feature.box.model

/**
 * Pairs the receipt data with its eTransactionType string.
 */
data class PayOutMyShopReceiptResponse(
        val eTransactionType: String,
        val data: PayOutMyShopReceiptData
)

package dk.lorbelio.p2p.feature.money.send.p2p.confirm.model

import java.math.BigDecimal

/**
 * The body of the send call. Field names are the JSON names (IDENTITY naming). receiptId is the
 * receiver id that preparepayment gave back; requestId makes a repeated submit idempotent.
 */
data class P2pPayment(
    val receiptId: String,
    val paymentSourceId: String,
    val amount: BigDecimal,
    val currencyCode: String,
    val requestId: String,
    val countryCode: String,
    val message: String?,
    val reference: String?,
    val imageId: String? = null
)

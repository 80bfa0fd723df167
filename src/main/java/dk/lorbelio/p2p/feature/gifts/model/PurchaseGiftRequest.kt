/*
 * Wraps the payment source id, the request's only field.
 */
package dk.lorbelio.p2p.feature.gifts.model

data class PurchaseGiftRequest(
    val paymentSourceId: String
)

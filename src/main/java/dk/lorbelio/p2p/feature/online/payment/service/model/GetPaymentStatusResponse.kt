package dk.lorbelio.p2p.feature.online.payment.service.model

/**
 * The state of a payment request: "Pending", "Completed" (with the shop's redirect URL) or
 * "3DS required" (with the 3-D Secure page to open).
 */
data class GetPaymentStatusResponse(
    val status: String,
    val redirectUrl: String?,
    val threeDSecureUrl: String?
)

package dk.lorbelio.p2p.feature.online.payment.service.model

/**
 * Where the customer is sent back to the shop after rejecting.
 */
data class RejectOnlinePaymentResponse(val redirectUrl: String?)

package dk.lorbelio.p2p.feature.online.payment.service.model

/**
 * The card the payment is accepted with.
 */
data class AcceptPaymentRequest(val cardId: String)

package dk.lorbelio.p2p.feature.online.payment.service.model

/**
 * The request created under a payment; its id names the request in every later call.
 */
data class CreateOnlinePaymentRequestResponse(val requestId: String)

package dk.lorbelio.p2p.feature.online.payment.service.model

/**
 * Where the customer is sent back to the shop.
 */
data class GetOnlinePaymentRedirectUrlResponse(val customerRedirectUrl: String)

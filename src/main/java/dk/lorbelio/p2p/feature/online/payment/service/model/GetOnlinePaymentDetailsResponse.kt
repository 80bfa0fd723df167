package dk.lorbelio.p2p.feature.online.payment.service.model

import java.math.BigDecimal

/**
 * The web-shop payment as cardpassthrough-restapi describes it (IDENTITY field names).
 */
data class GetOnlinePaymentDetailsResponse(
    val merchantName: String,
    val merchantLogoUrl: String?,
    val amount: BigDecimal,
    val currencyCode: String,
    val isCheckoutFlow: Boolean,
    val deliveryAddressAllowed: Boolean,
    val deliveryAddressDisallowedReasonCode: Int?,
    val pspName: String?
)

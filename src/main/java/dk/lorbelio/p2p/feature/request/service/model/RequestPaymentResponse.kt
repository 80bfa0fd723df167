package dk.lorbelio.p2p.feature.request.service.model

import java.math.BigDecimal

/**
 * A request as its payer sees it before paying (requests/{id}).
 */
data class RequestPaymentResponse(
    val amount: BigDecimal,
    val imageId: String?,
    val message: String?,
    val requesterUserName: String,
    val requesterAlias: String,
    val requesterProfilePictureId: String
)

package dk.lorbelio.p2p.feature.request.service.model

import java.math.BigDecimal
import java.util.Date

/**
 * The requester's receipt of one request (requests/{id}/requester-receipt); transactionId is null
 * until the request is paid.
 */
data class RequesterReceiptResponse(
    val transactionId: String?,
    val title: String,
    val amount: BigDecimal,
    val payerUserName: String,
    val payerAlias: String,
    val payerProfilePictureId: String,
    val message: String?,
    val imageId: String?,
    val timestamp: Date,
    val status: RequestReceiptStatus
)

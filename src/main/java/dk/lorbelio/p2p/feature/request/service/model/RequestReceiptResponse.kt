package dk.lorbelio.p2p.feature.request.service.model

import java.math.BigDecimal
import java.util.Date

/**
 * The requester's receipt of a whole group request (group-requests/{id}/receipt).
 */
data class RequestReceiptResponse(
    val groupRequestId: String,
    val title: String,
    val totalAmount: BigDecimal,
    val requests: List<Payer>,
    val message: String?,
    val imageId: String?,
    val timestamp: Date
)

package dk.lorbelio.p2p.feature.request.service.model

import dk.lorbelio.p2p.feature.request.repository.model.RequestPayer

/**
 * The body that creates a group request, one entry in requests per payer.
 */
data class RequestConfirmRequest(
    val orderId: String,
    val currencyCode: String,
    val countryCode: String,
    val message: String,
    val imageId: String,
    val requests: List<RequestPayer>
)

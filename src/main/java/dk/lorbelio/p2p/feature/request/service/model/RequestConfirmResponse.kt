package dk.lorbelio.p2p.feature.request.service.model

/**
 * Answer to creating a group request: the id its receipt is fetched by.
 */
data class RequestConfirmResponse(
    val groupRequestId: String
)

package dk.lorbelio.p2p.service.box

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Why exporting a box's transactions failed: the backend answered with an error, or the request
 * itself failed.
 */
sealed class BoxActionResult {
    data class UnknownActionServiceError(val serviceError: ServiceError) : BoxActionResult()
    data class GenericActionFailure(val throwable: Throwable) : BoxActionResult()
}

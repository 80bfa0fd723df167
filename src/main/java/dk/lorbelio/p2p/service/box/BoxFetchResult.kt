package dk.lorbelio.p2p.service.box

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Why a box receipt could not be fetched: the backend answered with an error, or the request
 * itself failed.
 */
sealed class BoxFetchResult {
    data class UnknownServiceFailure(val serviceError: ServiceError) : BoxFetchResult()
    data class GenericFailure(val throwable: Throwable) : BoxFetchResult()
}

/*
 * Converts a ServiceResult2 into a ServiceResult. On success, data and status are copied. On
 * failure, the error is logged and the caller's mapError builds the Failure value.
 */
package dk.lorbelio.p2p.service.model

import dk.lorbelio.p2p.service.HttpResponseResult
import dk.lorbelio.p2p.service.ServiceResult2
import timber.log.Timber

fun <D : Any, E : Any> ServiceResult2<D>.toServiceResult(mapError: (ServiceError) -> E): ServiceResult<D, E> {
    return if (isSuccess) {
        // Headers are kept only when the receiver is an HttpResponseResult and are null otherwise.
        ServiceResult.Success(data, httpStatus, (this as? HttpResponseResult<D>)?.headers)
    } else {
        Timber.d(this.error)
        ServiceResult.Failure(mapError.invoke(error.toServiceError()))
    }
}

fun <D : Any, E : Any> ServiceResult2<D>.toServiceResultWithException(mapError: (Exception) -> E): ServiceResult<D, E> {
    return if (isSuccess) {
        // Unlike toServiceResult, headers are not carried over.
        ServiceResult.Success(data, httpStatus)
    } else {
        Timber.d(error)
        ServiceResult.Failure(mapError.invoke(error as Exception))
    }
}

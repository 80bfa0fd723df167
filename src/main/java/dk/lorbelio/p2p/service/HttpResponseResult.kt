package dk.lorbelio.p2p.service

/**
 * A type representing the outcome of calling a service, together with the response headers.
 */
class HttpResponseResult<T : Any?>(
        private val result: ServiceResult2<T>,
        val headers: okhttp3.Headers?,
) : ServiceResult2<T>(
        result.errorCode,
        result.errorType,
        result.httpStatus,
        result.message,
        result.data,
        result.error
)

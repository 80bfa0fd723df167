package dk.lorbelio.p2p.service

/**
 * A type representing the outcome of calling a service, together with an optional OkHttp value.
 */
class HttpResponseResult<out T : Any?>(
        private val result: ServiceResult2<T>,
        val response: okhttp3.t_2?,
) : ServiceResult2<T>(
        result.errorCode,
        result.errorType,
        result.httpStatus,
        result.message,
        result.data,
        result.error
)

/*
 * Result of a service call: Success carries the data, plus an HTTP status (-1 when none is given)
 * and optional headers, and Failure carries an error.
 */
package dk.lorbelio.p2p.service.model

import okhttp3.Headers

sealed class ServiceResult<out D, out E> {
    data class Success<D>(
        val data: D,
        val httpStatusCode: Int = -1,
        val headers: Headers? = null
    ) : ServiceResult<D, Nothing>()

    data class Failure<E>(val error: E) : ServiceResult<Nothing, E>()
}

/*
 * Runs a backend operation and then polls until the backend shows a change or reaches a wanted
 * state, waiting longer between attempts on a capped backoff schedule. withPolling reads an ETag
 * first, runs the continuation, and on success passes its result to pollForModification. That
 * function refetches the ETag until it differs from the first value and then returns the
 * continuation's result. pollForStatus instead refetches a value until a predicate accepts it.
 * Both bound their loop with a coroutine timeout whose exception lands in their catch block.
 */
package dk.lorbelio.p2p.feature.service

import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import util.exhaustive

private val backoffDelays = listOf(200L, 400L, 800L, 1600L, 3000L)

// Delay grows with each attempt and stays at the last value once the list is exhausted.
private fun backoffDelay(i: Int): Long = backoffDelays[i.coerceAtMost(backoffDelays.lastIndex)]

/**
 * Returns the continuation's result once the ETag changes. With hasRetry false, a backend error or
 * any exception, timeout included, becomes a Failure. With hasRetry true, backend errors keep the
 * loop going and exceptions fall back to the original result.
 */
private suspend fun <R> pollForModification(
    result: ServiceResult<R, Exception>,
    fetchEtag: suspend () -> ServiceResult<EtagResponse, Exception>,
    etag: String,
    timeoutMillis: Long,
    hasRetry: Boolean,
): ServiceResult<R, Exception> = try {
    delay(200L)
    // With the default 10000 ms, fetches happen at about 200, 400, 800, 1600, 3200, 6200 and 9200
    // ms, ignoring request time; the next one at 12200 ms is cut off by the timeout.
    withTimeout(timeoutMillis) {
        var i = 0
        var etagResult = fetchEtag()

        while (true) {
            when (etagResult) {
                is ServiceResult.Success -> {
                    // The change is judged against the ETag read before the continuation ran.
                    if (etag != etagResult.data.eTag) {
                        Timber.i("withPolling done")
                        return@withTimeout result
                    }
                }

                is ServiceResult.Failure -> {
                    if (!hasRetry && etagResult.error is AzureBackendException) {
                        Timber.i("withPolling stopped due to backend error")
                        return@withTimeout ServiceResult.Failure(etagResult.error)
                    }
                    Timber.e(etagResult.error, "withPolling get() failed")
                }
            }

            delay(backoffDelay(i++))
            etagResult = fetchEtag()
        }
        // The loop only exits through returns; this value just gives the lambda its type.
        @Suppress("UNREACHABLE_CODE")
        result
    }
} catch (e: Exception) {
    if (hasRetry) {
        Timber.e(e, "Error in pollForModification, responding with success")
        result
    } else {
        Timber.d(e)
        ServiceResult.Failure(e)
    }
}

/**
 * Loops until predicate accepts the data or a Backend-type error arrives. Other failures are
 * logged and retried until the timeout.
 */
suspend fun <R, E> pollForStatus(
    fetch: suspend () -> ServiceResult<R, ServiceError>,
    timeoutMillis: Long,
    predicate: (R) -> Boolean,
    toError: (ServiceError) -> E,
): ServiceResult<R, E> = try {
    withTimeout(timeoutMillis) {
        var i = 0
        var result = fetch()
        while (true) {
            when (result) {
                is ServiceResult.Success -> {
                    if (predicate(result.data)) {
                        Timber.i("pollForStatus done")
                        return@withTimeout ServiceResult.Success(result.data, result.httpStatusCode)
                    }
                }

                is ServiceResult.Failure -> {
                    if (result.error.errorType == ServiceError.ErrorType.Backend) {
                        Timber.i("pollForStatus stopped due to backend error")
                        return@withTimeout ServiceResult.Failure(toError(result.error))
                    }
                    Timber.w("pollForStatus get() returned non backend error. Continue polling")
                }
            }

            delay(backoffDelay(i++))
            result = fetch()
        }
        @Suppress("UNREACHABLE_CODE")
        throw IllegalStateException()
    }
} catch (e: Exception) {
    // A timeout or a failed fetch that throws ends here and is mapped through toServiceError and
    // toError.
    Timber.d(e)
    ServiceResult.Failure(toError(e.toServiceError()))
}

/**
 * Adapts a ServiceResult2 into the ETag result shape, using its tag as the ETag.
 */
fun <D> ServiceResult2<D>.toServiceResult(): ServiceResult<EtagResponse, Exception> = if (isSuccess) {
    ServiceResult.Success(EtagResponse(tag), httpStatus)
} else {
    ServiceResult.Failure(error as Exception)
}

suspend fun <R> withPolling(
    continuation: suspend () -> ServiceResult<R, Exception>,
    getPaymentSources: suspend () -> ServiceResult<EtagResponse, Exception>,
    timeoutMillis: Long = 10_000L,
    waitForChange: Boolean = false,
): ServiceResult<R, Exception> {
    Timber.i("withPolling started")
    try {
        // The ETag must be captured before the continuation runs, so that the change the
        // continuation causes can be detected.
        val getEtagResult = getPaymentSources()
        if (getEtagResult is ServiceResult.Failure) {
            return getEtagResult
        }

        val etag = (getEtagResult as ServiceResult.Success).data.eTag
        // Throwing here lands in the catch below, so a missing ETag is returned as a Failure.
        if (etag.isNullOrEmpty()) {
            throw IllegalStateException("ETag required for polling")
        }

        val getResult = continuation()
        // A failed continuation is returned as is, without polling.
        val pollResult = if (getResult !is ServiceResult.Success) {
            getResult
        } else {
            pollForModification(getResult, getPaymentSources, etag, timeoutMillis, waitForChange)
        }
        return pollResult.exhaustive
    } catch (e: Exception) {
        Timber.e(e, "withPolling failed")
        return ServiceResult.Failure(e)
    }
}

package dk.lorbelio.p2p.feature.service

import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A change is confirmed by polling the payment sources' ETag until it differs from the one before. */
class PollingTest {

    /** Answers the given tags in turn, then keeps answering the last one. */
    private fun tags(vararg tags: String?): suspend () -> ServiceResult<EtagResponse, Exception> {
        var i = 0
        return { ServiceResult.Success(EtagResponse(tags[minOf(i++, tags.lastIndex)])) }
    }

    @Test
    fun theChangeIsReturnedOnceTheTagMoves() = runBlocking {
        var fetches = 0
        val result = withPolling(
            continuation = { fetches++; ServiceResult.Success("changed") },
            getPaymentSources = tags("a", "a", "b")
        )
        assertEquals(ServiceResult.Success("changed"), result)
        assertEquals(1, fetches)
    }

    @Test
    fun aFailedChangeIsReturnedWithoutPolling() = runBlocking {
        val failure = IllegalArgumentException("refused")
        val result = withPolling<String>(
            continuation = { ServiceResult.Failure(failure) },
            getPaymentSources = tags("a")
        )
        assertEquals(ServiceResult.Failure(failure), result)
    }

    @Test
    fun aMissingTagFailsBeforeTheChangeIsSent() = runBlocking {
        var fetches = 0
        val result = withPolling(
            continuation = { fetches++; ServiceResult.Success("changed") },
            getPaymentSources = tags(null)
        )
        assertTrue((result as ServiceResult.Failure).error is IllegalStateException)
        assertEquals(0, fetches)
    }

    @Test
    fun aTagThatNeverMovesTimesOutUnlessWaitingForTheChange() = runBlocking {
        val timedOut = withPolling(
            continuation = { ServiceResult.Success("changed") },
            getPaymentSources = tags("a"),
            timeoutMillis = 300L
        )
        assertTrue((timedOut as ServiceResult.Failure).error is TimeoutCancellationException)

        val waited = withPolling(
            continuation = { ServiceResult.Success("changed") },
            getPaymentSources = tags("a"),
            timeoutMillis = 300L,
            waitForChange = true
        )
        assertEquals(ServiceResult.Success("changed"), waited)
    }

    @Test
    fun statusPollingStopsOnABackendErrorButRetriesOthers() = runBlocking {
        val answers = listOf<ServiceResult<Int, ServiceError>>(
            ServiceResult.Failure(ServiceError(ServiceError.ErrorType.Io)),
            ServiceResult.Success(1),
            ServiceResult.Success(2)
        )
        var i = 0
        val done = pollForStatus(
            fetch = { answers[i++] },
            timeoutMillis = 5_000L,
            predicate = { it == 2 },
            toError = { it.errorType }
        )
        assertEquals(2, (done as ServiceResult.Success).data)

        val stopped = pollForStatus<Int, ServiceError.ErrorType>(
            fetch = { ServiceResult.Failure(ServiceError(ServiceError.ErrorType.Backend)) },
            timeoutMillis = 5_000L,
            predicate = { true },
            toError = { it.errorType }
        )
        assertEquals(ServiceResult.Failure(ServiceError.ErrorType.Backend), stopped)
    }
}

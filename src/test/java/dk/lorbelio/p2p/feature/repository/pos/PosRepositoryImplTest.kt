package dk.lorbelio.p2p.feature.repository.pos

import dk.lorbelio.p2p.feature.service.pos.EnvironmentService
import dk.lorbelio.p2p.feature.service.pos.PosService
import dk.lorbelio.p2p.feature.service.pos.PosServiceError
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.pos.EnvironmentServiceResponse
import dk.lorbelio.pos.sdk.model.PosSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which terminal environment the repository settles on: the primary lookup or its fallback. */
class PosRepositoryImplTest {

    private class Primary(private val answer: ServiceResult<EnvironmentServiceResponse, PosServiceError>) : PosService {
        override suspend fun fetchPosSettings(terminalHash: String): ServiceResult<PosSettings, PosServiceError> =
            throw UnsupportedOperationException()

        override suspend fun fetchEnvironment(entryType: String) = answer
    }

    private class Fallback(private val answer: ServiceResult<EnvironmentServiceResponse, PosServiceError>) : EnvironmentService {
        var calls = 0
        override suspend fun fetchEnvironment(entryType: String): ServiceResult<EnvironmentServiceResponse, PosServiceError> {
            calls++
            return answer
        }
    }

    private val titanium = EnvironmentServiceResponse(listOf("wss://a", "wss://b"), Environment.PAYMENT_FLOW_TITANIUM)
    private val legacy = EnvironmentServiceResponse(listOf("wss://c"), Environment.PAYMENT_FLOW_LEGACY)
    private val unknown = EnvironmentServiceResponse(emptyList(), Environment.PAYMENT_FLOW_UNKNOWN)
    private val error = ServiceError(ServiceError.ErrorType.Backend, code = "1")

    private fun lookUp(primary: ServiceResult<EnvironmentServiceResponse, PosServiceError>, fallback: Fallback) =
        runBlocking { PosRepositoryImpl(Dispatchers.Unconfined, Primary(primary), fallback).getPos("beacon") }

    @Test
    fun primaryAnswerIsUsedWithoutTheFallback() {
        val fallback = Fallback(ServiceResult.Success(legacy))
        val result = lookUp(ServiceResult.Success(titanium), fallback)
        assertEquals(EnvironmentResult.Success(Environment(titanium.webSocketUrls, titanium.paymentFlow)), result)
        assertEquals(0, fallback.calls)
    }

    @Test
    fun unknownFlowFromThePrimaryAsksTheFallback() {
        val fallback = Fallback(ServiceResult.Success(legacy))
        val result = lookUp(ServiceResult.Success(unknown), fallback)
        assertEquals(EnvironmentResult.Success(Environment(legacy.webSocketUrls, legacy.paymentFlow)), result)
        assertEquals(1, fallback.calls)
    }

    @Test
    fun unknownFlowFromBothIsUnknownFlow() {
        val result = lookUp(ServiceResult.Success(unknown), Fallback(ServiceResult.Success(unknown)))
        assertEquals(EnvironmentResult.Failure.UnknownFlow, result)
    }

    @Test
    fun outdatedAppFailsWithoutTheFallback() {
        val fallback = Fallback(ServiceResult.Success(legacy))
        val result = lookUp(ServiceResult.Failure(PosServiceError.OutdatedApp(error)), fallback)
        assertEquals(EnvironmentResult.Failure.GenericFailure, result)
        assertEquals(0, fallback.calls)
    }

    @Test
    fun otherPrimaryErrorsFallBackAndAFallbackErrorIsAServiceError() {
        val fallback = Fallback(ServiceResult.Failure(PosServiceError.Unknown(error)))
        val result = lookUp(ServiceResult.Failure(PosServiceError.Unknown(error)), fallback)
        assertTrue(result is EnvironmentResult.Failure.ServiceError)
        assertEquals(1, fallback.calls)
    }
}

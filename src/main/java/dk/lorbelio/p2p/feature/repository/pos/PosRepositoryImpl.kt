/*
 * Fetches a point-of-sale Environment for a URL on the IO dispatcher, trying PosService first and
 * falling back to EnvironmentService. Each service call has its own five-second timeout. An
 * outdated-app error from the primary ends with GenericFailure and skips the fallback. Any other
 * primary failure, an Unknown flow or an exception leads to the fallback, whose result is mapped
 * into EnvironmentResult.
 */
package dk.lorbelio.p2p.feature.repository.pos

import dk.lorbelio.p2p.feature.service.pos.EnvironmentService
import dk.lorbelio.p2p.feature.service.pos.PosService
import dk.lorbelio.p2p.feature.service.pos.PosServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import timber.log.Timber

import util.exhaustive

import java.io.IOException

class PosRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val posService: PosService,
    private val posFallbackService: EnvironmentService
) : PosRepository {

    /**
     * Milliseconds allowed per service call, so a primary timeout followed by the fallback can
     * take up to about ten seconds.
     */
    private val TIMEOUT_TIME = 5_000L

    override suspend fun getPos(url: String): EnvironmentResult = withContext(ioDispatcher) {
        try {
            when (
                val result = withTimeout(TIMEOUT_TIME) {
                    posService.fetchEnvironment(url)
                }
            ) {
                is ServiceResult.Success -> {
                    // Throwing here sends an Unknown flow from the primary into the catch block,
                    // so the fallback gets a chance.
                    if (result.data.isUnknownFlow) throw IOException("Intrepid endpoint returned Unknown for $url")
                    EnvironmentResult.Success(
                        Environment(
                            webSocketUrls = result.data.webSocketUrls,
                            paymentFlow = result.data.paymentFlow
                        )
                    )
                }
                is ServiceResult.Failure -> {
                    when (val error = result.error) {
                        is PosServiceError.OutdatedApp -> EnvironmentResult.Failure.GenericFailure
                        else -> throw IOException("PosService getEnvironment failed with: $error")
                    }
                }
            }.exhaustive
        } catch (error: Exception) {
            // The TimeoutCancellationException from withTimeout is an Exception, so a primary
            // timeout also lands here; a timeout or exception in the fallback is not caught and
            // leaves getPos.
            Timber.e(error, "Calling pos fallback service")
            when (
                val result = withTimeout(TIMEOUT_TIME) {
                    posFallbackService.fetchEnvironment(url)
                }
            ) {
                is ServiceResult.Success -> {
                    // Unlike the primary path, an Unknown flow from the fallback is returned as
                    // UnknownFlow rather than tried again.
                    if (result.data.isUnknownFlow) EnvironmentResult.Failure.UnknownFlow
                    else EnvironmentResult.Success(
                        Environment(
                            webSocketUrls = result.data.webSocketUrls,
                            paymentFlow = result.data.paymentFlow
                        )
                    )
                }
                is ServiceResult.Failure -> EnvironmentResult.Failure.ServiceError(error.toServiceError())
            }.exhaustive
        }
    }
}

/*
 * Hand-wired providers for the point-of-sale dependencies. Each optional constructor argument,
 * when given, replaces the default that its matching provider would build. Without one, the
 * repository is built from a PosService and an EnvironmentService. providePosFallbackService needs
 * the OkHttpClient that provideHttpClient configures. providePosServiceDecorator wraps whichever
 * PosService it is handed in the caching decorator.
 */
package dk.lorbelio.p2p.feature.service.pos

import android.content.Context
import app.buildinfo.BuildEnvironmentChecker
import app.features.FeatureFlags
import app.logging.addLogging
import dk.lorbelio.p2p.feature.repository.pos.PosRepository
import dk.lorbelio.p2p.feature.repository.pos.PosRepositoryImpl
import dk.lorbelio.p2p.helper.TestEnvironment
import dk.lorbelio.p2p.ui.pos.PosScanner
import dk.lorbelio.p2p.utils.SanitizedDeviceInfo
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class PosModule(
    private val posRepository: PosRepository? = null,
    private val posService: PosService? = null,
    private val posScreen: PosScanner? = null
) {

    /**
     * Builds a new SanitizedDeviceInfo on every call; nothing is shared between callers.
     */
    fun provideContextHelper(context: Context): SanitizedDeviceInfo = SanitizedDeviceInfo(context)

    /**
     * An injected service wins; otherwise a test environment gets MockPosService and every other
     * build gets the real service.
     */
    fun providePosService(ioDispatcher: CoroutineDispatcher): PosService =
        posService ?: when {
            TestEnvironment.isTestEnvironment() -> MockPosService()
            else -> PosServiceImpl(ioDispatcher)
        }

    /**
     * Logging is tagged "PoS" and gated by the feature flags; only the connect timeout is set, so
     * read and write timeouts keep OkHttp's defaults.
     */
    fun provideHttpClient(features: FeatureFlags): OkHttpClient =
        OkHttpClient.Builder()
            .addLogging("PoS", features)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()

    fun providePosServiceDecorator(
        posService: PosService,
        versionHelper: BuildEnvironmentChecker
    ): PosServiceCacheDecorator {
        return PosServiceCacheDecorator(posService, versionHelper)
    }

    /**
     * When a repository was injected, the dispatcher and both services passed here are ignored.
     */
    fun providePosRepository(
        ioDispatcher: CoroutineDispatcher,
        posService: PosService,
        posFallbackService: EnvironmentService
    ): PosRepository = posRepository ?: PosRepositoryImpl(ioDispatcher, posService, posFallbackService)

    fun providePosFallbackService(
        ioDispatcher: CoroutineDispatcher,
        httpClient: OkHttpClient
    ): EnvironmentService = PosFallbackServiceImpl(ioDispatcher, httpClient)

    /**
     * An injected scanner is returned as is, and the context is then unused.
     */
    fun providePosScreen(context: Context): PosScanner = posScreen ?: PosScanner(context)
}

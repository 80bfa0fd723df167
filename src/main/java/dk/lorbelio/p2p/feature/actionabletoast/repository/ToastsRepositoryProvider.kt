/*
 * Hands out the toast repository and service, returning a preset instance from the constructor
 * when one is given and a new default implementation otherwise.
 */
package dk.lorbelio.p2p.feature.actionabletoast.repository

import dk.lorbelio.p2p.feature.actionabletoast.service.ToastService
import dk.lorbelio.p2p.feature.actionabletoast.service.ToastsServiceImpl
import dk.lorbelio.p2p.service.terms.TermsService
import dk.lorbelio.p2p.utils.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @suppress
 */

class ToastsRepositoryProvider(
    private val repository: ToastRepository? = null,
    private val service: ToastService? = null
) {
    /**
     * When a repository was injected, the three arguments are ignored. Otherwise each call builds
     * a new ToastsRepositoryImpl.
     */
    fun createRepository(
        toastsService: ToastService,
        persistentState: AppPreferences,
        termsService: TermsService
    ): ToastRepository =
        repository ?: ToastsRepositoryImpl(
            toastsService,
            persistentState,
            termsService
        )

    /**
     * When a service was injected it is returned. Otherwise each call builds a new
     * ToastsServiceImpl on ioDispatcher.
     */
    fun createToastsService(ioDispatcher: CoroutineDispatcher): ToastService =
        service ?: ToastsServiceImpl(ioDispatcher)
}

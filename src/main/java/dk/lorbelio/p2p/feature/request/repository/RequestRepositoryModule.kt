/*
 * Builds the request feature's services and repository, and lets a caller inject ready-made
 * instances through the constructor. A non-null injected repository or request service is returned
 * as-is instead of a new one. createRequestRepository needs a request service and a users service,
 * which provideRequestService and provideUsersService produce, so those are called first.
 */
package dk.lorbelio.p2p.feature.request.repository

import dk.lorbelio.p2p.feature.request.service.RequestService
import dk.lorbelio.p2p.feature.request.service.RequestServiceImpl
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.alias.AliasLookupService
import dk.lorbelio.p2p.service.user.UserDetailsService
import dk.lorbelio.p2p.service.user.UsersDetailsServiceImpl
import app.features.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher

class RequestRepositoryModule(
    private val repository: RequestRepository? = null,
    private val requestService: RequestService? = null
) {
    fun provideRequestService(ioDispatcher: CoroutineDispatcher): RequestService {
        return requestService ?: RequestServiceImpl(ioDispatcher)
    }

    /**
     * The requestService parameter shadows the constructor field, so the built repository gets the
     * argument; the field only affects provideRequestService.
     */
    fun createRequestRepository(
        ioDispatcher: CoroutineDispatcher,
        moneyService: PosPaymentService,
        requestService: RequestService,
        usersService: UserDetailsService,
        userService: CustomerService,
        features: FeatureFlags,
        aliasService: AliasLookupService
    ): RequestRepository {
        return repository ?: RequestRepositoryImpl(
            ioDispatcher,
            requestService,
            usersService,
            moneyService,
            userService,
            features,
            aliasService
        )
    }

    /**
     * Always builds a new instance, because no injected override exists for this service.
     */
    fun provideUsersService(ioDispatcher: CoroutineDispatcher): UserDetailsService {
        return UsersDetailsServiceImpl(ioDispatcher)
    }
}

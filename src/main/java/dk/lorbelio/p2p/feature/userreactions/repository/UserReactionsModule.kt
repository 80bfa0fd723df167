/*
 * Builds the user reactions service and repository. If an override repository was given,
 * createRepository returns it and leaves the passed service and flags unused. Otherwise it builds
 * a repository from the service the caller passes in.
 */
package dk.lorbelio.p2p.feature.userreactions.repository

import dk.lorbelio.p2p.feature.userreactions.service.UserReactionsService
import dk.lorbelio.p2p.feature.userreactions.service.UserReactionsServiceImpl
import app.features.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher

class UserReactionsModule(private val overrideRepository: UserReactionsRepository? = null) {
    fun createService(ioDispatcher: CoroutineDispatcher): UserReactionsService {
        return UserReactionsServiceImpl(ioDispatcher)
    }

    fun createRepository(
        userReactionsService: UserReactionsService,
        features: FeatureFlags,
    ): UserReactionsRepository {
        return overrideRepository ?: UserReactionsRepositoryImpl(userReactionsService, features)
    }
}

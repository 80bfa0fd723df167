/*
 * Factory that builds the repository implementation around a given online status service.
 */
package dk.lorbelio.p2p.feature.online.repository

import app.online.OnlineStatusRepository

class OnlineRepositoryModule {
    fun provideOnlineRepository(onlineService: OnlineStatusRepository): OnlineRepository {
        return OnlineRepositoryImpl(onlineService)
    }
}

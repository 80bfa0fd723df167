/*
 * Supplies the additional-data source, returning the injected one when given, or else building a
 * NotificationRepositoryImpl on the given dispatcher.
 */
package dk.lorbelio.p2p.push.service

import kotlinx.coroutines.CoroutineDispatcher

class NotificationRepositoryFactory(private val repository: RemoteAdditionalDataSource? = null) {
    fun provideRepository(ioDispatcher: CoroutineDispatcher): RemoteAdditionalDataSource {
        return repository ?: NotificationRepositoryImpl(
            ioDispatcher = ioDispatcher,
            notificationService = PushRegistrationService.getInstance()
        )
    }
}

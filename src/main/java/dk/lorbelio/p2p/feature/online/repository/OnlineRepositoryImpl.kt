/*
 * Adapts the online status service to the repository contract. Each call maps the service's
 * emissions into a Success result and turns an AzureBackendException into an Error.Generic item,
 * after which the stream completes. Subscribers therefore see backend failures as data, while any
 * other error still ends the stream with an error.
 */
package dk.lorbelio.p2p.feature.online.repository

import app.online.OnlineStatusRepository
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import io.reactivex.Observable

class OnlineRepositoryImpl(private val onlineService: OnlineStatusRepository) : OnlineRepository {
    override fun getOnlinePaymentsFlow(): Observable<HasUserOnlineEnabled> {
        // Success carries cardPassthroughActivated from the emitted model's data; the cast widens
        // it to the sealed type so onErrorReturn may return an Error.
        return onlineService.getOnlineModel()
                .map { HasUserOnlineEnabled.Success(it.data.cardPassthroughActivated) as HasUserOnlineEnabled }
                // Only backend errors become a result; any other error is rethrown
                .onErrorReturn {
                    if (it is AzureBackendException) {
                        HasUserOnlineEnabled.Error.Generic(it)
                    } else {
                        throw it
                    }
                }
    }

    override fun getOnlineUserFlow(enable: Boolean): Observable<UserOnlineEnabled> {
        // Every emission of setOnlineEnabled maps to the single Success object, whatever value it
        // carried.
        return onlineService.setOnlineEnabled(enable)
                .map { UserOnlineEnabled.Success as UserOnlineEnabled }
                // Only backend errors become a result; any other error is rethrown
                .onErrorReturn {
                    if (it is AzureBackendException) {
                        UserOnlineEnabled.Error.Generic(it)
                    } else {
                        throw it
                    }
                }
    }
}

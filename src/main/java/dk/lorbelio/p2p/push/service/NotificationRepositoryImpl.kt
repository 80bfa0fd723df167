/*
 * Fetches additional data for a push token along with the stored registration user id, and turns a
 * success, a service error or a thrown exception into an AdditionalDataResult.
 */
package dk.lorbelio.p2p.push.service

import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.AdditionalData
import dk.lorbelio.p2p.utils.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class NotificationRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val notificationService: PushRegistrationService
) : RemoteAdditionalDataSource {

    override suspend fun fetch(token: String?): AdditionalDataResult {
        return withContext(ioDispatcher) {
            try {
                // blockingFirst waits for the first emission, so the call runs inside withContext
                // to keep that wait off the caller's thread.
                val result = notificationService.fetchAdditionalData(
                    token,
                    AppPreferences.getInstance().notificationRegUserId
                ).blockingFirst() as ServiceResult2<AdditionalData>

                if (result.isSuccess) {
                    result.data.data
                    AdditionalDataResult.Success(result.data)
                } else {
                    AdditionalDataResult.Failure.Generic(result.error)
                }
            } catch (e: Exception) {
                Timber.d(e)
                AdditionalDataResult.Failure.Generic(e)
            }
        }
    }
}

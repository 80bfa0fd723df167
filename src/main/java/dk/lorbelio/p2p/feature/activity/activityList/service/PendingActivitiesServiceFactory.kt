/*
 * Returns the service given to the constructor if there is one, otherwise a new
 * PendingActivitiesServiceImpl on the given dispatcher for each call.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service

import kotlinx.coroutines.CoroutineDispatcher

class PendingActivitiesServiceFactory(private val service: PendingActivitiesCountService? = null) {

    fun getService(ioDispatcher: CoroutineDispatcher): PendingActivitiesCountService {
        return service ?: PendingActivitiesServiceImpl(ioDispatcher)
    }
}

/*
 * Computes an activity badge count by fetching the pending activities count and the number of
 * requests in parallel inside one coroutineScope and adding them. The request count is read by
 * blocking on the first emission from the money service, on the I/O dispatcher. A failed or null
 * result from either lookup is logged and counted as 0.
 */
package dk.lorbelio.p2p.feature.activity.activityList.repository

import dk.lorbelio.p2p.feature.activity.activityList.service.PendingActivitiesCountService
import dk.lorbelio.p2p.feature.util.extensions.awaitOrNull
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

class BadgeCountRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val pendingActivitiesService: PendingActivitiesCountService,
    private val moneyService: PosPaymentService,
    private val countryHelper: RegionConfig
) : ActivityCountSource {

    /**
     * Value substituted for any source that fails, so a failure adds nothing to the sum.
     */
    private val fallbackCount = 0

    override suspend fun getActivityCount(): Int = coroutineScope {
        val pendingActivitiesCountDeferred = async {
            pendingActivitiesService.getPendingActivitiesCount()
        }
        // blockingFirst holds the thread until the first emission, which is why this call runs on
        // ioDispatcher rather than the caller's dispatcher.
        val numberOfRequestsDeferred = async(ioDispatcher) {
            moneyService.getNumberOfRequests(countryHelper.getSgCurrencyCode()).blockingFirst()
        }

        // A null from awaitOrNull, or any other result type, falls to the else branch and yields
        // 0.
        val pendingCount = when (val pendingCountResult = pendingActivitiesCountDeferred.awaitOrNull()) {
            is ServiceResult.Success -> pendingCountResult.data.count
            is ServiceResult.Failure -> {
                Timber.d(Exception("Failed to get pending activities count: ${pendingCountResult.error}"))
                fallbackCount
            }

            else -> {
                Timber.d(Exception("Failure from pendingActivitiesCountDeferred"))
                fallbackCount
            }
        }

        // A null await result goes to the run block, and an unsuccessful result logs its error at
        // error level; both yield 0.
        val numberOfRequest = numberOfRequestsDeferred.awaitOrNull()?.let { numberOfRequestResult ->
            (if (numberOfRequestResult.isSuccess()) {
                numberOfRequestResult.data.numberOfRequest
            } else {
                Timber.e(numberOfRequestResult.error, "Failed to get number of requests")
                fallbackCount
            })
        } ?: kotlin.run {
            Timber.d(Exception("Failure from numberOfRequestsDeferred"))
            fallbackCount
        }

        // Example: 2 pending activities plus 3 requests gives 5; if the request lookup fails, the
        // result is 2.
        pendingCount + numberOfRequest
    }
}

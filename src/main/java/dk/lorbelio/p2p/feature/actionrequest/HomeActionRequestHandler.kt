/*
 * Fetches action requests from ActionRequestService and routes each one to the
 * ActionRequestHomeService instances whose requestingSystem matches. Results go out as navigation
 * targets on onDestination or as home states on onDestinationError. handle(tokenId, ...) loads one
 * request by token in a coroutine on the given scope. retrieve() fills the pendingRequests queue,
 * and each processNextPending() call then takes one item from it. Every request that gets routed
 * first gains an "IsDualDeviceFlow" entry in its additional data.
 */
package dk.lorbelio.p2p.feature.actionrequest

import android.app.NotificationManager
import app.action.AppAction
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.actionrequest.model.ActionRequest
import dk.lorbelio.p2p.feature.actionrequest.service.ActionRequestHomeService
import dk.lorbelio.p2p.feature.actionrequest.service.ActionRequestService
import dk.lorbelio.p2p.feature.actionrequest.service.ActionRequestServiceError
import dk.lorbelio.p2p.feature.actionrequest.service.GetActionRequestError
import dk.lorbelio.p2p.feature.home.HomeNavigation
import dk.lorbelio.p2p.feature.home.HomeState
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import util.exhaustive

/**
 * Responsible for consuming the [ActionRequest] and triggering necessary requests for display.
 */
class HomeActionRequestHandler(
    private val scope: CoroutineScope,
    private val tracker: TrackingManager,
    private val actionRequestService: ActionRequestService,
    private val onDestination: SingleLiveEvent<HomeNavigation>,
    private val onDestinationError: SingleLiveEvent<HomeState>,
    private val productHandlerServices: List<ActionRequestHomeService>,
    private val notificationManager: NotificationManager?,
) {

    /**
     * Queue filled by retrieve() and consumed from the front by processNextPending(). It is
     * replaced whole rather than mutated, and stays empty until retrieve() succeeds.
     */
    private var pendingRequests = emptyList<ActionRequest>()

    /**
     * Returns at once after launching; results arrive only through the two events. NotFound yields
     * IdleState, while an Unknown error or any thrown exception yields ErrorState.
     */
    fun handle(tokenId: String, isDualDeviceFlow: Boolean) {
        scope.launch {
            try {
                when (val result = actionRequestService.getActionRequest(tokenId)) {
                    is ServiceResult.Success -> {
                        val actionRequest = addDualDeviceFlag(result.data, isDualDeviceFlow)
                        // The notification id is the token's hashCode, so this cancels only a
                        // notification posted under that same id; nothing happens when no
                        // NotificationManager was supplied.
                        cancelNotification(tokenId)
                        handle(actionRequest)
                    }

                    is ServiceResult.Failure -> {
                        when (val error = result.error) {
                            is GetActionRequestError.Unknown -> {
                                onDestinationError.setValueOrClear(HomeState.ErrorState(error.serviceError))
                            }

                            is GetActionRequestError.NotFoundGetActionRequestError -> {
                                onDestinationError.setValueOrClear(HomeState.IdleState)
                            }
                        }
                        Timber.w("Error retrieving action request: ${result.error}")
                    }
                }
            } catch (cancellation: CancellationException) {
                // Rethrown so that coroutine cancellation is not turned into an ErrorState by the
                // generic catch below.
                throw cancellation
            } catch (exception: Exception) {
                onDestinationError.setValueOrClear(HomeState.ErrorState(exception.toServiceError()))
                Timber.d(exception)
            }
        }
    }

    private fun cancelNotification(tag: String) {
        notificationManager?.cancel(tag.hashCode())
    }

    /**
     * Routes the request to the [ActionRequestHomeService]s of the system which triggered it.
     */
    suspend fun handle(actionRequest: ActionRequest) {
        val requestType = actionRequest.requestType
        val arData = actionRequest.additionalData
        Timber.d("Handling action request $actionRequest")
        // Shadows the constructor list with only the services for this request's system; when
        // several match, each is fetched in order and each result is posted in turn.
        val productHandlerServices = productHandlerServices.filter {
            it.requestingSystem == actionRequest.requestingSystem
        }
        // With no matching service the home is set to LoadingState, not to an error.
        if (productHandlerServices.isEmpty()) {
            onDestinationError.setValueOrClear(HomeState.LoadingState)
        } else {
            productHandlerServices.forEach {
                when (val result = it.fetchHomeData(arData, requestType)) {
                    is ServiceResult.Success -> {
                        tracker.track(AppAction.Refresh)
                        onDestination.setValueOrClear(result.data)
                    }

                    is ServiceResult.Failure -> {
                        onDestinationError.setValueOrClear(result.error)
                    }
                }
            }
        }
    }

    /**
     * Takes the next pending action request from the queue and handles it.
     */
    suspend fun processNextPending() {
        Timber.d("Pending action request count is ${pendingRequests.size}")
        // Returns without doing anything when the queue is empty. Otherwise the head is removed
        // before handling, so it is not taken again even if handle() throws.
        val nextEffect = pendingRequests.firstOrNull() ?: return
        pendingRequests = pendingRequests.drop(1)
        // Pending requests are always marked as dual-device, e.g. additionalData gains
        // IsDualDeviceFlow=true.
        val actionRequest = addDualDeviceFlag(nextEffect, true)
        handle(actionRequest)
    }

    /**
     * Retrieves the pending action requests from the service and keeps them for later processing.
     */
    suspend fun retrieve() {
        try {
            when (val result = actionRequestService.getActionRequests()) {
                is ServiceResult.Success -> {
                    // Replaces any requests still queued with the fresh list.
                    pendingRequests = result.data.toList()
                    Timber.d("Pending action requests retrieved: $pendingRequests")
                }
                is ServiceResult.Failure -> {
                    // On failure the previous queue is kept as it was and the error is only
                    // logged.
                    when (val error = result.error) {
                        is ActionRequestServiceError.Unknown ->
                            Timber.d(Exception("Unable to retrieve action requests ${error.serviceError}"))
                    }
                }
            }.exhaustive
        } catch (exception: Exception) {
            Timber.d(exception)
        }
    }

    /**
     * Returns a copy. Map plus overwrites an existing key, e.g. {IsDualDeviceFlow=true} with flag
     * false becomes {IsDualDeviceFlow=false}.
     */
    private fun addDualDeviceFlag(actionRequest: ActionRequest, isDualDeviceFlow: Boolean): ActionRequest {
        val additionalData =
            actionRequest.additionalData + mapOf("IsDualDeviceFlow" to isDualDeviceFlow.toString())
        return actionRequest.copy(additionalData = additionalData)
    }
}

/*
 * Drives a request receipt screen. On creation it loads one receipt for requestId, using the payer
 * or requester call as set by receiptType, and publishes it in receipt. A MediatorLiveData watches
 * receipt and, once the status is Completed or Rejected, fetches user reactions if the feature
 * flag allows it. The screen can also cancel the request: on success the view model broadcasts a
 * ConfirmEvent and fires closeSignal. It can also send an emoji reaction, which is tracked and
 * whose errors are only logged. Failures reach the screen as one-shot ViewEvent values on events,
 * not as lasting state.
 */
package dk.lorbelio.p2p.feature.request.ui.receipt

import app.action.P2pAction
import app.action.ReactionAction
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.galbeto.design.component.userreactions.ReactionEmoji
import events.ConfirmAction
import events.ConfirmEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType
import dk.lorbelio.p2p.feature.request.repository.RequestRepository
import dk.lorbelio.p2p.feature.request.repository.model.PayerReceiptResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestCancellationResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceipt
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceiptResult
import dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus
import dk.lorbelio.p2p.feature.userreactions.repository.UserReactionsRepository
import dk.lorbelio.p2p.feature.userreactions.repository.model.GetUserReactionResult
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionTargetType
import dk.lorbelio.p2p.feature.userreactions.repository.model.SendUserReactionResult
import dk.lorbelio.p2p.feature.userreactions.repository.model.UserReaction
import dk.lorbelio.p2p.service.model.ServiceError
import app.features.FeatureFlags
import kotlinx.coroutines.launch
import app.reactions.mapping.toReactionIcon
import app.reactions.mapping.toReactionType
import timber.log.Timber
import app.mvi.TrackingManager
import util.exhaustive

class RequestReceiptViewModel(
    private val requestRepository: RequestRepository,
    private val receiptType: RequestReceiptType,
    private val requestId: String,
    private val userReactionsRepository: UserReactionsRepository,
    private val features: FeatureFlags,
    private val tracker: TrackingManager
) : BaseViewModel() {

    /**
     * Carries one-shot failures for the screen to show; failed reaction sends never reach it, they
     * are only logged.
     */
    val events = SingleLiveEvent<ViewEvent>()
    val receipt = MutableLiveData<RequestReceipt>()
    /**
     * Stays unset until a finished receipt has loaded and the reactions call returns Success.
     */
    val reactions = MutableLiveData<List<UserReaction>>()
    val closeSignal = SingleLiveEvent<Unit?>()

    /**
     * The flag is read on every call, so a change takes effect at the next load or send.
     */
    fun isUserReactionsEnabled(): Boolean = features.isUserReactionsEnabled

    val receiptFinished = MediatorLiveData<Boolean>()

    init {
        // Marks the receipt as finished once it is completed or rejected, then loads user reactions
        receiptFinished.apply {
            // Set before any receipt arrives so observers first see false instead of no value.
            value = false
            // MediatorLiveData listens to its sources only while it has an active observer, so
            // reactions load only while something observes receiptFinished; each finished receipt
            // value that reaches it starts another load.
            addSource(receipt) { receipt ->
                value = receipt.status == RequestReceiptStatus.Completed ||
                        receipt.status == RequestReceiptStatus.Rejected
                if (value == true) loadUserReactions()
            }
        }

        // Exactly one of the two loads runs, chosen once from the constructor argument; both write
        // into receipt, so everything downstream works the same for either side.
        when (receiptType) {
            RequestReceiptType.Requester -> loadRequesterReceipt()
            RequestReceiptType.Payer -> loadPayerReceipt()
        }.exhaustive
    }

    private fun loadUserReactions() {
        // With the flag off this returns before any coroutine starts, leaving reactions untouched
        // and emitting no event.
        if (!isUserReactionsEnabled()) return

        viewModelScope.launch {
            try {
                // An Error result and a thrown exception both end as ReactionsLoadFailure; only
                // the exception is logged.
                when (val result = userReactionsRepository.getUserReaction(requestId)) {
                    is GetUserReactionResult.Success -> {
                        reactions.value = result.reactions
                    }
                    is GetUserReactionResult.Error -> {
                        events.value = ViewEvent.ReactionsLoadFailure
                    }
                }.exhaustive
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to load reactions")
                events.value = ViewEvent.ReactionsLoadFailure
            }
        }
    }

    /**
     * Maps each cancellation error subtype to its own ViewEvent and passes its ServiceError
     * through, so the screen can tell "cannot be canceled" apart from other failures.
     */
    private fun emitCancellationError(cancellationError: RequestCancellationResult.Error) {
        when (cancellationError) {
            is RequestCancellationResult.Error.RequestCannotBeCanceled ->
                events.value = ViewEvent.RequestCannotBeCanceled(cancellationError.serviceError)
            is RequestCancellationResult.Error.Unknown ->
                events.value = ViewEvent.RequestCancellationFailure(cancellationError.serviceError)
        }
    }

    private fun loadPayerReceipt() {
        viewModelScope.launch {
            // On Error, receipt keeps its previous value, so receiptFinished is not re-evaluated
            // and no reactions load starts.
            when (val result = requestRepository.loadPayerReceipt(requestId)) {
                is PayerReceiptResult.Success -> receipt.value = result.receipt
                is PayerReceiptResult.Error -> events.value = ViewEvent.RequestDataLoadFailure(result.error)
            }.exhaustive
        }
    }

    private fun loadRequesterReceipt() {
        viewModelScope.launch {
            // Same flow as loadPayerReceipt; here the result carries its error as serviceError
            // instead of error.
            when (val result = requestRepository.loadRequesterReceipt(requestId)) {
                is RequestReceiptResult.Success -> receipt.value = result.receipt
                is RequestReceiptResult.Error -> events.value = ViewEvent.RequestDataLoadFailure(
                    result.serviceError
                )
            }.exhaustive
        }
    }

    fun cancelRequest() {
        viewModelScope.launch {
            when (val cancellationResult = requestRepository.cancelRequest(requestId)) {
                // Matched by value rather than with is, because Success is a single object.
                RequestCancellationResult.Success -> {
                    // The CANCELLED ConfirmEvent is posted on the default EventBus before
                    // closeSignal fires, so the event is already out when the screen closes.
                    EventBus.getDefault().post(
                        ConfirmEvent(
                            null,
                            ConfirmAction.CANCELLED
                        )
                    )
                    closeSignal.setValueOrClear()
                }
                is RequestCancellationResult.Error -> emitCancellationError(cancellationResult)
            }.exhaustive
        }
    }

    fun sendUserReaction(reaction: ReactionEmoji) {
        if (!isUserReactionsEnabled()) return

        viewModelScope.launch {
            try {
                // The send is tracked before the repository call, so it is recorded even when
                // sending fails; Dismiss is tracked only after Success.
                tracker.track(
                    ReactionAction.SendReaction(
                        P2pAction.P2pRequestSplit,
                        reaction.toReactionIcon()
                    )
                )
                when (
                    val result =
                        userReactionsRepository.sendUserReaction(
                            requestId,
                            ReactionTargetType.PrivatePaymentsRequest,
                            reaction.toReactionType()
                        )
                ) {
                    is SendUserReactionResult.Success -> tracker.track(
                        ReactionAction.Dismiss
                    )
                    is SendUserReactionResult.Error -> {
                        // Send errors are only logged; no ViewEvent is emitted and reactions is
                        // not updated.
                        Timber.w(result.serviceError.toString())
                    }
                }.exhaustive
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to send user reaction")
            }
        }
    }

    /**
     * The failure variants each carry the ServiceError returned by the repository, so the screen
     * can show a message that fits the error.
     */
    sealed class ViewEvent {
        data class RequestDataLoadFailure(val serviceError: ServiceError) : ViewEvent()
        data class RequestCancellationFailure(val serviceError: ServiceError) : ViewEvent()
        data class RequestCannotBeCanceled(val serviceError: ServiceError) : ViewEvent()
        object ReactionsLoadFailure : ViewEvent()
        object Closed : ViewEvent()
    }
}

/*
 * Loads one payment's receipt when created and manages emoji reactions on it. The init block picks
 * one repository fetch by receipt type. On success the receipt goes to the receipt LiveData and
 * the reactions are then loaded; on failure a GenericError navigation event is posted. Reaction
 * loading and sending both depend on reactionsEnabled, which is computed once from a feature flag
 * and the receipt type. Sending a reaction records it with the tracker, posts it to the reactions
 * repository and records a dismiss on success.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.action.P2pAction
import app.action.ReactionAction
import util.exhaustive
import app.features.FeatureFlags
import app.reactions.mapping.toReactionIcon
import app.reactions.mapping.toReactionType
import app.mvi.TrackingManager

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.galbeto.design.component.userreactions.ReactionEmoji

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pPaymentRepository
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.ReceiverResult
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.ReversalResult
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.SenderResult
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt
import dk.lorbelio.p2p.feature.userreactions.repository.UserReactionsRepository
import dk.lorbelio.p2p.feature.userreactions.repository.model.GetUserReactionResult
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionTargetType
import dk.lorbelio.p2p.feature.userreactions.repository.model.SendUserReactionResult
import dk.lorbelio.p2p.feature.userreactions.repository.model.UserReaction

import kotlinx.coroutines.launch

import timber.log.Timber

class P2pPaymentReceiptViewModel(
    private val p2pRepository: P2pPaymentRepository,
    private val p2pReceiptType: P2pReceiptType,
    private val paymentId: String,
    private val userReactionsRepository: UserReactionsRepository,
    private val features: FeatureFlags,
    private val tracker: TrackingManager
) : BaseViewModel() {

    /**
     * One-shot events for the screen: errors from loading the receipt, and ShowReactions when
     * reactions fail to load.
     */
    val navigationEvents = SingleLiveEvent<P2pPaymentState>()
    val receipt = MutableLiveData<P2pReceipt>()
    val userReactions = MutableLiveData<List<UserReaction>>()

    /**
     * This is evaluated once at construction, before the init block runs, so the receipt type and
     * feature flag cannot change it later.
     */
    val reactionsEnabled = NonNullLiveData(shouldShowReactions())

    init {
        when (p2pReceiptType) {
            P2pReceiptType.Sender -> {
                getSenderReceipt()
            }
            P2pReceiptType.Receiver -> {
                getReceiverReceipt()
            }
            P2pReceiptType.Reversal -> {
                getReversalReceipt()
            }
            // A missing account fetches nothing, so receipt and userReactions stay unset.
            P2pReceiptType.MissingAccount -> Unit
        }
    }

    fun sendUserReaction(reaction: ReactionEmoji) {
        // When reactions are disabled, nothing is tracked or sent.
        if (reactionsEnabled.value.not()) {
            return
        }

        viewModelScope.launch {
            try {
                tracker.track(
                    ReactionAction.SendReaction(
                        P2pAction.P2pSend,
                        reaction.toReactionIcon()
                    )
                )

                // This name shadows the emoji parameter with its converted reaction type, so the
                // emoji is only used for tracking above.
                val reaction = reaction.toReactionType()

                when (
                    val response = userReactionsRepository.sendUserReaction(paymentId, ReactionTargetType.PrivatePaymentsSend, reaction)
                ) {
                    is SendUserReactionResult.Success -> {
                        tracker.track(ReactionAction.Dismiss)
                    }
                    is SendUserReactionResult.Error -> {
                        // A service error is only logged and gives the user no event.
                        Timber.w(response.serviceError.toString())
                    }
                }.exhaustive
            } catch (ex: Exception) {
                // Any exception from tracking or the repository call is logged and swallowed.
                Timber.e(ex, "Failed to send user reaction")
            }
        }
    }

    private fun getReceiverReceipt() {
        viewModelScope.launch {
            when (val result = p2pRepository.fetchPaymentByAlias(paymentId)) {
                is ReceiverResult.Success -> {
                    receipt.value = result.receipt
                    // Reactions are loaded only after a successful receipt fetch, so a failed
                    // fetch never requests them.
                    getUserReaction()
                }
                is ReceiverResult.Error -> {
                    navigationEvents.value = P2pPaymentState.GenericError(result.throwable)
                }
            }
        }
    }

    private fun getReversalReceipt() {
        viewModelScope.launch {
            when (val result = p2pRepository.fetchPaymentStatus(paymentId)) {
                is ReversalResult.Success -> {
                    receipt.value = result.receipt
                    // Reversal receipts call this too, but it returns at once because
                    // reactionsEnabled is false for the Reversal type.
                    getUserReaction()
                }
                is ReversalResult.Error -> {
                    navigationEvents.value = P2pPaymentState.GenericError(result.throwable)
                }
            }
        }
    }

    private fun getSenderReceipt() {
        viewModelScope.launch {
            when (val result = p2pRepository.fetchPaymentDetails(paymentId)) {
                is SenderResult.Success -> {
                    receipt.value = result.receipt
                    getUserReaction()
                }
                is SenderResult.Error -> {
                    navigationEvents.value = P2pPaymentState.GenericError(result.throwable)
                }
            }
        }
    }

    private fun getUserReaction() {
        // This guard also stops the reversal path, since reversals never enable reactions.
        if (reactionsEnabled.value.not()) {
            return
        }

        viewModelScope.launch {
            try {
                when (val result = userReactionsRepository.getUserReaction(paymentId)) {
                    is GetUserReactionResult.Success -> {
                        userReactions.value = result.reactions
                    }
                    is GetUserReactionResult.Error -> {
                        // A failed load emits ShowReactions rather than an error, and
                        // userReactions keeps its previous value.
                        navigationEvents.value = P2pPaymentState.ShowReactions
                    }
                }.exhaustive
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to load reactions")
                // A thrown exception is treated the same way as an Error result.
                navigationEvents.value = P2pPaymentState.ShowReactions
            }
        }
    }

    // Reactions are only offered on sent and received payments, not on reversals.
    private fun shouldShowReactions(): Boolean {
        // For example, with the flag on, Sender gives true and Reversal gives false; with the flag
        // off, every type gives false.
        return features.isUserReactionsEnabled &&
            (p2pReceiptType == P2pReceiptType.Receiver || p2pReceiptType == P2pReceiptType.Sender)
    }
}

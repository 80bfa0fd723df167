/*
 * Backs a loyalty membership detail screen: it seeds screen state from the given Membership and
 * the token to add, then runs create, change or delete calls on LoyaltyService inside
 * viewModelScope. onOkClicked validates the token first and then picks change or create. Each call
 * sets loading to true for its duration, and reports the result through one-shot events.
 */
package dk.lorbelio.p2p.feature.loyalty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.loyalty.model.Membership
import dk.lorbelio.p2p.feature.loyalty.service.LoyaltyService
import dk.lorbelio.p2p.service.model.ServiceResult
import util.exhaustive
import kotlinx.coroutines.launch
import timber.log.Timber

class LoyaltyMembershipDetailViewModel internal constructor(
    private val service: LoyaltyService,
    private val membership: Membership,
    private val loyaltyTokenToAdd: String
) : ViewModel() {
    val loading = NonNullLiveData(false)
    val tokenFormatDescription = NonNullLiveData(membership.tokenFormatDescription)
    val description = NonNullLiveData(membership.description ?: "")
    /**
     * A token already on the membership wins over loyaltyTokenToAdd.
     */
    val loyaltyToken = NonNullLiveData(membership.loyaltyToken ?: loyaltyTokenToAdd)
    /**
     * True only for a membership that is neither a member nor editable, with a non-empty token to
     * add.
     */
    val canAddToken = NonNullLiveData(!membership.isMember && !membership.isEditable && loyaltyTokenToAdd.isNotEmpty())
    /**
     * Uses isNotBlank while canAddToken uses isNotEmpty, so a token of only spaces gives
     * canAddToken true but tokenPresent false.
     */
    val tokenPresent = NonNullLiveData(loyaltyTokenToAdd.isNotBlank())
    val createdEvent = SingleLiveEvent<Unit?>()
    val changedEvent = SingleLiveEvent<Unit?>()
    val deletedEvent = SingleLiveEvent<Unit?>()
    /**
     * Carries a service Failure error, an exception wrapped as Generic, or Idle when onOkClicked
     * rejects the token.
     */
    val errorEvent = SingleLiveEvent<LoyaltyResult>()

    /**
     * On success, changedEvent fires. A service Failure is passed on through errorEvent, and a
     * thrown exception is logged and wrapped as Generic.
     */
    private suspend fun onChangeMembership(token: String) {
        try {
            loading.value = true
            when (val result = service.changeMembership(membership.loyaltyProgramId, token)) {
                is ServiceResult.Success -> changedEvent.setValueOrClear()
                is ServiceResult.Failure -> errorEvent.value = result.error
            }.exhaustive()
        } catch (e: Exception) {
            Timber.d(e)
            errorEvent.value = LoyaltyResult.Generic(e)
        } finally {
            // Runs on success, failure or cancellation, so loading never stays stuck at true.
            loading.value = false
        }
    }

    /**
     * Follows the same flow as onChangeMembership but calls addMembership and fires createdEvent.
     */
    private suspend fun onCreateMembership(token: String) {
        try {
            loading.value = true
            when (val result = service.addMembership(membership.loyaltyProgramId, token)) {
                is ServiceResult.Success -> createdEvent.setValueOrClear()
                is ServiceResult.Failure -> errorEvent.value = result.error
            }.exhaustive()
        } catch (e: Exception) {
            Timber.d(e)
            errorEvent.value = LoyaltyResult.Generic(e)
        } finally {
            loading.value = false
        }
    }

    /**
     * Needs no token check and launches its own coroutine, unlike the create and change paths,
     * which onOkClicked launches.
     */
    fun onDeleteMembership() {
        viewModelScope.launch {
            try {
                loading.value = true
                when (val result = service.deleteMembership(membership.loyaltyProgramId)) {
                    is ServiceResult.Success -> deletedEvent.setValueOrClear()
                    is ServiceResult.Failure -> errorEvent.value = result.error
                }.exhaustive()
            } catch (e: Exception) {
                Timber.d(e)
                errorEvent.value = LoyaltyResult.Generic(e)
            } finally {
                loading.value = false
            }
        }
    }

    fun onOkClicked(loyaltyToken: String) {
        if (membership.isValid(loyaltyToken)) {
            viewModelScope.launch {
                if (membership.isMember) {
                    onChangeMembership(loyaltyToken)
                } else {
                    onCreateMembership(loyaltyToken)
                }
            }
        } else {
            // An invalid token only emits Idle and makes no service call.
            errorEvent.value = LoyaltyResult.Idle
        }
    }
}

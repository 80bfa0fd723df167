/*
 * Drives the sending-account detail screen and exposes its state as LiveData: loading flags, the
 * current account, error events and whether the account is bound to an agreement. Renames and
 * deletions run in viewModelScope coroutines through the two repositories. Deletion is split in
 * two steps. onDeleteAccountClicked only checks agreements and publishes paymentSourceBound.
 * onDelete makes the repository call and publishes deletedAccountName. Each successful rename or
 * deletion is recorded at most once in actions.
 */
package dk.lorbelio.p2p.feature.wallet.sendingaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.SourceResult
import dk.lorbelio.p2p.feature.repository.paymentsources.model.UpdateSendingAccountName
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreements
import dk.lorbelio.p2p.service.model.recurring.isPaymentSourceBoundToAnyAgreement
import kotlinx.coroutines.launch
import util.exhaustive

class SendingAccountViewModel(
    val sendingAccount: PaymentSource.SendingAccount,
    val paymentSourcesRepository: PaymentCardsRepository,
    val subscriptionsRepository: SubscriptionsRepository,
) : BaseViewModel() {

    val deleteLoading = NonNullLiveData(false)
    val updateLoading = NonNullLiveData(false)
    val accountLiveData = MutableLiveData<PaymentSource.SendingAccount>().withValue(sendingAccount)
    val accountNameLiveData = MutableLiveData<String>().withValue(sendingAccount.accountName)
    val errorEvents = SingleLiveEvent<ErrorState>()
    val deletedAccountName = MutableLiveData<String>()
    val paymentSourceBound = SingleLiveEvent<Boolean>()

    /**
     * Ordered list of successful edits with no duplicates. Renaming twice still leaves a single
     * ChangedName entry.
     */
    val actions: ArrayList<EditSendingAccountActions> = arrayListOf()

    private fun recordAction(action: EditSendingAccountActions) {
        if (action !in actions) {
            actions.add(action)
        }
    }

    /**
     * NoError carries no throwable. The other two cases wrap the cause, so observers can tell a
     * failed rename apart from other failures.
     */
    sealed class ErrorState(open val throwable: Throwable?) {
        object NoError : ErrorState(null)
        data class GenericError(override val throwable: Throwable) : ErrorState(throwable)
        data class FailedToChangeName(override val throwable: Throwable) : ErrorState(throwable)
    }

    private fun checkBoundAgreements(agreementsResponse: SubscriptionsAgreements) {
        when (agreementsResponse) {
            is SubscriptionsAgreements.Success -> {
                // Uses the id of the current LiveData account and falls back to an empty id when
                // accountLiveData holds no value.
                val sourceId = accountLiveData.value?.id.orEmpty()
                paymentSourceBound.value = agreementsResponse.agreements.isPaymentSourceBoundToAnyAgreement(
                    paymentSourceId = sourceId
                )
            }
            is SubscriptionsAgreements.Error -> {
                // A failed agreements lookup leaves paymentSourceBound untouched and reports a
                // generic error instead.
                errorEvents.value =
                    ErrorState.GenericError(agreementsResponse.throwable)
            }
        }
    }

    private fun processDeleteResult(result: SourceResult, accountName: String) {
        when (result) {
            is SourceResult.Error -> errorEvents.value =
                ErrorState.GenericError(result.throwable)
            is SourceResult.Empty -> {
                // Empty counts as success here. Deleted is recorded before deletedAccountName is
                // published, so an observer of deletedAccountName already finds it in actions.
                recordAction(EditSendingAccountActions.Deleted)
                deletedAccountName.value = accountName
            }
        }.exhaustive
    }

    private fun processUpdateNameResult(name: UpdateSendingAccountName, newName: String) {
        when (name) {
            is UpdateSendingAccountName.Success -> {
                recordAction(EditSendingAccountActions.ChangedName)
                // Copies the constructor account, so only accountName changes. Later calls to
                // changeName compare against this new name.
                accountLiveData.value = sendingAccount.copy(accountName = newName)
            }
            is UpdateSendingAccountName.Error -> errorEvents.value =
                ErrorState.GenericError(name.throwable)
        }.exhaustive
    }

    private fun onUpdateName(name: String) {
        viewModelScope.launch {
            // The flag stays true across the suspending repository call and is cleared only after
            // the result has been processed.
            updateLoading.value = true
            val result = paymentSourcesRepository.setSendingAccountName(
                paymentSourceId = sendingAccount.id,
                accountName = name,
            )
            processUpdateNameResult(result, name)
            updateLoading.value = false
        }
    }

    fun onDelete() {
        viewModelScope.launch {
            deleteLoading.value = true
            val result = paymentSourcesRepository.getPaymentSource(sendingAccount.id)
            processDeleteResult(result, sendingAccount.id)
            deleteLoading.value = false
        }
    }

    /**
     * Shares deleteLoading with onDelete, so both the agreement check and the removal drive the
     * same progress flag.
     */
    fun onDeleteAccountClicked() {
        viewModelScope.launch {
            deleteLoading.value = true
            val agreementsResponse = subscriptionsRepository.getAgreements()
            checkBoundAgreements(agreementsResponse)
            deleteLoading.value = false
        }
    }

    fun changeName(name: String) {
        // An unchanged name returns at once, with no repository call and no error event. For
        // example, a current name of "Savings" and an input of "Savings" does nothing.
        if (name == accountLiveData.value?.accountName) return

        when {
            // A non-blank name is sent to the repository. A blank input such as "   " emits
            // NoError instead of starting an update.
            name.isNotEmpty() && !name.isBlank() -> onUpdateName(name)
            name.isBlank() -> errorEvents.value = ErrorState.NoError
            else -> errorEvents.value =
                ErrorState.FailedToChangeName(IllegalStateException("Invalid name: $name"))
        }
    }
}

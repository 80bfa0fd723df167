/*
 * Onboarding screen state for adding a bank account. At construction it loads the partner banks
 * for the given country. It then sends an account number to the onboarding service by one of two
 * paths and reports back through loading, navigation and error LiveData. Both paths switch loading
 * on, observe the result on the main thread and add their subscription to the inherited
 * disposables. On success they post Continue. On any failure they switch loading off and post an
 * error state.
 */
package dk.lorbelio.p2p.feature.onboarding.account

import app.mvi.TrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.galbeto.design.component.paymentsource.AccountConfiguration
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.PartnerBank
import dk.lorbelio.p2p.feature.repository.paymentCards.PartnerBanksResult
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber
import app.action.RegistrationFlowState as TrackingEvent

class OnboardingAccountViewModel(
    private val onboardingService: OnboardingService,
    private val paymentSourcesRepository: PaymentCardsRepository,
    private val tracker: TrackingManager,
    private val country: Country,
    val configuration: AccountConfiguration,
    val autoSelect: Boolean
) : BaseViewModel() {

    /**
     * Starts as false. It is set to true when either submission starts and back to false only on
     * failure, so it stays true after Continue is posted.
     */
    val loading = NonNullLiveData(false)
    val navigationState = SingleLiveEvent<AccountState>()
    val errorState = SingleLiveEvent<ErrorState>()

    private val _partnerBanks = MutableLiveData<List<PartnerBank>>()
    /**
     * Returns the mutable backing object itself, so holders of this property can also write to it.
     */
    val partnerBanksLiveData: MutableLiveData<List<PartnerBank>>
        get() = _partnerBanks

    /**
     * Loading starts from construction, so no call is needed before the UI observes the bank list.
     */
    init {
        getPartnerBanks()
    }

    private fun getPartnerBanks() {
        viewModelScope.launch {
            val result = paymentSourcesRepository.getPaymentCardsForCountry(country)
            // Only a Success result writes to the LiveData. Any other result leaves it untouched,
            // so observers receive no bank list and no error.
            if (result is PartnerBanksResult.Success) {
                partnerBanksLiveData.value = result.banks
            }
        }
    }

    /**
     * Reached only through onAccountSubmitted, after its tracking call. Unlike linkAccount, it
     * maps backend error codes to distinct states.
     */
    private fun submitAccount(accountNumber: String) {
        loading.setValue(true)
        disposables.add(
            onboardingService.addAccount(accountNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                }
                .subscribeBy(
                    onError = { error ->
                        loading.value = false

                        if (error is AzureBackendException) {
                            // An empty error code is treated like a missing one
                            val errorCode = error.errorCode.takeUnless { it.isNullOrEmpty() }
                            // Code "202" is routed to navigationState rather than errorState. Code
                            // "205" yields NotAllowed. Any other code, or a null or empty one,
                            // falls through to GenericError with the exception.
                            if (errorCode == "202") {
                                navigationState.value = AccountState.AccountExists
                            } else if (errorCode == "205") {
                                errorState.value = ErrorState.NotAllowed
                            } else {
                                errorState.value = ErrorState.GenericError(error)
                            }
                        } else {
                            errorState.value = ErrorState.GenericError(error)
                        }

                        Timber.d(error)
                    },
                    onNext = { response ->
                        when {
                            // Both a success flag and non-null data are required. For example,
                            // isSuccess true with null data still ends in GenericError(null).
                            response.isSuccess && response.data != null -> {
                                navigationState.value = AccountState.Continue
                            }
                            else -> {
                                loading.value = false
                                // A null throwable marks a failed response that arrived without an
                                // exception.
                                errorState.value = ErrorState.GenericError(null)
                            }
                        }
                    }
                )
        )
    }

    /**
     * Only tracks and posts Dismiss; it does not touch loading or any running subscription.
     */
    fun cancel() {
        tracker.track(TrackingEvent.CardScanReady)
        navigationState.value = AccountState.Dismiss
    }

    /**
     * Calls addAccountById instead of addAccount and ignores backend error codes, so every error
     * becomes GenericError.
     */
    fun linkAccount(accountNumber: String) {
        tracker.track(TrackingEvent.CardScanUnavailable)
        loading.setValue(true)
        disposables.add(
            onboardingService.addAccountById(accountNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                }
                .subscribeBy(
                    onError = { error ->
                        loading.value = false

                        errorState.value = ErrorState.GenericError(error)

                        Timber.d(error)
                    },
                    onNext = { response ->
                        when {
                            response.isSuccess && response.data != null -> {
                                navigationState.value = AccountState.Continue
                            }
                            else -> {
                                loading.value = false
                                errorState.value = ErrorState.GenericError(null)
                            }
                        }
                    }
                )

        )
    }

    /**
     * Posting Dismissed replaces the previous error value, so observers can clear what they show.
     */
    fun dismissError() {
        tracker.track(TrackingEvent.CardScanAborted)
        errorState.value = ErrorState.Dismissed
    }

    fun onAccountSubmitted(accountNumber: String) {
        tracker.track(TrackingEvent.CardScanAborted)
        submitAccount(accountNumber)
    }

    /**
     * Delivered through navigationState. AccountExists comes only from the "202" code in
     * submitAccount.
     */
    sealed class AccountState {
        object Continue: AccountState()
        object Dismiss: AccountState()
        object AccountExists: AccountState()
    }

    /**
     * Delivered through errorState. NotAllowed comes only from the "205" code in submitAccount.
     */
    sealed class ErrorState {
        object NotAllowed: ErrorState()
        data class GenericError(val throwable: Throwable?) : ErrorState()
        object Dismissed: ErrorState()
    }

    companion object
}

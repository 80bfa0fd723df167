/*
 * Drives the bank account settings screen. On creation it loads the current account and the
 * country's partner banks, and afterwards it lets the user add an account or take one over.
 * Results reach the UI through LiveData: loading flags work in progress, and bankAccount and
 * partnerBanks carry data. The errors event emits a mix of string resource ids, AccountError
 * values and Throwables, so observers must branch on type. Loading uses coroutines in
 * viewModelScope, while add and take-over use Rx streams observed on the main thread and kept in
 * the inherited disposables. Typed AccountError failures go through showAccountError.
 */
package dk.lorbelio.p2p.feature.settings.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accounts.AccountLoadState
import app.accounts.AccountQueryUseCase
import app.accounts.GetAccountUseCase
import app.action.PaymentSourceAction
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.galbeto.design.component.paymentsource.AccountConfiguration as PaymentSourceConfiguration
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.domain.accounts.model.AccountError
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.PartnerBank
import dk.lorbelio.p2p.feature.repository.accounts.AccountsRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.PartnerBanksResult
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber
import util.exhaustive

class AccountViewModel(
    private val addAccountUseCase: GetAccountUseCase,
    private val takeOverAccountUseCase: AccountQueryUseCase,
    private val accountsRepository: AccountsRepository,
    private val paymentSourcesRepository: PaymentCardsRepository,
    private val tracker: TrackingManager,
    private val country: Country,
    val configuration: PaymentSourceConfiguration
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()

    val errors = SingleLiveEvent<Any>()
    val accountAdded = SingleLiveEvent<Any?>()

    val bankAccount = MutableLiveData<String>()

    val partnerBanks = MutableLiveData<List<PartnerBank>>()

    /**
     * Fetching begins at construction, with no call needed from the screen.
     */
    init {
        loadAccount()
    }

    private fun loadAccount() {
        loading.value = true
        viewModelScope.launch {
            loading.value = true
            val state = accountsRepository.fetchAccounts()
            handleGetAccountResult(state)
            // This runs after handleGetAccountResult, so it clears even the true that
            // showAccountError sets for ReauthorizationRequired.
            loading.value = false
        }
        // This is called after launch returns, not after the fetch finishes, so the partner bank
        // request does not wait on the account result.
        loadPartnerBanks()
    }

    private fun loadPartnerBanks() {
        viewModelScope.launch {
            val result = paymentSourcesRepository.getPaymentCardsForCountry(country)
            // Any non-success result leaves partnerBanks at its previous value, which starts
            // unset.
            if (result is PartnerBanksResult.Success) {
                partnerBanks.value = result.banks
            }
        }
    }

    private fun handleGetAccountResult(state: AccountLoadState) {
        // Load states other than Loaded and Failed surface as a generic Throwable.
        when (state) {
            is AccountLoadState.Loaded -> bankAccount.value = (state.response.bankAccount)
            is AccountLoadState.Failed -> showAccountError(state.error)
            else -> errors.setValue(Throwable("Failed to handle"))
        }
    }

    private fun showAccountError(error: AccountError) {
        // Only ReauthorizationRequired leaves loading true. For example, TimeOutError sets it
        // false and emits R.string.error_communication_timed_out.
        loading.value = error is AccountError.ReauthorizationRequired
        // Some errors map to string ids for display, while ForceTakeover, ReauthorizationRequired,
        // AccountNotFound and GenericError are passed on as objects. ReauthorizationRequired is
        // rebuilt, keeping its isForceTakeover value.
        when (error) {
            is AccountError.TimeOutError -> errors.setValue(R.string.error_communication_timed_out)
            is AccountError.ForceTakeoverError -> errors.setValue(AccountError.ForceTakeoverError)
            is AccountError.ReauthorizationRequired -> errors.setValue(AccountError.ReauthorizationRequired(error.isForceTakeover))
            is AccountError.AccountNotFoundError -> errors.setValue(AccountError.AccountNotFoundError)
            is AccountError.AccountNumberInvalid -> errors.setValue(R.string.settings_bankaccount_invalid)
            is AccountError.Error200 -> errors.setValue(R.string.settings_bankaccount_failed_validation)
            is AccountError.Error203 -> errors.setValue(R.string.error_generic_error)
            is AccountError.Error205 -> errors.setValue(R.string.settings_bankaccount_failed_validation)
            is AccountError.GenericError -> errors.setValue(AccountError.GenericError)
        }.exhaustive
    }

    fun addAccount(accountNumber: String) {
        loading.value = true
        // loading stays true until onError, a Success result or showAccountError changes it.
        val disposable = addAccountUseCase
            .execute(accountNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }
            .subscribeBy(
                onError = {
                    loading.value = false
                    errors.setValue(it)
                    Timber.d(it)
                },
                onNext = {
                    handleAddAccountResult(it)
                }
            )
        disposables.add(disposable)
    }

    private fun handleAddAccountResult(result: GetAccountUseCase.AccountResult) {
        // RetryPaymentSources is tracked for every result, before branching.
        tracker.track(PaymentSourceAction.RetryPaymentSources)
        when (result) {
            is GetAccountUseCase.AccountResult.Success -> {
                loading.value = false
                // On success the app-wide loading flag is set, and accountAdded is cleared rather
                // than given a value.
                BaseApplication.getInstance().setLoading(true)
                accountAdded.clear()
            }
            is GetAccountUseCase.AccountResult.Error -> showAccountError(result.error)
            else -> errors.setValue(Throwable("Failed to handle"))
        }
    }


    fun takeOverAccount(accountNumber: String) {
        loading.value = true
        val disposable = takeOverAccountUseCase
            .execute(accountNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Resets loading when the stream ends or is disposed, overriding any true left by
                // showAccountError.
                loading.value = false
            }
            .subscribeBy(
                onError = {
                    loading.value = false
                    errors.setValue(it)
                    Timber.d(it)
                },
                onNext = {
                    when (it) {
                        is AccountQueryUseCase.QueryResult.Success -> {
                            loading.value = false
                            BaseApplication.getInstance().setLoading(true)
                            accountAdded.clear()
                        }
                        is AccountQueryUseCase.QueryResult.Error -> showAccountError(it.error)
                        else -> errors.setValue(Throwable("Failed to handle"))
                    }
                }
            )
        disposables.add(disposable)
    }

    fun submitAccountNumber(accountNumber: String) {

        // Only emptiness is checked. An empty string emits R.string.settings_bankaccount_invalid,
        // while any non-empty text, even spaces, goes to addAccount.
        val isValid = accountNumber.isNotEmpty()

        if (isValid) {
            addAccount(accountNumber)
        } else {
            errors.setValue(R.string.settings_bankaccount_invalid)
        }
    }

    /**
     * Lets the screen clear loading itself, for instance after a ReauthorizationRequired error
     * left it true.
     */
    fun hideLoading() {
        loading.value = false
    }
}

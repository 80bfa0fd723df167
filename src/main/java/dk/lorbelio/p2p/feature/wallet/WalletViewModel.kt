/*
 * Loads a user's payment sources and bank account in parallel and exposes the results as LiveData
 * for a wallet screen. Loading starts on construction and can be rerun through reloadWalletData.
 * Each run turns loading on, routes the card result and the account result through separate
 * handlers, and then recomputes submitEnabled. Failures reach the view as one-shot events, either
 * a Throwable or a string resource id. reportWalletState reads the stored values, so it depends on
 * an earlier load having filled both the payment sources and the bank account.
 */
package dk.lorbelio.p2p.feature.wallet

import app.accounts.AccountLoadState
import app.action.PaymentSourceAction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.domain.accounts.model.AccountError
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.accounts.AccountsRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.CardResult
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.mvi.TrackingManager

class WalletViewModel(
    private val paymentSourcesRepository: PaymentCardsRepository,
    private val accountsRepository: AccountsRepository,
    private val tracker: TrackingManager,
) : BaseViewModel() {

    // region View
    val loading = MutableLiveData<Boolean>()
    val successEvent = SingleLiveEvent<Unit?>()
    val errorEvent = SingleLiveEvent<Throwable?>()
    val messageResEvent = SingleLiveEvent<Int>()

    // endregion

    // region Model
    val _bankAccount = MutableLiveData<String>()
    val _paymentSources = MutableLiveData<List<PaymentSource>>()
    val sendingAllowed = MutableLiveData<Boolean>()
    var singleCard: NonNullLiveData<Boolean> = NonNullLiveData(false)
        private set

    val submitEnabled = MutableLiveData<Boolean>()
    // endregion

    init {
        loadWalletData()
    }

    /**
     * Counts only cards that are expired, so for an expired card, a valid card and a sending
     * account it returns 1.
     */
    private fun countCards(list: List<PaymentSource>): Int =
        list.count { it is PaymentSource.Card && it.isExpired }

    private fun loadWalletData() {
        viewModelScope.launch {
            loading.value = true
            try {
                // coroutineScope lets both requests run at the same time. If either one throws,
                // the other is cancelled and the exception reaches the catch, so neither state
                // handler runs for that load.
                coroutineScope {
                    val sourcesCall = async { paymentSourcesRepository.getPaymentSources() }
                    val accountCall = async { accountsRepository.fetchAccounts() }
                    val cardResult = sourcesCall.await()
                    val accountResult = accountCall.await()
                    updateStates(cardResult, accountResult)
                }
            } catch (ex: Exception) {
                errorEvent.value = ex
            } finally {
                // This runs after both success and failure, so the loading indicator never stays
                // on.
                loading.value = false
            }
        }
    }

    private fun handleAccountError(accountError: AccountError) {
        when (accountError) {
            // These three account error codes all show the same invalid bank account message, and
            // like the timeout case they leave _bankAccount unchanged.
            AccountError.Error200, AccountError.Error203, AccountError.Error205 ->
                messageResEvent.value = R.string.settings_bankaccount_invalid
            AccountError.TimeOutError ->
                messageResEvent.value = R.string.error_communication_timed_out
            // An empty string, not null, marks a missing account. isReady still treats the account
            // as loaded, and reportWalletState reports that no bank is connected.
            AccountError.AccountNotFoundError ->
                _bankAccount.value = ""
            AccountError.GenericError ->
                errorEvent.clear()
            else -> {}
        }
    }

    private fun handleAccountResult(accountState: AccountLoadState) {
        when (accountState) {
            is AccountLoadState.Loaded ->
                _bankAccount.value = accountState.response.bankAccount
            is AccountLoadState.Failed ->
                handleAccountError(accountState.error)
        }
    }

    private fun handlePaymentCards(cardResult: CardResult?) {
        when (cardResult) {
            is CardResult.Success -> {
                _paymentSources.value = cardResult.paymentSources
                sendingAllowed.value = cardResult.shouldSetNewCardAsFavorite
                // True only when exactly one entry is a card, because sending accounts are not
                // counted.
                singleCard.value = _paymentSources.value?.count { it is PaymentSource.Card } == 1
            }
            is CardResult.Error ->
                errorEvent.value = cardResult.throwable
            null -> {}
        }
    }

    private fun updateStates(cardResult: CardResult, accountResult: AccountLoadState) {
        handlePaymentCards(cardResult)
        handleAccountResult(accountResult)
        // This is computed last because isReady reads the values that both handlers have just set.
        submitEnabled.value = isReady()
    }

    private fun isReady(): Boolean {
        // Only checks for non-null values, so an empty source list or an empty bank account string
        // still counts as ready. A failed card or account load leaves the previous value in place.
        return _bankAccount.value != null && _paymentSources.value != null
    }

    fun clearSuccessEvent() {
        successEvent.clear()
    }

    fun reloadWalletData() =
        loadWalletData()

    fun reportWalletState() {
        // The non-null assertions need a load that has set both _paymentSources and _bankAccount.
        // Calling this earlier, or after only failed loads, throws NullPointerException.
        val cardCount = _paymentSources.value!!.count { it is PaymentSource.Card }
        val expiredCrdCount = countCards(_paymentSources.value!!)
        val accountCount = _paymentSources.value!!.count { it is PaymentSource.SendingAccount }
        val hasBankConnected = _bankAccount.value!!.isNotEmpty()
        tracker.track(
            PaymentSourceAction.ViewPaymentSources(
                cardCount,
                expiredCrdCount,
                accountCount,
                hasBankConnected,
            )
        )
    }
}

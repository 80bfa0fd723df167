/*
 * Drives the link-sending-account screen through a single state LiveData. On construction it sets
 * Loading and fetches the partner banks for the given country, then moves to Loaded or
 * LoadFailure. setAccountDetails records the user's number, bank and name and resets the state to
 * Initial. submitAuthorization then combines those details with a token into a SendingAccount and
 * publishes Authenticated. If submitAuthorization runs before setAccountDetails, the bank is still
 * null and it yields GenericError.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.galbeto.design.component.paymentsource.AccountConfiguration
import com.galbeto.design.component.paymentsource.Bank
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.Authorization
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.PartnerBank
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount
import dk.lorbelio.p2p.feature.repository.paymentCards.PartnerBanksResult
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import kotlinx.coroutines.launch

/**
 * Viewmodel for link sending account process.
 */
class AccountDetailsViewModel(
    private val sourcesRepository: PaymentCardsRepository,
    private val country: Country,
    val configuration: AccountConfiguration
) : BaseViewModel() {

    /**
     * Values are assigned through value, so writes have to happen on the main thread, as
     * viewModelScope's dispatcher does.
     */
    val state = MutableLiveData<AccountDetailsState>()

    val validationEvent = SingleLiveEvent<Unit?>()

    private var partnerBanks = emptyList<PartnerBank>()

    /**
     * An empty string means the number is not set yet, and submitAuthorization treats it as
     * invalid.
     */
    private var accountNumber: String = ""

    private var accountName: String = ""

    private var selectedBank: PartnerBank? = null

    /**
     * Because of this call, observers see Loading as soon as the view model exists.
     */
    init {
        getPartnerBanks()
    }

    private fun getPartnerBanks() {
        // Loading is set synchronously, before the coroutine starts.
        state.value = AccountDetailsState.Loading
        viewModelScope.launch {
            // Every result other than Success, whatever its variant, becomes LoadFailure.
            when (val info = sourcesRepository.getPaymentCardsForCountry(country)) {
                is PartnerBanksResult.Success -> {
                    partnerBanks = info.banks
                    state.value = AccountDetailsState.Loaded(info.banks)
                }
                else -> {
                    state.value = AccountDetailsState.Error.LoadFailure
                }
            }
        }
    }

    /**
     * Fields are passed by position, so this order must match PartnerBank's constructor.
     */
    private fun Bank.toPartnerBank(): PartnerBank =
        PartnerBank(name, identifier, isSupported, codes)

    fun setAccountDetails(account: String, accountBank: Bank, accountName: Editable) {
        accountNumber = account
        selectedBank = accountBank.toPartnerBank()
        // The Editable is copied to a String now, so later edits to the field do not change the
        // stored name.
        this.accountName = accountName.toString()
        validationEvent.setValueOrClear()
        // Resetting to Initial clears any earlier Authenticated or Error value, so the next submit
        // is observed as a new change.
        state.value = AccountDetailsState.Initial
    }

    fun submitAuthorization(token: String?) {
        // Copying to a local lets the null check below smart-cast the mutable property.
        val bank = selectedBank
        // For example, a null or "" token, or a call made before setAccountDetails, gives
        // GenericError("Account not valid").
        if (token.isNullOrEmpty() || accountNumber.isEmpty() || accountName.isEmpty() || bank == null) {
            state.value = AccountDetailsState.Error.GenericError(Exception("Account not valid"))
            return
        }
        val authorization = Authorization(token)
        val account = SendingAccount(accountNumber, accountName, authorization)
        state.value = AccountDetailsState.Authenticated(account, bank)
    }
}

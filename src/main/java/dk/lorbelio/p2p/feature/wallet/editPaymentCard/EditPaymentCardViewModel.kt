/*
 * Holds the screen state for one payment card and runs its actions: renaming, checking agreements,
 * deleting, a favourite request and loading the card's Storebox status. Each public method passes
 * lambdas to a private helper. Coroutine helpers run on viewModelScope and call onStart, a result
 * callback and, in most cases, onFinish. Rx helpers subscribe on the main thread and keep their
 * subscriptions in disposables. Results reach the view only through the LiveData fields, and a
 * successful rename, delete or favourite request also posts an event on the default EventBus.
 */
package dk.lorbelio.p2p.feature.wallet.editPaymentCard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accounts.AccountLoadState
import app.events.CardDeletedEvent
import app.events.CardNameChangedEvent
import app.events.ConfirmStatus
import app.features.FeatureFlags
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.domain.accounts.model.AccountError
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.accounts.AccountsRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.CardActionState
import dk.lorbelio.p2p.feature.repository.paymentCards.CardFetchState
import dk.lorbelio.p2p.feature.repository.paymentCards.CardName
import dk.lorbelio.p2p.feature.repository.paymentCards.CardsState
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.online.repository.OnlineRepository
import dk.lorbelio.p2p.feature.settings.account.AccountNumberEntity
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreements
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.PaySource
import dk.lorbelio.p2p.service.model.recurring.isPaymentSourceBoundToAnyAgreement
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * paymentCard stays fixed for the life of the view model. Renaming, agreement checks, deletion and
 * the favourite request use its id, while Storebox loading and status observation use its
 * checksum.
 */
class EditPaymentCardViewModel(
    private val favouriteEnabled: Boolean,
    val isFavourite: Boolean,
    private val paymentSourcesRepository: PaymentCardsRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val accountsRepository: AccountsRepository,
    private val onlineRepository: OnlineRepository,
    private val paymentCard: PaymentSource.Card,
    private val features: FeatureFlags
) : BaseViewModel() {

    /**
     * Holds string resource ids chosen by handleAccountError, never raw text.
     */
    val errorMessageLiveData = SingleLiveEvent<Int>()
    /**
     * Set by handleAccountResult to the loaded bank account, or to an empty AccountNumberEntity
     * when the account is not found.
     */
    val accountLiveData = SingleLiveEvent<AccountNumberEntity?>()
    val cardLiveData = MutableLiveData<PaymentSource.Card?>()
    /**
     * Starts as Available or Unavailable. While it is Unavailable, loadCardState never starts a
     * Storebox load.
     */
    val cardStateLiveData = MutableLiveData<CardState?>()
    /**
     * The setter is private, so only this class can replace the instance. deleteCard sets it to
     * true when the card is bound to an agreement and to false otherwise.
     */
    var loadingLiveData = SingleLiveEvent<Boolean>()
        private set
    /**
     * changeCardName sets this to true while a rename request runs and back to false afterwards.
     */
    val deletedLiveData = MutableLiveData<Boolean?>()
    val favouriteStateLiveData = MutableLiveData<FavouriteState?>()
    /**
     * Set to true only after a successful deletion in the public setAsFavourite.
     */
    val favouriteLoadingLiveData = SingleLiveEvent<Boolean?>()
    /**
     * Is true while the agreement check or the deletion runs, and false once that coroutine
     * finishes.
     */
    val favouriteDisabledLiveData = MutableLiveData<Boolean?>()
    val errorLiveData = SingleLiveEvent<CardError>()

    /**
     * cardStateLiveData must be set before loadCardState runs, because isCardStateKnown reads it
     * to decide whether to load at all.
     */
    init {
        cardLiveData.value = paymentCard
        cardStateLiveData.value = initialCardState()

        // When favouriteEnabled is false, the favourite state stays null, so the first checked
        // toggle passes isNotFavouriteChange.
        if (favouriteEnabled) favouriteStateLiveData.value = FavouriteState.Favourite

        loadCardState(paymentCard)
    }

    private fun initialCardState(): CardState {
        // With local receipts enabled and a Danish region the result is Available; if either is
        // false it is Unavailable.
        val checkReceiptsAndRegion = features.isLocalReceiptsEnabled && RegionConfig.getInstance().isDanish
        return if (checkReceiptsAndRegion) CardState.Available else CardState.Unavailable
    }

    /**
     * The checks run in order (active, pending, then inactive), and the first true one wins. If
     * none match, an Error state wrapping an IllegalStateException is returned instead of
     * throwing.
     */
    private fun mapStoreboxState(paySource: PaySource): CardState {
        return when {
            paySource.isStoreboxStatusActive() -> CardState.StoreboxActive
            paySource.isStoreboxStatusPending() -> CardState.StoreboxPending
            paySource.isStoreboxStatusInactive() -> CardState.StoreboxInactive
            else -> CardState.Error(IllegalStateException("Could not parse Storebox state"))
        }
    }

    private fun handleAccountError(error: AccountError) {
        when (error) {
            // These three codes all show the same invalid-bank-account message.
            AccountError.Error200, AccountError.Error203, AccountError.Error205 -> {
                errorMessageLiveData.value = R.string.settings_bankaccount_invalid
            }

            AccountError.TimeOutError -> {
                errorMessageLiveData.value = R.string.error_communication_timed_out
            }

            AccountError.AccountNumberInvalid,
            AccountError.ForceTakeoverError,
            AccountError.GenericError,
            is AccountError.ReauthorizationRequired -> {
                // These errors only log; no LiveData changes.
                Timber.i("Does not need to be handled")
            }

            AccountError.AccountNotFoundError -> {
                // When the account is not found, observers still get a value, in the form of an
                // empty entity.
                accountLiveData.value = AccountNumberEntity()
            }
        }.exhaustive
    }

    private fun handleAccountResult(result: AccountLoadState) {
        when (result) {
            is AccountLoadState.Loaded -> {
                // Wraps the bank account from the loaded response.
                accountLiveData.value = AccountNumberEntity(result.response.bankAccount)
            }

            is AccountLoadState.Failed -> handleAccountError(result.error)
        }.exhaustive
    }

    private fun handleAgreements(
        result: SubscriptionsAgreements,
        id: String,
        onBound: () -> Unit,
        onNoAgreements: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        when (result) {
            is SubscriptionsAgreements.Success -> {
                // The card counts as bound if any returned agreement references this id.
                val isBound = result.agreements.isPaymentSourceBoundToAnyAgreement(id)
                if (isBound) onBound() else onNoAgreements()
            }

            is SubscriptionsAgreements.Error -> onError(result.throwable)
        }.exhaustive
    }

    /**
     * Any value other than Unavailable counts as known, including null, Deleted and Error, so a
     * reload can still run after a failure.
     */
    private fun isCardStateKnown() = cardStateLiveData.value != CardState.Unavailable

    private fun validateAndChangeName(
        cardName: String,
        id: String,
        onStart: () -> Unit,
        onSuccess: (String) -> Unit,
        onFinish: () -> Unit,
        onError: (CardError) -> Unit,
        onNetworkError: (Throwable) -> Unit
    ) {
        // A name with at least one non-whitespace character is sent to changeName. An empty or
        // whitespace-only name such as "  " makes isBlank true and yields CardError.EmptyName
        // without a request.
        if (cardName.isNotEmpty() && !cardName.isBlank()) {
            changeName(cardName, id, onStart, onSuccess, onFinish, onNetworkError)
        } else if (cardName.isBlank()) {
            onError(CardError.EmptyName)
        } else {
            onNetworkError(IllegalStateException("Invalid card name: $cardName"))
        }
    }

    private fun changeName(
        cardName: String,
        id: String,
        onStart: () -> Unit,
        onSuccess: (String) -> Unit,
        onFinish: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // onStart and onFinish both run inside the coroutine, so they are called around the
        // repository call rather than synchronously with the caller.
        viewModelScope.launch {
            onStart()
            val result = paymentSourcesRepository.updatePaymentSource(id, CardName(cardName))
            // Idle counts as success, and onSuccess receives the requested name, not a value
            // returned by the repository.
            when (result) {
                is CardFetchState.Idle -> onSuccess(cardName)

                is CardFetchState.Failure -> onError(result.throwable)
            }
            onFinish()
        }
    }

    private fun checkIfPaymentCardHasActiveAgreements(
        id: String,
        onStart: () -> Unit,
        onBound: () -> Unit,
        onNoAgreements: () -> Unit,
        onFinish: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // onFinish runs after handleAgreements has called exactly one of onBound, onNoAgreements
        // or onError.
        viewModelScope.launch {
            onStart()
            val result = subscriptionsRepository.getAgreements()
            handleAgreements(result, id, onBound, onNoAgreements, onError)
            onFinish()
        }
    }

    private fun delete(
        id: String,
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onFinish: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            onStart()
            // Idle counts as success, and Error passes its throwable on.
            val result = paymentSourcesRepository.deletePaymentCard(id)
            when (result) {
                is CardActionState.Idle -> onSuccess()

                is CardActionState.Error -> onError(result.throwable)
            }
            onFinish()
        }
    }

    private fun deleteCardSafely(
        id: String,
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // onStart runs after the stream is obtained but before subscribing. Every emission calls
        // onSuccess, so it can fire more than once, and an error ends the subscription.
        val cardStatus = paymentSourcesRepository.observeCardStatus(id)
        onStart()
        val disposable = cardStatus
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {}
            .subscribeBy(
                onError = {
                    onError(it)
                    Timber.d(it)
                },
                onNext = { onSuccess() }
            )
        // Held in the disposables collection inherited from BaseViewModel.
        disposables.add(disposable)
    }

    private fun loadPaySource(
        id: String,
        onStart: () -> Unit,
        onSuccess: (PaySource) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Each emitted PaySource is handed to onSuccess, so the state follows every later update
        // until an error arrives.
        val paySource = paymentSourcesRepository.observePaySource(id)
        onStart()
        val disposable = paySource
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {}
            .subscribeBy(
                onError = {
                    onError(it)
                    Timber.d(it)
                },
                onNext = { source -> onSuccess(source) }
            )
        disposables.add(disposable)
    }

    private fun setFavourite(
        isFavourite: Boolean,
        state: FavouriteState?,
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // This proceeds only when isFavourite is true and the current state is anything but
        // Favourite, including null. When favouriteEnabled is set, the state starts as
        // Favourite and the request is skipped with a log (the switch the binding checks calls here).
        if (isNotFavouriteChange(isFavourite, state)) {
            // Uses paymentCard.id rather than any argument. The isFavourite parameter shadows the
            // constructor field of the same name.
            setAsFavourite(paymentCard.id, onStart, onSuccess, onError)
        } else {
            Timber.w("Trying to set card as not favourite, which is not allowed")
        }
    }

    /**
     * There is no onFinish here. Only onStart and then either onSuccess or onError run, and an
     * Idle result from getPaymentCard counts as success.
     */
    private fun setAsFavourite(
        id: String, onStart: () -> Unit,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            onStart()
            when (val result = paymentSourcesRepository.getPaymentCard(id)) {
                is CardsState.Idle -> onSuccess()
                is CardsState.Error -> onError(result.throwable)
            }
        }
    }

    /**
     * (true, null) and (true, NotFavourite) give true; (true, Favourite) and any call with false
     * give false.
     */
    private fun isNotFavouriteChange(isFavourite: Boolean, state: FavouriteState?) =
        isFavourite && state != FavouriteState.Favourite

    /**
     * The state shows Deleted from the start of the load until the first emission replaces it with
     * a Storebox state or an Error.
     */
    private fun loadCardState(card: PaymentSource.Card) {
        if (isCardStateKnown()) {
            loadPaySource(
                card.checksum,
                onStart = { cardStateLiveData.value = CardState.Deleted },
                onSuccess = { cardStateLiveData.value = mapStoreboxState(it) },
                onError = { cardStateLiveData.value = CardState.Error(it) }
            )
        }
    }

    private fun publishEvent(event: Any) {
        // Posts to the process-wide default EventBus. Subscribers are registered with that bus and
        // are not held by this class.
        EventBus.getDefault().post(event)
    }

    /**
     * On success, cardLiveData gets a copy of the original card with only the name changed.
     * Repeated renames always copy from the constructor's card.
     */
    fun changeCardName(cardName: String) {
        validateAndChangeName(
            cardName, paymentCard.id,
            onStart = { deletedLiveData.value = true },
            onSuccess = { newCardName ->
                cardLiveData.value = paymentCard.copy(cardName = newCardName)
                publishEvent(CardNameChangedEvent(newCardName, paymentCard.id))
            },
            onFinish = { deletedLiveData.value = false },
            onError = { errorLiveData.value = it },
            onNetworkError = { errorLiveData.value = CardError.FailedToChangeName(it) }
        )
    }

    /**
     * Checks agreements for the card and reports the outcome through loadingLiveData: true when
     * the card is bound to any agreement, false otherwise. Failures become
     * FailedToRetrieveActiveAgreements.
     */
    fun deleteCard() {
        checkIfPaymentCardHasActiveAgreements(
            paymentCard.id,
            onStart = { favouriteDisabledLiveData.value = true },
            onBound = { loadingLiveData.value = true },
            onNoAgreements = { loadingLiveData.value = false },
            onFinish = { favouriteDisabledLiveData.value = false },
            onError = { errorLiveData.value = CardError.FailedToRetrieveActiveAgreements(it) }
        )
    }

    /**
     * This no-argument overload calls delete for the card's id, which is separate from the private
     * setAsFavourite(id, ...) overload. On success it raises favouriteLoadingLiveData and posts
     * CardDeletedEvent.
     */
    fun setAsFavourite() {
        delete(
            paymentCard.id,
            onStart = { favouriteDisabledLiveData.value = true },
            onSuccess = {
                favouriteLoadingLiveData.value = true
                publishEvent(CardDeletedEvent(paymentCard.id))
            },
            onFinish = { favouriteDisabledLiveData.value = false },
            onError = { errorLiveData.value = CardError.FailedToDelete(it) }
        )
    }

    /**
     * Observes card status by checksum. The state is Deleted until the first emission, then every
     * emission sets StoreboxInactive, and an error sets the Error state.
     */
    fun checkAgreements() {
        deleteCardSafely(
            paymentCard.checksum,
            onStart = { cardStateLiveData.value = CardState.Deleted },
            onSuccess = { cardStateLiveData.value = CardState.StoreboxInactive },
            onError = { cardStateLiveData.value = CardState.Error(it) }
        )
    }

    /**
     * Does nothing while the card state is Unavailable, as in init.
     */
    fun reloadCardState() {
        loadCardState(paymentCard)
    }

    /**
     * Turning the toggle off only logs, leaving the favourite state and the repository untouched.
     */
    fun onFavouriteToggleChanged(isFavouriteChecked: Boolean) {
        if (isFavouriteChecked) {
            // The state is NotFavourite (the binding shows its animation) while the request runs
            // and Favourite after it succeeds. After success, accounts are fetched in a separate coroutine.
            setFavourite(
                isFavouriteChecked, favouriteStateLiveData.value,
                onStart = { favouriteStateLiveData.value = FavouriteState.NotFavourite },
                onSuccess = {
                    favouriteStateLiveData.value = FavouriteState.Favourite
                    publishEvent(ConfirmStatus(paymentCard.id))
                    viewModelScope.launch {
                        // The outcome only updates accountLiveData or errorMessageLiveData through
                        // handleAccountResult and does not change the favourite state.
                        val result = accountsRepository.fetchAccounts()
                        handleAccountResult(result)
                    }
                },
                onError = { favouriteStateLiveData.value = FavouriteState.Error(it) }
            )
        } else {
            Timber.i("Favourite card was toggled off")
        }
    }

    /**
     * EmptyName is the only case whose throwable is null; each other case carries the failure that
     * caused it.
     */
    sealed class CardError(open val throwable: Throwable?) {
        object EmptyName : CardError(null)

        data class FailedToDelete(override val throwable: Throwable) : CardError(throwable)

        data class FailedToChangeName(override val throwable: Throwable) : CardError(throwable)

        data class FailedToRetrieveActiveAgreements(override val throwable: Throwable) : CardError(throwable)
    }

    /**
     * Available and Unavailable come only from initialCardState, the Storebox cases come from
     * mapStoreboxState or status observation, and Deleted marks a load in progress.
     */
    sealed class CardState {
        object StoreboxActive : CardState()

        object StoreboxInactive : CardState()

        object StoreboxPending : CardState()

        object Deleted : CardState()

        object Available : CardState()

        object Unavailable : CardState()

        /**
         * Holds either a repository failure or the IllegalStateException from an unmatched
         * Storebox status.
         */
        data class Error(val throwable: Throwable) : CardState()
    }

    /**
     * NotFavourite marks a running request, Favourite is the state at start or after success, and
     * Error holds a failed request's throwable.
     */
    sealed class FavouriteState {
        object NotFavourite : FavouriteState()

        object Favourite : FavouriteState()

        data class Error(val throwable: Throwable) : FavouriteState()
    }
}

/*
 * Holds the state of a gift greeting screen and turns the user's input into a created gift, using
 * the repository for marketplace orders and for money gifts. For marketplace products, the order
 * overview is fetched at construction time, and again from onContinue if it is still absent. Only
 * after an overview is present does isConfigured become true for that gift type. The view writes
 * message, themeId and amountInput, then calls one of the two configured methods, which create the
 * gift and publish either giftData or a GiftError. The loading flag is shared by every flow, and
 * emitOrderOverviewError checks it to decide whether an overview failure reaches the view.
 */
package dk.lorbelio.p2p.feature.gifts.greeting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.marketplace.OrderOverviewsResult
import app.service.di.ClientAuthService
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.GiftData
import dk.lorbelio.p2p.feature.gifts.marketplace.model.OrderOverview
import dk.lorbelio.p2p.feature.gifts.model.CreateGift
import dk.lorbelio.p2p.feature.gifts.model.CreateMoneyGift
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.utils.DateAmountFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.math.BigDecimal

/**
 * A marketplace product gift type requires a non-null orderId, because the init block and
 * onContinue both dereference it with !!.
 */
class GiftGreetingConfigurationViewModel(
    private val giftsRepository: GiftRepository,
    private val clientAuthService: ClientAuthService,
    private val ioDispatcher: CoroutineDispatcher,
    private val wrappingPrice: BigDecimal,
    recipient: String?,
    wrappingThemeId: String,
    private val orderId: String?,
    private val productId: String?,
    private val giftType: GiftType
) : BaseViewModel() {

    val giftData = SingleLiveEvent<GiftData>()

    val confirmEnabled = NonNullLiveData(false)
    val isConfigured = NonNullLiveData(false)
    val giftErrors = SingleLiveEvent<GiftError>()
    val orderOverviewErrors = SingleLiveEvent<OrderOverviewsResult.Failure>()
    val orderOverview = MutableLiveData<OrderOverview>()
    val amountInput = MutableLiveData<String>()
    val orderDescription = MutableLiveData<String>()
    val loading = NonNullLiveData(false)
    /**
     * Holds the last navigation event as state, starting at Idle, so a newly attached observer
     * sees it again.
     */
    val navigationEvents = MutableLiveData<NavigationEvent>(NavigationEvent.Idle)
    val message = NonNullLiveData("")
    val themeId = NonNullLiveData(wrappingThemeId)
    val recipientName = MutableLiveData<String?>(recipient)

    /**
     * Computed once from the constructor argument, so the gift type of this screen cannot change
     * afterwards.
     */
    private val isMarketplaceProduct = giftType == GiftType.MarketplaceProduct

    /**
     * The initial fetch does not set loading, so a failure here reaches the view only if
     * onContinue has meanwhile set loading to true.
     */
    init {
        if (giftType == GiftType.MarketplaceProduct) {
            fetchOrderOverview(orderId!!)
        }
    }

    /**
     * With refresh set, a successful fetch also marks the screen configured; onContinue uses this
     * to finish once the data arrives.
     */
    private fun fetchOrderOverview(orderId: String, refresh: Boolean = false) {
        viewModelScope.launch {
            try {
                when (val result = giftsRepository.getGiftsByIds(arrayOf(orderId))) {
                    is OrderOverviewsResult.Success -> {
                        loading.value = false
                        applyOrderOverview(result.orderOverviews, refresh)
                    }
                    is OrderOverviewsResult.Failure -> emitOrderOverviewError(result)
                }.exhaustive
            } catch (e: Exception) {
                Timber.e(e, "Failed to get order overview for order ID $orderId")
                emitOrderOverviewError(OrderOverviewsResult.Failure.GenericError(e))
            }
        }
    }

    private fun onMoneyGiftCreated(gift: CreateMoneyGift) {
        when (gift) {
            is CreateMoneyGift.Success -> giftData.setValueOrClear(gift.giftData)
            is CreateMoneyGift.Error.AmountValidationFailure -> {
                giftErrors.value = GiftError.AmountValidationFailure
                loading.value = false
            }
            is CreateMoneyGift.Error.UnknownServiceError -> {
                giftErrors.value = GiftError.ServiceError(gift.serviceError)
                loading.value = false
            }
            is CreateMoneyGift.Error.GenericError -> {
                giftErrors.value = GiftError.GenericError(gift.throwable)
                loading.value = false
            }
        }.exhaustive
    }

    // Errors are only reported while a load is in progress.
    private fun emitOrderOverviewError(error: OrderOverviewsResult.Failure) {
        // A failure that arrives while nothing is loading is dropped, and loading is reset before
        // the event is published.
        if (loading.value) {
            loading.value = false
            orderOverviewErrors.setValueOrClear(error)
        }
    }

    private fun hasOrderOverview() = orderOverview.value != null

    /**
     * Only the first overview is used, because exactly one order ID is requested; an empty list
     * makes first() throw, which the caller's catch block handles.
     */
    private fun applyOrderOverview(list: List<OrderOverview>, refresh: Boolean) {
        orderOverview.value = list.first()
        orderDescription.value = list.first().description
        if (refresh) {
            markConfigured()
        }
    }

    private fun markConfigured() {
        isConfigured.value = true
    }

    /**
     * Forces a token refresh and blocks an IO dispatcher thread until it completes; any failure is
     * only logged, so callers cannot tell success from failure.
     */
    suspend fun refreshSession() = withContext(ioDispatcher) {
        try {
            clientAuthService.refreshAccessToken(force = true).blockingGet()
        } catch (e: Exception) {
            Timber.e(e, "Failed to refresh access token")
        }
    }

    /**
     * For a marketplace product whose overview has not arrived yet, this starts a visible load and
     * defers markConfigured until the fetch succeeds.
     */
    fun onContinue() {
        if (isMarketplaceProduct) {
            if (!hasOrderOverview()) {
                loading.value = true
                fetchOrderOverview(orderId!!, refresh = true)
            } else {
                markConfigured()
            }
        } else {
            markConfigured()
        }
    }

    fun resetConfigured() {
        isConfigured.value = false
    }

    fun setConfirmEnabled(enabled: Boolean) {
        confirmEnabled.value = enabled
    }

    /**
     * Sends the gift type as its toString() text; on success loading is left true while giftData
     * is published, and every error path resets it.
     */
    fun onMarketplaceProductConfigured() {
        viewModelScope.launch {
            loading.value = true
            try {
                // Reads the current themeId and message values, so edits made after this call have
                // no effect on the created gift.
                when (val gift = giftsRepository.createGift(themeId.value, message.value, giftType.toString(), orderId!!)) {
                    is CreateGift.Success -> giftData.setValueOrClear(
                        GiftData(
                            giftId = gift.giftId,
                            giftType = giftType,
                            giftItemId = orderId,
                            wrappingThemeId = themeId.value,
                            wrappingPrice = wrappingPrice,
                            greeting = message.value,
                            productTitle = productId
                        )
                    )
                    is CreateGift.Error.UnknownServiceError -> {
                        giftErrors.value = GiftError.ServiceError(gift.serviceError)
                        loading.value = false
                    }
                    is CreateGift.Error.GenericError -> {
                        giftErrors.value = GiftError.GenericError(gift.throwable)
                        loading.value = false
                    }
                }.exhaustive
            } catch (e: Exception) {
                giftErrors.value = GiftError.GenericError(e)
                loading.value = false
            }
        }
    }

    fun onMoneyGiftConfigured() {
        // Rejects non-positive amounts locally without any network call; for example, an input
        // parsing to 0 takes the AmountValidationFailure path.
        val convertedAmount = DateAmountFormatter.parseAmount(amountInput.value)

        if (convertedAmount <= BigDecimal.ZERO) {
            onMoneyGiftCreated(CreateMoneyGift.Error.AmountValidationFailure)
            return
        }

        viewModelScope.launch {
            loading.value = true
            val result = giftsRepository.createMoneyGift(
                themeId.value,
                wrappingPrice,
                message.value,
                convertedAmount
            )

            onMoneyGiftCreated(result)
        }
    }

    fun navigateBack() {
        navigationEvents.value = NavigationEvent.Back
    }

    fun closeScreen() {
        navigationEvents.value = NavigationEvent.Close
    }

    /**
     * Once the gift is configured a dismiss request is ignored, whereas closeScreen always closes.
     */
    fun onDismissRequested() {
        if (!isConfigured.value) {
            navigationEvents.value = NavigationEvent.Close
        }
    }

    sealed class NavigationEvent {
        object Idle : NavigationEvent()
        object Close : NavigationEvent()
        object Back : NavigationEvent()
    }

    /**
     * Maps the repository's error results to view-facing errors; AmountValidationFailure comes
     * only from the money gift flow.
     */
    sealed class GiftError {
        object AmountValidationFailure : GiftError()
        data class ServiceError(val serviceError: dk.lorbelio.p2p.service.model.ServiceError) : GiftError()
        data class GenericError(val throwable: Throwable) : GiftError()
    }

    companion object
}

/*
 * Drives a gift greeting screen for two flows: a giver wrapping a gift, and a receiver or
 * previewer opening one. The init block acts on whichever scenario is non-null. For a giver, a
 * marketplace product triggers an order lookup and a money gift gets locally built details; for a
 * receiver, the gift card is loaded and may then be claimed. Repository calls run in
 * viewModelScope, share one loading flag, and report back through LiveData fields and one-shot
 * SingleLiveEvents. Giver confirmation takes two steps: onConfirmPressed first shows a dialog, and
 * only a later press creates the gift.
 */
package dk.lorbelio.p2p.feature.gifts.greeting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.service.di.ClientAuthService
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.GiftData
import dk.lorbelio.p2p.feature.gifts.greeting.model.GiverScenario
import dk.lorbelio.p2p.feature.gifts.greeting.model.GreetingDetails
import dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario
import dk.lorbelio.p2p.feature.gifts.greeting.model.toGreetingDetails
import dk.lorbelio.p2p.feature.gifts.marketplace.model.OrderOverview
import dk.lorbelio.p2p.feature.gifts.model.CreateGift
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.receive.ClaimResult
import dk.lorbelio.p2p.feature.gifts.receive.UnwrappingResult
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.service.model.ServiceError
import events.RefreshGiftsEvent
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.marketplace.OrderOverviewsResult
import timber.log.Timber
import util.exhaustive

/**
 * Either scenario may be null; methods that use giverScenario!! or receiverOrPreviewScenario!!
 * need the matching scenario to be present.
 */
class GiftGreetingViewModel(
    private val giftsRepository: GiftRepository,
    private val clientAuthService: ClientAuthService,
    private val ioDispatcher: CoroutineDispatcher,
    val giverScenario: GiverScenario?,
    val receiverOrPreviewScenario: ReceiverOrPreviewScenario?
) : BaseViewModel() {

    // Generic UI state
    val greetingDetails = MutableLiveData<GreetingDetails>()
    /**
     * Every coroutine load sets this to true when it starts and back to false in its finally
     * block; emitError also reads it before reporting.
     */
    val loading = NonNullLiveData(false)
    val navigateBackEvent = SingleLiveEvent<Unit?>()
    val personalMessage = NonNullLiveData("")

    private val price = MutableLiveData<BigDecimal>()
    /**
     * Receives only order overview failures from fetchOrderOverview.
     */
    val errorEvent = SingleLiveEvent<OrderOverviewsResult.Failure>()

    // Giver-specific UI state
    val dialogVisible = NonNullLiveData(false)
    /**
     * Set only after createGift succeeds, so it always carries the server's giftId.
     */
    val giftData = MutableLiveData<GiftData>()
    val claimEvent = SingleLiveEvent<Unit?>()
    val giftFailure = SingleLiveEvent<GreetingEvent>()

    // Receiver-specific UI state
    val expanded = NonNullLiveData(false)
    val moneyGiftItemIdEvent = SingleLiveEvent<String>()
    val moneyGiftEvent = SingleLiveEvent<Unit?>()
    val marketplaceItemIdEvent = SingleLiveEvent<String>()
    /**
     * Claim failures from markGiftAsOpened.
     */
    val receiveResultEvent = SingleLiveEvent<ClaimResult.ClaimFailure>()
    /**
     * Failures or exceptions from loading the gift card, as opposed to claim failures.
     */
    val receiveErrorEvent = SingleLiveEvent<UnwrappingResult.UnwrappingFailure>()

    // Common
    val dismissEvent = SingleLiveEvent<Unit?>()

    init {
        giverScenario?.let { scenario ->
            when (scenario.giftType) {
                GiftType.MarketplaceProduct -> {
                    fetchOrderOverview(scenario.orderId)
                }
                GiftType.MoneyGift -> {
                    // Money gifts need no lookup, so the details are built from the scenario
                    // alone, with blank strings, a zero amount and no date or images.
                    greetingDetails.value = GreetingDetails(
                        wrappingThemeId = scenario.wrappingThemeId,
                        wrappingText = scenario.wrappingText,
                        giftItemId = "",
                        giftType = scenario.giftType,
                        amount = BigDecimal(0),
                        giverName = "",
                        greeting = "",
                        giverAlias = "",
                        giverProfileId = "",
                        dateReceived = null,
                        isClaimed = false,
                        isOpened = false,
                        productImageUrl = null,
                        sellerLogoUrl = null,
                        description = scenario.productTitle
                    )
                }
            }.exhaustive
        }
        // Runs independently of the giver branch above.
        receiverOrPreviewScenario?.let { scenario ->
            viewModelScope.launch {
                loading.value = true
                try {
                    val result = giftsRepository.getReceiveGiftCard(scenario.giftId)
                    when (result) {
                        is UnwrappingResult.Unwrapped -> {
                            greetingDetails.value = result.toGreetingDetails()
                            // A card that reports isOpened as false may trigger a claim here.
                            markGiftAsOpened(result.isOpened)
                        }
                        is UnwrappingResult.UnwrappingFailure -> receiveErrorEvent.setValueOrClear(result)
                    }.exhaustive
                } catch (e: Exception) {
                    Timber.e(e, "Failed to get unwrapping details for gift ID: ${scenario.giftId}")
                    // Exceptions are wrapped as GenericFailure, so the view gets the same event
                    // type as for repository failures.
                    receiveErrorEvent.setValueOrClear(UnwrappingResult.UnwrappingFailure.GenericFailure(e))
                } finally {
                    loading.value = false
                }
            }
        }
    }

    private fun fetchOrderOverview(orderId: String) {
        viewModelScope.launch {
            loading.value = true
            try {
                // Asks for a single-element array, and only the first returned overview is used.
                when(
                    val result = giftsRepository.getGiftsByIds(arrayOf(orderId))
                ) {
                    is OrderOverviewsResult.Success -> setOrderDetails(result.orderOverviews)
                    is OrderOverviewsResult.Failure -> emitError(result)
                }.exhaustive
            } catch (e: Exception) {
                Timber.e(e, "Failed to get order overview for order ID $orderId")
                // Also covers exceptions thrown by setOrderDetails, for example an empty success
                // list.
                emitError(OrderOverviewsResult.Failure.GenericError(e))
            } finally {
                loading.value = false
            }
        }
    }

    // The error is only reported while a load is still in progress
    private fun emitError(failure: OrderOverviewsResult.Failure) {
        // Inside the try block the flag is normally still true, because the finally block clears
        // it only after this call. Another load sharing the flag can clear it first, and in that
        // case the failure is not emitted.
        if (loading.getValue()) {
            loading.setValue(false)
            errorEvent.setValueOrClear(failure)
        }
    }

    /**
     * Claims only when the card is not opened yet and the scenario allows claiming. On success, a
     * RefreshGiftsEvent is posted on the default EventBus so its subscribers can reload gift
     * lists.
     */
    private fun markGiftAsOpened(opened: Boolean) {
        if (!opened) {
            // Called only from the receiver branch of init, where this scenario is non-null.
            val scenario = receiverOrPreviewScenario!!
            if (scenario.isClaimAvailable) {
                viewModelScope.launch {
                    val result = giftsRepository.getReceiveGift(receiverOrPreviewScenario.giftId)
                    when (result) {
                        is ClaimResult.ClaimSuccess -> EventBus.getDefault().post(RefreshGiftsEvent())
                        is ClaimResult.ClaimFailure -> receiveResultEvent.setValueOrClear(result)
                    }.exhaustive
                }
            }
        }
    }

    private fun setOrderDetails(list: List<OrderOverview>) {
        // Reached only through the giver MarketplaceProduct branch, so giverScenario is set.
        val scenario = giverScenario!!
        // The image comes from the first overview. An empty list makes first() throw
        // NoSuchElementException, which fetchOrderOverview catches and reports as GenericError.
        greetingDetails.value = GreetingDetails(
            wrappingThemeId = scenario.wrappingThemeId,
            wrappingText = scenario.wrappingText,
            giftItemId = "",
            giftType = GiftType.MarketplaceProduct,
            amount = BigDecimal(0),
            giverName = "",
            greeting = "",
            giverAlias = "",
            giverProfileId = "",
            dateReceived = null,
            isClaimed = false,
            isOpened = false,
            productImageUrl = list.first().productImageUrl,
            sellerLogoUrl = null,
            description = scenario.productTitle
        )
    }

    fun onDismiss() {
        dismissEvent.clear()
    }

    fun onMarketplaceProductConfigured() {
        viewModelScope.launch {
            loading.value = true
            try {
                val scenario = giverScenario!!
                val addedMessage = personalMessage.value
                // The gift type is sent as the enum constant's toString, and the gift item is the
                // scenario's orderId.
                when (val result = giftsRepository.createGift(
                    wrappingThemeId = scenario.wrappingThemeId,
                    giftMessage = addedMessage,
                    giftType = GiftType.MarketplaceProduct.toString(),
                    giftItemUuid = scenario.orderId
                )) {
                    is CreateGift.Success -> {
                        // The greeting is read again from personalMessage after the request
                        // returns.
                        giftData.setValue(
                            GiftData(
                                giftId = result.giftId,
                                giftType = GiftType.MarketplaceProduct,
                                giftItemId = scenario.orderId,
                                wrappingThemeId = scenario.wrappingThemeId,
                                wrappingPrice = scenario.wrappingPrice,
                                greeting = personalMessage.value,
                                productTitle = scenario.productTitle
                            )
                        )
                        // Fired after giftData is set, so its observers can already read the new
                        // value.
                        claimEvent.clear()
                    }
                    is CreateGift.Error.UnknownServiceError -> giftFailure.setValue(
                        GreetingEvent.UnknownServiceError(result.serviceError)
                    )
                    is CreateGift.Error.GenericError -> giftFailure.setValue(
                        GreetingEvent.GenericError(result.throwable)
                    )
                }.exhaustive
            } catch (e: Exception) {
                // Any exception, including a NullPointerException from a missing giverScenario, is
                // reported as GenericError.
                giftFailure.setValue(GreetingEvent.GenericError(e))
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * The first press finds dialogVisible false and only shows the dialog; a later press creates
     * the gift. Nothing in this class sets dialogVisible back to false.
     */
    fun onConfirmPressed() {
        if (dialogVisible.getValue()) {
            onMarketplaceProductConfigured()
        } else {
            showDialog()
        }
    }

    fun onOpenGift() {
        val scenario = receiverOrPreviewScenario
        scenario?.let {
            // Requires greetingDetails to be set already. For example, an already claimed gift, or
            // a scenario without claim access, navigates back instead of opening the item.
            if (!scenario.isClaimAvailable || greetingDetails.value!!.isClaimed) {
                navigateBackEvent.clear()
                return
            }
            when (greetingDetails.value!!.giftType) {
                // Routes by gift type and passes the card's giftItemId along.
                GiftType.MarketplaceProduct -> marketplaceItemIdEvent.setValueOrClear(greetingDetails.value!!.giftItemId)
                GiftType.MoneyGift -> moneyGiftItemIdEvent.setValueOrClear(greetingDetails.value!!.giftItemId)
            }.exhaustive
        }
    }

    fun onGiftDetailsRequested() {
        receiverOrPreviewScenario?.let {
            when (greetingDetails.value!!.giftType) {
                // Marketplace products have no details action here; only money gifts fire an
                // event.
                GiftType.MarketplaceProduct -> Unit
                GiftType.MoneyGift -> moneyGiftEvent.clear()
            }.exhaustive
        }
    }

    fun showDialog() {
        dialogVisible.value = true
    }

    fun toggleExpanded() {
        expanded.value = !expanded.value
    }

    companion object {}

    /**
     * One-shot failure outcomes of gift creation, delivered through giftFailure.
     */
    sealed class GreetingEvent {
        object Idle : GreetingEvent()
        data class UnknownServiceError(val serviceError: ServiceError) : GreetingEvent()
        data class GenericError(val throwable: Throwable) : GreetingEvent()
    }
}

/*
 * Drives a gift confirmation screen. The init block seeds the amount and recipient fields from the
 * delivery method, starts an image lookup for marketplace products and computes canConfirm.
 * onConfirm sets confirmStatus to ConfirmGift and asks the repository to confirm with the chosen
 * payment source. It then reports a failure, or fetches the gift and passes the result to
 * handleActionResult. canConfirm reads confirmStatus directly, so each status change is followed
 * by refreshConfirmState to keep the two in step.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.gift.GiftTransaction
import app.marketplace.OrderOverviewsResult
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.DeliveryOption
import dk.lorbelio.p2p.feature.gifts.GiftPurchaseResult
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.model.getSelectedDeliveryMethod
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import kotlinx.coroutines.launch
import timber.log.Timber
import java.math.BigDecimal

class GiftsConfirmViewModel(
    val giftsConfirmData: GiftsConfirmData,
    val giftsRepository: GiftRepository
) : BaseViewModel() {

    /**
     * Taken from giftId and sent by onConfirm, while the image lookup in init uses giftItemId
     * instead.
     */
    val orderId: String = giftsConfirmData.giftId

    /**
     * Starts at zero and is replaced in init by the amount passed in.
     */
    val totalAmount = NonNullLiveData(BigDecimal.ZERO)

    val deliveryMethod = MutableLiveData<DeliveryOption>()
    val canConfirm = NonNullLiveData(false)
    /**
     * CancelGift acts as the idle status, because refreshConfirmState allows confirming only while
     * the status is CancelGift.
     */
    val confirmStatus = NonNullLiveData<GiftConfirmAction>(GiftConfirmAction.CancelGift)
    val orderIdEvent = SingleLiveEvent<String>()
    val successEvent = SingleLiveEvent<Unit?>()
    val confirmFailure = SingleLiveEvent<GiftConfirmState.Failure>()
    val giftActionError = SingleLiveEvent<GiftPurchaseResult.Failure>()
    val confirmClickEvent = SingleLiveEvent<Unit?>()

    val orderOverview = MutableLiveData<GiftTransaction>()
    /**
     * Must be set before onConfirm, which reads its id with !! and throws NullPointerException if
     * it is unset.
     */
    val paymentSource = MutableLiveData<PaymentSource>()

    /**
     * These keep their initial values when neither delivery branch in init matches.
     */
    val recipientProfileId = NonNullLiveData("")
    val recipientAlias = NonNullLiveData("")
    val recipientName = NonNullLiveData("")
    val productImageUrl = MutableLiveData<String>()

    init {
        totalAmount.value = giftsConfirmData.amount
        val selectedDeliveryMethod = getSelectedDeliveryMethod(giftsConfirmData.deliveryMethod)
        // The !! assumes instantDelivery is present whenever getSelectedDeliveryMethod returns
        // ImmediateDelivery.
        if (selectedDeliveryMethod == DeliveryOption.ImmediateDelivery) {
            recipientProfileId.value = giftsConfirmData.deliveryMethod.instantDelivery!!.recipientProfileId
            recipientName.value = giftsConfirmData.deliveryMethod.instantDelivery.recipientName
            recipientAlias.value = giftsConfirmData.deliveryMethod.instantDelivery.recipientAlias
        }
        // This is a type check, so any ScheduledDelivery instance matches, whatever data it
        // carries.
        if (selectedDeliveryMethod is DeliveryOption.ScheduledDelivery) {
            recipientProfileId.value = giftsConfirmData.deliveryMethod.scheduledDelivery!!.recipientProfileId
            recipientName.value = giftsConfirmData.deliveryMethod.scheduledDelivery.recipientName
            recipientAlias.value = giftsConfirmData.deliveryMethod.scheduledDelivery.recipientAlias
        }
        deliveryMethod.value = selectedDeliveryMethod

        // Only marketplace products fetch an image, so other gift types leave productImageUrl
        // null.
        if (giftsConfirmData.giftType == GiftType.MarketplaceProduct) {
            fetchOrderOverview(giftsConfirmData.giftItemId)
        }
        // Runs last, so it sees the initial CancelGift status.
        refreshConfirmState()
    }

    private fun fetchOrderOverview(orderId: String) {
        viewModelScope.launch {
            try {
                // Asks for a one-element array, and first() takes that entry; a Success with no
                // entries throws, and the catch below logs it.
                when (val result = giftsRepository.getGiftsByIds(arrayOf(orderId))) {
                    is OrderOverviewsResult.Success -> {
                        productImageUrl.value = result.orderOverviews.first().productImageUrl
                    }
                    is OrderOverviewsResult.Failure -> {
                    }
                }.exhaustive()
            } catch (e: Exception) {
                // Any exception here is only logged, and productImageUrl keeps its previous value.
                Timber.e(e, "Failed to get order overview for order ID $orderId")
            }
        }
    }

    /**
     * On Success the receipt is stored and the status becomes RetryGift, which keeps canConfirm
     * false; on Failure the status returns to CancelGift and the failure is emitted.
     */
    private fun handleActionResult(result: GiftPurchaseResult) {
        when (result) {
            is GiftPurchaseResult.Success -> {
                successEvent.clear()
                orderOverview.value = result.giftReceipt
                confirmStatus.value = GiftConfirmAction.RetryGift
            }
            is GiftPurchaseResult.Failure -> {
                confirmStatus.value = GiftConfirmAction.CancelGift

                giftActionError.setValueOrClear(result)
            }
        }.exhaustive()
    }

    // Confirmation is only offered for marketplace products without instant delivery while idle.
    private fun refreshConfirmState() {
        // Example: scheduled delivery (instantDelivery null), MarketplaceProduct and CancelGift
        // gives true; once onConfirm sets ConfirmGift, the result is false.
        canConfirm.value = giftsConfirmData.deliveryMethod.instantDelivery == null &&
                giftsConfirmData.giftType == GiftType.MarketplaceProduct &&
                confirmStatus.value == GiftConfirmAction.CancelGift
    }


    fun onConfirm() {
        confirmClickEvent.clear()
        viewModelScope.launch {
            // Setting ConfirmGift and refreshing before the request keeps canConfirm false while
            // the request runs.
            confirmStatus.value = GiftConfirmAction.ConfirmGift
            refreshConfirmState()
            when (val state = giftsRepository.getGiftConfirmation(orderId, paymentSource.value!!.id)) {
                is GiftConfirmState.Failure -> {
                    // A HighRiskAction failure leaves the status at ConfirmGift, so confirming
                    // stays disabled until resetConfirmStatus; any other failure enables it again.
                    if (state !is GiftConfirmState.Failure.HighRiskAction) {
                        confirmStatus.value = GiftConfirmAction.CancelGift
                        refreshConfirmState()
                    }

                    confirmFailure.value = state
                }

                is GiftConfirmState.Idle -> {
                    // Idle leads to fetching the gift, and that result decides the final status.
                    val result = giftsRepository.getGift(orderId)
                    handleActionResult(result)
                    // Recomputes canConfirm after handleActionResult has changed the status.
                    refreshConfirmState()
                }
            }
        }
    }

    fun emitOrderId() {
        orderIdEvent.setValueOrClear(orderId)
    }

    fun resetConfirmStatus() {
        // Puts the status back to CancelGift, the only status in which canConfirm can be true, for
        // example after a HighRiskAction failure.
        confirmStatus.value = GiftConfirmAction.CancelGift
        refreshConfirmState()
    }
}

/*
 * Loads a gift's purchase overview once, when the view model is created, and exposes it as
 * LiveData for a purchase summary screen. The init block asks the repository for the overview. A
 * success fills the sections, the formatted total price and VAT, and the loading flag, while an
 * error result or a thrown exception is sent out as a one-shot event. The title and the
 * confirm-enabled state are derived from the gift type and the loaded overview. postConfirmData
 * builds the confirm payload from that overview, so it must run only after a successful load.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.GiftData
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmData
import dk.lorbelio.p2p.feature.gifts.model.GetPurchaseOverviewResponse
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.model.Section
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.DateAmountFormatter
import kotlinx.coroutines.launch
import timber.log.Timber
import java.math.BigDecimal

class PurchaseOverviewViewModel(
    private val countryHelper: RegionConfig,
    private val giftsRepository: GiftRepository,
    private val giftData: GiftData,
    private val moneyGiftName: String
) : BaseViewModel() {

    private val giftId: String = giftData.giftId

    val isLoading = NonNullLiveData(true)

    /**
     * NOTE: Use isDataLoaded and isDeliveryReady together to enable/disable confirm button.
     */
    val isDataLoaded = MutableLiveData(false)
    val isDeliveryReady = MutableLiveData(false)

    /**
     * Recomputed whenever either source changes, and true only when both hold exactly true; a null
     * value counts as false.
     */
    val canConfirm = MediatorLiveData<Boolean>().apply {
        addSource(isDataLoaded) { updateCanConfirm() }
        addSource(isDeliveryReady) { updateCanConfirm() }
    }

    val sections = MutableLiveData<List<Section>>()
    val totalPrice = MutableLiveData<String>()
    val totalVat = MutableLiveData<String>()

    val giftType = NonNullLiveData(giftData.giftType)

    val confirmData = SingleLiveEvent<GiftsConfirmData>()

    val resultEvent = SingleLiveEvent<PurchaseOverviewState.Error>()
    val errorEvent = SingleLiveEvent<Throwable>()
    /**
     *  Carries the giftId of the gift being purchased.
     */
    val messageEvent = SingleLiveEvent<String>()

    private val customTitle = NonNullLiveData(initialValue = false)
    val purchaseOverview = MutableLiveData<GetPurchaseOverviewResponse>()

    fun postConfirmData() {
        // Both non-null assertions throw if this runs before publishOverview has set
        // purchaseOverview. The amount is parsed back from the formatted total price string, and
        // giftAmount is always zero.
        confirmData.value = GiftsConfirmData(
            giftId = giftId,
            giftType = giftType.value,
            giftItemId = giftData.giftItemId,
            wrappingThemeId = purchaseOverview.value!!.wrappingThemeId,
            wrappingPrice = giftData.wrappingPrice,
            giftAmount = BigDecimal.ZERO,
            amount = DateAmountFormatter.parseAmount(totalPrice.value),
            deliveryMethod = purchaseOverview.value!!.deliveryMethod
        )
    }

    fun postMessage() {
        messageEvent.setValueOrClear(giftData.giftId)
    }

    /**
     * Marketplace products show their own product title, and every other gift type shows
     * moneyGiftName.
     */
    val title = customTitle.map { isCustomTitle ->
        if (isCustomTitle)
            giftData.productTitle
        else
            moneyGiftName
    }

    private val subtitle = MutableLiveData<String>()

    /**
     * Reads customTitle's current value at the moment an overview is emitted. The result is true
     * only for a marketplace product whose delivery method has a scheduled or redeem-code
     * delivery, so a money gift with scheduled delivery gives false.
     */
    val isConfirmEnabled: LiveData<Boolean> = purchaseOverview.map {
        val isDeliveryComplete =
            it.deliveryMethod.scheduledDelivery != null || it.deliveryMethod.redeemCodeDelivery != null
        val isTextVisible = customTitle.value
        isDeliveryComplete && isTextVisible
    }

    init {

        // Set in init before any observer attaches, so the first value title emits already
        // reflects the gift type.
        if (giftType.value == GiftType.MarketplaceProduct) {
            customTitle.value = true
        }

        viewModelScope.launch {
            try {
                // Only the Success branch turns isLoading off; an error result or an exception
                // leaves it true.
                when (val result = giftsRepository.getPurchaseOverview(giftId)) {
                    is PurchaseOverviewState.Success -> publishOverview(result.data)
                    is PurchaseOverviewState.Error -> resultEvent.setValueOrClear(result)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to fetch purchase overview for gift ID $giftId")
                errorEvent.setValueOrClear(e)
            }
        }
    }

    private fun publishOverview(overview: GetPurchaseOverviewResponse) {
        // Setting this emits a new overview to isConfirmEnabled before the sections and totals are
        // updated.
        purchaseOverview.value = overview
        sections.value = overview.purchaseOverview.sections
        totalPrice.value = formatAmount(
            overview.purchaseOverview.totalPrice,
            overview.purchaseOverview.currencyCode
        )
        totalVat.value =
            formatAmount(overview.purchaseOverview.totalVat, overview.purchaseOverview.currencyCode)
        isLoading.value = false
    }

    private fun updateCanConfirm() {
        canConfirm.value = isDataLoaded.value == true && isDeliveryReady.value == true
    }

    private fun formatAmount(amount: BigDecimal?, currencyCode: String?): String {
        // Amount and currency may be null and are passed unchanged to the region config's
        // formatter.
        return countryHelper.formatCurrency(amount, currencyCode)
    }
}

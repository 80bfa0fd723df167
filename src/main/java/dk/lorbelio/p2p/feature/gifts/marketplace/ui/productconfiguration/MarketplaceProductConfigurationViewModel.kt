package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.GiftState
import util.exhaustive
import app.marketplace.OrderResult
import app.marketplace.ProductResult
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.galbeto.design.view.selector.AmountOrQuantitySelectorConfiguration
import com.galbeto.design.view.selector.AmountOrQuantityType
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.marketplace.model.ProductConfigurationType
import dk.lorbelio.p2p.feature.gifts.marketplace.model.ProductDetails
import dk.lorbelio.p2p.feature.gifts.marketplace.model.ValidityFromPurchase
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for marketplace product configuration. Handles the retrieval of product details and
 * creation of gift orders.
 */
class MarketplaceProductConfigurationViewModel(
    private val giftsRepository: GiftRepository,
    private val productId: String,
    private val buttonPrefixText: String,
    private val valueAmountTextFormat: String,
    private val buttonAmountTextFormat: String,
    private val validityTextFormats: ValidityTextFormats,
    private val configurationHeaderTexts: ConfigurationHeaderTexts,
    private val tracker: TrackingManager
) : BaseViewModel() {

    /**
     * Starts true because init begins fetching product details right away.
     */
    val loading: NonNullLiveData<Boolean> = NonNullLiveData(true)
    val productDetailsState = SingleLiveEvent<ProductResult.Failure>()

    val orderId = SingleLiveEvent<String>()

    val orderError = SingleLiveEvent<OrderResult.Failure>()

    val disabled = MutableLiveData<Boolean>()

    // Direct mapping from ProductDetails fields
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String?>()
    val tag = MutableLiveData<String?>()
    val descriptionBuyer = MutableLiveData<String?>()
    /**
     * Empty until details load, and also when the validity values are unsupported.
     */
    val validityText = NonNullLiveData("")

    // View helper -fields
    val headerText = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String?>()
    val selectorState = MutableLiveData<AmountOrQuantitySelectorConfiguration>()

    init {
        getProductDetails()
    }

    private fun createOrder(quantity: Int) {
        viewModelScope.launch {
            // Set again here because it was cleared once product details loaded.
            loading.value = true

            try {
                when (val result = giftsRepository.getGiftCardBalance(productId, quantity)) {
                    is OrderResult.Success -> {
                        // marketplaceOrderId set means there's an initiated order, so leave
                        // spinner on.
                        orderId.setValueOrClear(result.marketplaceOrderId)
                    }
                    is OrderResult.Failure -> {
                        orderError.setValueOrClear(result)
                        loading.value = false // Stop spinner if user still here
                    }
                }.exhaustive
            } catch (ex: Exception) {
                // Thrown errors are wrapped as GenericError, so the UI gets the same failure path
                // as a returned Failure.
                Timber.e(ex, "Failed to create order for product ID $productId with value $quantity")

                orderError.setValueOrClear(OrderResult.Failure.GenericError(ex))
                loading.value = false // Stop spinner if user still here
            }
        }
    }

    private fun getProductDetails() {
        viewModelScope.launch {
            try {
                when (val result = giftsRepository.getProductDetails(productId)) {
                    is ProductResult.Success -> applyProductDetails(result.productDetails)
                    is ProductResult.Failure -> productDetailsState.setValueOrClear(result)
                }.exhaustive
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to get product details for ID $productId")
                // Exceptions are reported through the same event as a returned Failure, so the
                // screen shows one error path.
                productDetailsState.setValueOrClear(ProductResult.Failure.GenericError(ex))
            }
        }
    }

    @Suppress("LongMethod") // This function could be shortened by creating helper functions, but
    // that serves no purpose in this case. The logic is straight forward.
    private fun applyProductDetails(productDetails: ProductDetails) {
        // Note: No loading spinner check on disabled, allow user to see product disabled
        // information.
        if (productDetails.disabled) {
            // Returns before any text, image or selector is set, so a disabled product shows only
            // the disabled state, and loading is not cleared here.
            disabled.value = true
            return
        }

        val localization = productDetails.localization
        title.value = localization.title
        subtitle.value = localization.subtitle
        tag.value = localization.tag
        descriptionBuyer.value = localization.descriptionBuyer

        applyValidity(productDetails.validityFromPurchase)

        // Null when the product has no cover images.
        imageUrl.value = productDetails.coverImages.firstOrNull()?.url

        val config = productDetails.productConfiguration
        // The selector exists only for enabled products, and its continue action is the only
        // caller of createOrder.
        selectorState.value = AmountOrQuantitySelectorConfiguration(
            type = config.type.toSelectorType(),
            minimum = config.minimum,
            maximum = config.maximum,
            default = config.default,
            stepSize = config.stepSize,
            pricePerUnit = config.pricePerUnit,
            buttonPrefixText = buttonPrefixText,
            valueAmountTextFormat = valueAmountTextFormat,
            buttonAmountTextFormat = buttonAmountTextFormat,
            onConfigured = { quantity ->
                // The following analytics tracking logic assumes that the
                // AmountOrQuantitySelectorView calls onConfigured when continue button gets
                // clicked. If this is changed, the analytics tracking logic needs to be
                // changed too.
                tracker.track(GiftState.GiftAction.GoBack)
                createOrder(quantity)
            },
        )

        // When a ProductConfigurationType is added, this and toSelectorType both need a new
        // branch; the header must match the selector type chosen above.
        headerText.value = when (config.type) {
            ProductConfigurationType.StepAmount -> configurationHeaderTexts.amountHeader
            ProductConfigurationType.StepQuantity -> configurationHeaderTexts.quantityHeader
        }

        loading.value = false // Stop spinner if user still here
    }

    // Note: This function entire logic could be shortened by creating helper functions, but that
    // serves no purpose. The logic is straight forward.
    private fun applyValidity(validityFromPurchase: ValidityFromPurchase) {
        // Only the largest non-zero unit is shown, so years=1, months=6 gives oneYear. Values that
        // are neither 1 nor above 1 fall through to the next unit.
        validityText.value = when { // Sorted years -> months -> days
            // years
            validityFromPurchase.years == 1 -> validityTextFormats.oneYear
            // For example, years=3 formats multipleYearsFormat with the argument 3.
            validityFromPurchase.years > 1 -> String.format(
                validityTextFormats.multipleYearsFormat,
                validityFromPurchase.years
            )

            // months
            validityFromPurchase.months == 1 -> validityTextFormats.oneMonth
            validityFromPurchase.months > 1 -> String.format(
                validityTextFormats.multipleMonthsFormat,
                validityFromPurchase.months
            )

            // days
            validityFromPurchase.days == 1 -> validityTextFormats.oneDay
            validityFromPurchase.days > 1 -> String.format(
                validityTextFormats.multipleDaysFormat,
                validityFromPurchase.days
            )

            // never expires
            validityFromPurchase.years == 0 &&
                validityFromPurchase.months == 0 &&
                validityFromPurchase.days == 0 -> validityTextFormats.doesNotExpire

            else -> {
                // Reached only when no unit is positive and not all are zero, i.e. some count is
                // negative. The text is then left empty rather than failing.
                val message = "Unsupported validity values: years=${validityFromPurchase.years}, " +
                    "months=${validityFromPurchase.months}, days=${validityFromPurchase.days}"

                Timber.w(message)
                ""
            }
        }
    }

    /**
     * Maps the domain configuration type onto the design selector type one to one.
     */
    private fun ProductConfigurationType.toSelectorType(): AmountOrQuantityType {
        return when (this) {
            ProductConfigurationType.StepAmount -> AmountOrQuantityType.Amount
            ProductConfigurationType.StepQuantity -> AmountOrQuantityType.Quantity
        }
    }

}

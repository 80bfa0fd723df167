/*
 * Loads one gift card's details and keeps the card's archived flag in step with the server. The
 * gift item ID goes to the repository as a JWE compact serialization, and a successful result is
 * split across separate LiveData streams: seller, cover image, product text, help text and raw
 * coupon details. The loading flag starts true and only a successful load sets it false. Every
 * load failure is logged and ends by calling clear on the close event. A successful archive update
 * posts the archived event and then runs the whole load again.
 */
package dk.lorbelio.p2p.feature.gifts.card

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.galbeto.security.jwt.common.CertificateMap
import date.formatDate
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.marketplace.model.CouponDetails
import dk.lorbelio.p2p.feature.gifts.marketplace.model.Seller
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.feature.gifts.repository.model.UpdateGiftCardIsArchivedStatus
import dk.lorbelio.p2p.utils.AppPreferences
import util.exhaustive
import kotlinx.coroutines.launch
import app.marketplace.ProductAndCouponResult
import timber.log.Timber

/**
 * giftItemId is used twice: as the JWE input for authorization and as the plain item ID when
 * updating the archived status. The load starts during construction, so every constructor argument
 * must be ready by then.
 */
class GiftCardDetailsViewModel(
    private val giftsRepository: GiftRepository,
    private val giftItemId: String,
    private val texts: GiftCardDetailsTexts,
    private val certStorage: CertificateMap,
) : BaseViewModel() {

    /**
     * The expires field holds either a filled-in expiry date string or the pending text, never a
     * raw date.
     */
    data class ProductDetailsContent(
        val title: String,
        val tag: String,
        val subtitle: String,
        val description: String,
        val expires: String,
    )

    data class HelpContent(
        val title: String,
        val body: String,
        val sellerName: String,
        val orderNumber: String,
    )

    /**
     * This starts true because the init block starts loading at once; only the success branch of
     * the load sets it false.
     */
    private val loading = NonNullLiveData(true)

    private val coverImageUrl = MutableLiveData<String?>()

    private val productDetails = MutableLiveData<ProductDetailsContent>()

    private val helpContent = MutableLiveData<HelpContent>()

    private val couponDetails = MutableLiveData<CouponDetails>()

    private val seller = MutableLiveData<Seller>()

    private val closeEvent = SingleLiveEvent<Unit?>()

    private val archivedEvent = SingleLiveEvent<Unit?>()

    private val archiveErrorEvent = SingleLiveEvent<UpdateGiftCardIsArchivedStatus.Error>()

    init {
        fetchProductAndCouponDetails()
    }

    /**
     * Each getter hands out the same mutable instance that the view model posts to internally.
     */
    val couponDetailsLiveData: MutableLiveData<CouponDetails>
        get() = couponDetails

    val helpContentLiveData: MutableLiveData<HelpContent>
        get() = helpContent

    val coverImageUrlLiveData: MutableLiveData<String?>
        get() = coverImageUrl

    val loadingLiveData: NonNullLiveData<Boolean>
        get() = loading

    val closeEventLiveData: SingleLiveEvent<Unit?>
        get() = closeEvent

    val archivedEventLiveData: SingleLiveEvent<Unit?>
        get() = archivedEvent

    val archiveErrorEventLiveData: SingleLiveEvent<UpdateGiftCardIsArchivedStatus.Error>
        get() = archiveErrorEvent

    val productDetailsLiveData: MutableLiveData<ProductDetailsContent>
        get() = productDetails

    val sellerLiveData: MutableLiveData<Seller>
        get() = seller

    @Suppress("TooGenericExceptionCaught")
    private fun fetchProductAndCouponDetails() {
        viewModelScope.launch {
            // This message is built once and shared by both failure branches and the catch block.
            val errorMessage = "Failed to get product and coupon details for gift item ID $giftItemId"

            try {
                // The client certificates and the JWE key ID are read from app-wide singletons
                // each time a load starts, not captured at construction.
                when (val result = giftsRepository.authorizeGift(
                    jweCompactSerialization = giftItemId,
                    backendCertStorage = certStorage,
                    clientCertStorage = BaseApplication.getInstance().backend.loadCertificates(),
                    jweKid = AppPreferences.getInstance().giftsJweKid,
                )) {
                    is ProductAndCouponResult.Success -> {
                        val productDetails = result.productDetails
                        seller.postValue(productDetails.seller)
                        val couponDetails = result.couponDetails
                        val productAndCouponText = productDetails.localization
                        // If the product has no cover images, this posts null.
                        coverImageUrlLiveData.postValue(productDetails.coverImages.firstOrNull()?.url)
                        productDetailsLiveData.postValue(
                            ProductDetailsContent(
                                title = productAndCouponText.title,
                                tag = couponDetails.tag,
                                subtitle = productAndCouponText.subtitle,
                                description = productAndCouponText.descriptionRecipient,
                                expires = couponDetails.expiryDate?.let {
                                    texts.expiresOnDateFormat.format(
                                        formatDate(it)
                                    )
                                } ?: texts.expiresPending,
                            )
                        )
                        // The seller name fills helpBodyFormat, and the invoice number fills
                        // helpOrderNumberFormat.
                        helpContentLiveData.postValue(
                            HelpContent(
                                title = texts.helpHeader,
                                body = texts.helpBodyFormat
                                    .format(productDetails.seller.name),
                                orderNumber = texts.helpOrderNumberFormat
                                    .format(couponDetails.invoiceNumber),
                                sellerName = productDetails.seller.name,
                            )
                        )
                        couponDetailsLiveData.postValue(couponDetails)
                        // Loading is cleared only after all content has been posted.
                        loadingLiveData.postValue(false)
                    }
                    is ProductAndCouponResult.Failure.UnknownGiftsServiceError -> {
                        Timber.d(errorMessage)
                        // This case is logged at debug level with no throwable, unlike the generic
                        // error below.
                        closeEventLiveData.clear()
                    }
                    is ProductAndCouponResult.Failure.GenericError -> {
                        Timber.e(result.throwable, errorMessage)
                        closeEventLiveData.clear()
                    }
                }.exhaustive
            } catch (e: Exception) {
                Timber.e(e, errorMessage)
                closeEventLiveData.clear()
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun onUpdateGiftCardArchivedStatus(isArchived: Boolean) {
        viewModelScope.launch {
            // The flag goes up before the request so the screen shows progress during the update
            // and the reload that follows.
            loadingLiveData.postValue(true)

            try {
                when (
                    val updateStatus = giftsRepository.updateGiftCardArchivedStatus(
                        giftItemId = giftItemId,
                        isArchived = isArchived,
                    )
                ) {
                    // Success is matched by equality rather than a type check, so it is a single
                    // value rather than a class with fields.
                    UpdateGiftCardIsArchivedStatus.Success -> {
                        archivedEventLiveData.postValueOrClear()
                        // The reload leaves loading true until it succeeds. If the reload fails,
                        // loading stays true and clear is called on the close event instead.
                        fetchProductAndCouponDetails()
                    }
                    is UpdateGiftCardIsArchivedStatus.Error -> {
                        // Loading is lowered before the error event is posted, so observers see
                        // the screen idle when they handle the error.
                        loadingLiveData.postValue(false)
                        archiveErrorEventLiveData.postValueOrClear(updateStatus)
                    }
                }.exhaustive
            } catch (error: Exception) {
                Timber.e(
                    error,
                    "Failed to update 'isArchived=$isArchived' status for gift " +
                        "with item ID $giftItemId",
                )
                loadingLiveData.postValue(false)
                // The thrown exception is wrapped in the same Error type the repository returns,
                // so observers handle only one kind of failure.
                archiveErrorEventLiveData.postValueOrClear(
                    UpdateGiftCardIsArchivedStatus.Error.GenericError(error)
                )
            }
        }
    }

    companion object
}

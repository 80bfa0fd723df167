package dk.lorbelio.p2p.feature.gifts.repository

import app.gift.error.CancelGiftResult
import app.gift.error.toCancelResult
import app.marketplace.OrderOverviewsResult
import app.marketplace.OrderResult
import app.marketplace.PageResult
import app.marketplace.ProductAndCouponResult
import app.marketplace.ProductResult
import app.marketplace.toOrderOverviewsResult
import com.galbeto.security.jwt.common.CertificateMap
import com.galbeto.security.jwt.jwe.JweCertificatePair
import com.galbeto.security.jwt.jwe.JweCryptoClient
import com.google.gson.Gson
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.gifts.GiftData
import dk.lorbelio.p2p.feature.gifts.GiftPurchaseResult
import dk.lorbelio.p2p.feature.gifts.GiftVaultResult
import dk.lorbelio.p2p.feature.gifts.confirm.GiftConfirmState
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDeliveryState
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDeliveryUiState
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDeliveryViewState
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.toGiftDeliveryState
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.toGiftDeliveryUiState
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.toGiftDeliveryViewState
import dk.lorbelio.p2p.feature.gifts.marketplace.service.MarketplaceService
import dk.lorbelio.p2p.feature.gifts.marketplace.service.model.toMarketplacePage
import dk.lorbelio.p2p.feature.gifts.marketplace.service.toProductDetails
import dk.lorbelio.p2p.feature.gifts.model.CreateGift
import dk.lorbelio.p2p.feature.gifts.model.CreateMoneyGift
import dk.lorbelio.p2p.feature.gifts.model.GetGiftReceiptResponse
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.model.GiftsServiceError
import dk.lorbelio.p2p.feature.gifts.model.mapToPresentationError
import dk.lorbelio.p2p.feature.gifts.model.toDeliveryViaCode
import dk.lorbelio.p2p.feature.gifts.model.toInstantDelivery
import dk.lorbelio.p2p.feature.gifts.model.toScheduledDelivery
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GetMyShopPayOutDetailsResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.MyShopPayOutResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.ReceiveResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.toMyShopResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.PayOutResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.ReceiptResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.toReceiptResult
import dk.lorbelio.p2p.feature.gifts.money.service.MoneyGiftService
import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewState
import dk.lorbelio.p2p.feature.gifts.receive.ClaimResult
import dk.lorbelio.p2p.feature.gifts.receive.UnopenedGiftsResult
import dk.lorbelio.p2p.feature.gifts.receive.UnwrappingResult
import dk.lorbelio.p2p.feature.gifts.receive.toClaimFailure
import dk.lorbelio.p2p.feature.gifts.receive.toUnwrappingDetails
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult
import dk.lorbelio.p2p.feature.gifts.redeem.toRedeemResult
import dk.lorbelio.p2p.feature.gifts.repository.model.UpdateGiftCardIsArchivedStatus
import dk.lorbelio.p2p.feature.gifts.service.GiftsRemoteService
import dk.lorbelio.p2p.feature.gifts.service.giftcard.GetGiftCardResponse
import dk.lorbelio.p2p.feature.gifts.service.giftcard.GiftCardService
import dk.lorbelio.p2p.feature.gifts.service.giftcard.toCouponDetails
import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingItem
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.alias.AliasLookupService
import dk.lorbelio.p2p.service.alias.model.LookUpAliasErrorResponse
import dk.lorbelio.p2p.service.alias.model.getFirstAliasId
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import java.math.BigDecimal
import java.security.cert.X509Certificate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import money.receive.failure.toMyShopFailure
import money.receive.failure.toSelfFailure
import timber.log.Timber

/**
 * GiftRepository over the four gift services: each call maps the service's answer to the result the
 * screens read, a service error through the error mappings of the gift packages, and a thrown
 * exception (a broken connection, an unreadable answer) to the result's generic error.
 */
class GiftsRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val giftsService: GiftsRemoteService,
    val marketplaceService: MarketplaceService,
    private val giftCardService: GiftCardService,
    private val moneyGiftsService: MoneyGiftService,
    private val aliasService: AliasLookupService,
    private val countryHelper: RegionConfig,
    private val jweCryptoClient: JweCryptoClient
) : GiftRepository {

    private val GiftsServiceError.serviceError: ServiceError
        get() = when (this) {
            is GiftsServiceError.Unknown -> serviceError
        }

    override suspend fun getGift(giftId: String): GiftPurchaseResult = withContext(ioDispatcher) {
        try {
            when (val result = giftsService.getReceipt(giftId)) {
                is ServiceResult.Success -> GiftPurchaseResult.Success(result.data.toGiftTransaction(giftId))
                is ServiceResult.Failure -> GiftPurchaseResult.Failure.ServiceError(result.error.serviceError)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get the receipt of gift $giftId")
            GiftPurchaseResult.Failure.GenericError(e)
        }
    }

    /**
     * The receipt's delivery method decides the kind of gift transaction; a receipt without one
     * cannot be shown.
     */
    private fun GetGiftReceiptResponse.toGiftTransaction(giftId: String) = when {
        deliveryMethod.redeemCodeDelivery != null -> toDeliveryViaCode(giftId)
        deliveryMethod.instantDelivery != null -> toInstantDelivery(giftId)
        deliveryMethod.scheduledDelivery != null -> toScheduledDelivery(giftId)
        else -> throw IllegalStateException("Gift $giftId has no delivery method")
    }

    override suspend fun getVoucher(giftId: String): GiftPurchaseResult = getGift(giftId)

    override suspend fun getReceiveGift(giftId: String): ClaimResult = withContext(ioDispatcher) {
        try {
            when (val result = giftsService.markGiftAsOpened(giftId)) {
                is ServiceResult.Success -> ClaimResult.ClaimSuccess
                is ServiceResult.Failure -> result.error.toClaimFailure()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to mark gift $giftId as opened")
            ClaimResult.ClaimFailure.GenericError(e.toServiceError())
        }
    }

    /**
     * A gift card also shows its product: the order overview of the gift item is fetched with it.
     * Without one the gift is still shown, with no product image, logo or description.
     */
    override suspend fun getReceiveGiftCard(giftId: String): UnwrappingResult = withContext(ioDispatcher) {
        try {
            when (val result = giftsService.getUnwrappingDetails(giftId)) {
                is ServiceResult.Success -> {
                    val details = result.data
                    val overview = if (details.giftType == GiftType.MarketplaceProduct) {
                        when (val overviews = marketplaceService.getOrderOverviews(arrayOf(details.giftItemId))) {
                            is ServiceResult.Success -> overviews.data.orderOverviews.firstOrNull()
                            is ServiceResult.Failure -> null
                        }
                    } else {
                        null
                    }
                    details.toUnwrappingDetails(overview)
                }
                is ServiceResult.Failure -> UnwrappingResult.UnwrappingFailure.ServiceFailure(result.error.serviceError)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get the unwrapping details of gift $giftId")
            UnwrappingResult.UnwrappingFailure.GenericFailure(e)
        }
    }

    override suspend fun getGiftImage(giftId: String): CancelGiftResult = cancelGift(giftId)

    override suspend fun cancelGiftInVault(giftId: String): CancelGiftResult = cancelGift(giftId)

    private suspend fun cancelGift(giftId: String): CancelGiftResult = withContext(ioDispatcher) {
        try {
            when (val result = giftsService.cancelGift(giftId)) {
                is ServiceResult.Success -> CancelGiftResult.Idle
                is ServiceResult.Failure -> result.error.toCancelResult()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to cancel gift $giftId")
            CancelGiftResult.Failure.GenericError(e.toServiceError())
        }
    }

    override suspend fun getPayOutToMyShopDetails(giftId: String): MyShopPayOutResult = withContext(ioDispatcher) {
        try {
            when (val result = moneyGiftsService.getPayOutMoneyGiftToMyShopReceipt(giftId)) {
                is ServiceResult.Success -> result.data.run {
                    MyShopPayOutResult.MyShopPayOutSuccess(amount, payOutDateTime, myShop.name, myShop.alias, myShop.myShopId, eTransactionId)
                }
                is ServiceResult.Failure -> result.error.toMyShopResult()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get the MyShop pay-out receipt of money gift $giftId")
            MyShopPayOutResult.MyShopPayOutError(e.toServiceError())
        }
    }

    override suspend fun getPayOutToSelfDetails(giftId: String): ReceiptResult = withContext(ioDispatcher) {
        try {
            when (val result = moneyGiftsService.getPayOutMoneyGiftToSelfReceipt(giftId)) {
                is ServiceResult.Success -> result.data.run {
                    ReceiptResult.ReceiptSuccess(amount, payOutDateTime, giver.name, giver.alias, giver.profileId, eTransactionId)
                }
                is ServiceResult.Failure -> result.error.toReceiptResult()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get the pay-out receipt of money gift $giftId")
            ReceiptResult.ReceiptError(e.toServiceError())
        }
    }

    override suspend fun getGiftConfirmation(giftId: String, paymentSourceId: String): GiftConfirmState = withContext(ioDispatcher) {
        try {
            when (val result = giftsService.purchaseGift(giftId, paymentSourceId)) {
                is ServiceResult.Success -> GiftConfirmState.Idle
                is ServiceResult.Failure -> result.error.mapToPresentationError()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to purchase gift $giftId")
            GiftConfirmState.Failure.GenericError(e.toServiceError())
        }
    }

    override suspend fun getGiftVault(): GiftVaultResult = withContext(ioDispatcher) {
        try {
            when (val result = giftsService.getVaultItems()) {
                is ServiceResult.Success -> {
                    val active = result.data.activeItems.map {
                        GiftRecord.Active(
                            it.giftId, it.giftItemId, it.giftType, it.deliveryState, it.imageUrl, it.wrappingThemeId,
                            it.title, it.name, it.timestamp, it.amount, it.currencyCode, it.expiryState
                        )
                    }
                    val historical = result.data.historicalItems.map {
                        GiftRecord.Historical(
                            it.giftId, it.giftItemId, GiftType.valueOf(it.giftType), it.name, it.timestamp, it.amount, it.currencyCode
                        )
                    }
                    GiftVaultResult.Success(active + historical)
                }
                is ServiceResult.Failure -> GiftVaultResult.Failure.UnknownServiceError(result.error.serviceError)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get the gift vault")
            GiftVaultResult.Failure.GenericError(e)
        }
    }

    override suspend fun getRedeemableGift(redeemCode: String): RedeemResult = withContext(ioDispatcher) {
        try {
            when (val result = giftsService.redeemGift(redeemCode)) {
                is ServiceResult.Success -> RedeemResult.RedeemSuccess(result.data.giftId)
                is ServiceResult.Failure -> result.error.toRedeemResult()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to redeem a gift code")
            RedeemResult.RedeemFailure.RedeemFailureGeneric(e.toServiceError())
        }
    }

    override suspend fun getGiftCardBalance(productId: String, quantity: Int): OrderResult = withContext(ioDispatcher) {
        try {
            when (val result = marketplaceService.createOrder(productId, quantity)) {
                is ServiceResult.Success -> OrderResult.Success(result.data.marketplaceOrderId)
                is ServiceResult.Failure -> OrderResult.Failure.UnknownServiceError(result.error.serviceError)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to create an order of product $productId")
            OrderResult.Failure.GenericError(e)
        }
    }

    override suspend fun getGiftsByIds(ids: Array<String>): OrderOverviewsResult = withContext(ioDispatcher) {
        try {
            when (val result = marketplaceService.getOrderOverviews(ids)) {
                is ServiceResult.Success -> result.data.toOrderOverviewsResult()
                is ServiceResult.Failure -> OrderOverviewsResult.Failure.UnknownServiceError(result.error.serviceError)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get order overviews")
            OrderOverviewsResult.Failure.GenericError(e)
        }
    }

    /**
     * After the pay-out its receipt is fetched; a pay-out whose receipt cannot be read is reported
     * as a generic error.
     */
    override suspend fun createGiftConfirmation(transactionId: String, moneyGiftId: String, myShopId: String): ReceiveResult =
        withContext(ioDispatcher) {
            try {
                when (val result = moneyGiftsService.payOutMoneyGiftToMyShop(transactionId, moneyGiftId, myShopId)) {
                    is ServiceResult.Success -> when (val receipt = getPayOutToMyShopDetails(moneyGiftId)) {
                        is MyShopPayOutResult.MyShopPayOutSuccess -> ReceiveResult.ReceiveSuccess(receipt)
                        is MyShopPayOutResult.MyShopPayOutError -> ReceiveResult.Failure.GenericError(receipt.serviceError)
                    }
                    is ServiceResult.Failure -> result.error.toMyShopFailure()
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to pay out money gift $moneyGiftId to MyShop")
                ReceiveResult.Failure.GenericError(e.toServiceError())
            }
        }

    override suspend fun getGiftStatus(pageId: String): PageResult = withContext(ioDispatcher) {
        try {
            when (val result = marketplaceService.getMarketplacePage(pageId)) {
                is ServiceResult.Success -> PageResult.Success(result.data.toMarketplacePage())
                is ServiceResult.Failure -> PageResult.Failure.UnknownServiceError(result.error.serviceError)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get marketplace page $pageId")
            PageResult.Failure.GenericError(e)
        }
    }

    /**
     * As createGiftConfirmation, for a pay-out to the receiver's own account.
     */
    override suspend fun getPayOutToSelfConfirmation(requestId: String, moneyGiftId: String): GiftPayOutToSelfConfirmResult =
        withContext(ioDispatcher) {
            try {
                when (val result = moneyGiftsService.payOutMoneyGiftToSelf(requestId, moneyGiftId)) {
                    is ServiceResult.Success -> when (val receipt = getPayOutToSelfDetails(moneyGiftId)) {
                        is ReceiptResult.ReceiptSuccess -> GiftPayOutToSelfConfirmResult.Success(receipt)
                        is ReceiptResult.ReceiptError -> GiftPayOutToSelfConfirmResult.Failure.GenericError(receipt.serviceError)
                    }
                    is ServiceResult.Failure -> result.error.toSelfFailure()
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to pay out money gift $moneyGiftId")
                GiftPayOutToSelfConfirmResult.Failure.GenericError(e.toServiceError())
            }
        }

    override suspend fun getGiftTypeDetails(giftType: GiftType): GiftsWrappingResult = withContext(ioDispatcher) {
        try {
            when (val result = giftsService.getWrappings(giftType)) {
                is ServiceResult.Success -> GiftsWrappingResult.Success(
                    result.data.categories.map { GiftsWrappingItem(it.title, it.wrappingsOptions) }
                )
                is ServiceResult.Failure -> GiftsWrappingResult.Failure.ServiceError(result.error.serviceError)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get the wrappings of $giftType")
            GiftsWrappingResult.Failure.GenericError(e)
        }
    }

    override suspend fun createGift(wrappingThemeId: String, giftMessage: String, giftType: String, giftItemUuid: String): CreateGift =
        withContext(ioDispatcher) {
            try {
                when (val result = giftsService.createGift(wrappingThemeId, giftMessage, giftType, giftItemUuid)) {
                    is ServiceResult.Success -> CreateGift.Success(result.data.giftId)
                    is ServiceResult.Failure -> CreateGift.Error.UnknownServiceError(result.error.serviceError)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to create a gift of $giftItemUuid")
                CreateGift.Error.GenericError(e)
            }
        }

    override suspend fun getPurchaseOverview(giftId: String): PurchaseOverviewState = withContext(ioDispatcher) {
        try {
            when (val result = giftsService.getPurchaseOverview(giftId)) {
                is ServiceResult.Success -> PurchaseOverviewState.Success(result.data)
                is ServiceResult.Failure -> PurchaseOverviewState.Error.ServiceError(result.error.serviceError)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get the purchase overview of gift $giftId")
            PurchaseOverviewState.Error.GenericError(e)
        }
    }

    override suspend fun updateGiftCardArchivedStatus(giftItemId: String, isArchived: Boolean): UpdateGiftCardIsArchivedStatus =
        withContext(ioDispatcher) {
            try {
                when (val result = giftCardService.updateGiftCard(giftItemId, isArchived)) {
                    is ServiceResult.Success -> UpdateGiftCardIsArchivedStatus.Success
                    is ServiceResult.Failure -> UpdateGiftCardIsArchivedStatus.Error.UnknownServiceError(result.error.serviceError)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to update gift card $giftItemId")
                UpdateGiftCardIsArchivedStatus.Error.GenericError(e)
            }
        }

    /**
     * The MobilePay id behind an alias, or null when the alias has no MobilePay profile.
     */
    private suspend fun lookUpRecipientId(alias: Alias): ServiceResult<String?, ServiceError> =
        when (val result = aliasService.lookUpAliases(arrayOf(alias.withCountryPrefix))) {
            is ServiceResult.Success -> ServiceResult.Success(result.data.getFirstAliasId())
            is ServiceResult.Failure -> when (val error = result.error) {
                is LookUpAliasErrorResponse.NotFound -> ServiceResult.Success(null)
                is LookUpAliasErrorResponse.Unknown -> ServiceResult.Failure(error.serviceError)
            }
        }

    /**
     * Instant delivery to the contact, which must have a MobilePay profile.
     */
    override suspend fun getDeliveryOptions(giftId: String, contact: Contact.P2pContact): GiftDeliveryUiState =
        withContext(ioDispatcher) {
            try {
                when (val recipient = lookUpRecipientId(contact.alias)) {
                    is ServiceResult.Success -> {
                        val recipientId = recipient.data
                        if (recipientId == null) {
                            GiftDeliveryUiState.Failure.UnknownUserError(contact.alias)
                        } else {
                            when (val result = giftsService.saveInstantDeliveryOption(giftId, recipientId)) {
                                is ServiceResult.Success -> GiftDeliveryUiState.Idle
                                is ServiceResult.Failure -> result.error.toGiftDeliveryUiState()
                            }
                        }
                    }
                    is ServiceResult.Failure -> GiftDeliveryUiState.Failure.UnknownServiceError(recipient.error)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to save instant delivery of gift $giftId")
                GiftDeliveryUiState.Failure.GenericError(e)
            }
        }

    /**
     * Delivery by redeem code; with an alias of a MobilePay user the code is locked to that user.
     */
    override suspend fun updateDeliveryAlias(giftId: String, alias: Alias?): GiftDeliveryState = withContext(ioDispatcher) {
        try {
            val recipient = alias?.let { lookUpRecipientId(it) } ?: ServiceResult.Success(null)
            when (recipient) {
                is ServiceResult.Success -> when (val result = giftsService.saveCodeDeliveryOption(giftId, recipient.data)) {
                    is ServiceResult.Success -> GiftDeliveryState.Idle
                    is ServiceResult.Failure -> result.error.toGiftDeliveryState()
                }
                is ServiceResult.Failure -> GiftDeliveryState.Failure.UnknownServiceError(recipient.error)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to save code delivery of gift $giftId")
            GiftDeliveryState.Failure.GenericError(e)
        }
    }

    /**
     * Scheduled delivery to the contact on date; as with instant delivery the contact must have a
     * MobilePay profile.
     */
    override suspend fun updateDeliveryOptions(giftId: String, contact: Contact.P2pContact, date: String): GiftDeliveryViewState =
        withContext(ioDispatcher) {
            try {
                when (val recipient = lookUpRecipientId(contact.alias)) {
                    is ServiceResult.Success -> {
                        val recipientId = recipient.data
                        if (recipientId == null) {
                            GiftDeliveryViewState.Failure.UnknownUserError(contact.alias)
                        } else {
                            when (val result = giftsService.saveScheduledDeliveryOption(giftId, recipientId, date)) {
                                is ServiceResult.Success -> GiftDeliveryViewState.Idle
                                is ServiceResult.Failure -> result.error.toGiftDeliveryViewState()
                            }
                        }
                    }
                    is ServiceResult.Failure -> GiftDeliveryViewState.Failure.UnknownServiceError(recipient.error)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to save scheduled delivery of gift $giftId")
                GiftDeliveryViewState.Failure.GenericError(e)
            }
        }

    /**
     * A money gift is made in two steps: the money gift itself (in the country's currency), then the
     * gift that wraps it.
     */
    override suspend fun createMoneyGift(
        wrappingThemeId: String,
        wrappingPrice: BigDecimal,
        message: String,
        amount: BigDecimal
    ): CreateMoneyGift = withContext(ioDispatcher) {
        try {
            val moneyGift = moneyGiftsService.createMoneyGift(amount, countryHelper.currencyCode())
            if (!moneyGift.isSuccess || moneyGift.data == null) {
                CreateMoneyGift.Error.UnknownServiceError(moneyGift.error.toServiceError())
            } else {
                val moneyGiftId = moneyGift.data.moneyGiftId
                when (val result = giftsService.createGift(wrappingThemeId, message, GiftType.MoneyGift.toString(), moneyGiftId)) {
                    is ServiceResult.Success -> CreateMoneyGift.Success(
                        GiftData(
                            giftId = result.data.giftId,
                            giftType = GiftType.MoneyGift,
                            giftItemId = moneyGiftId,
                            wrappingThemeId = wrappingThemeId,
                            wrappingPrice = wrappingPrice,
                            greeting = message,
                            amount = amount
                        )
                    )
                    is ServiceResult.Failure -> CreateMoneyGift.Error.UnknownServiceError(result.error.serviceError)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to create a money gift")
            CreateMoneyGift.Error.GenericError(e)
        }
    }

    override suspend fun getReceivedGifts(): UnopenedGiftsResult = withContext(ioDispatcher) {
        try {
            when (val result = giftsService.getNewActivities()) {
                is ServiceResult.Success -> UnopenedGiftsResult.Success(result.data.newActivities, result.data.unopenedGifts)
                is ServiceResult.Failure -> UnopenedGiftsResult.ServiceError(result.error.serviceError)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get received gifts")
            UnopenedGiftsResult.Error(e)
        }
    }

    /**
     * The gift card travels encrypted: the request is a JWE to the gift-card key (jweKid, from the
     * backend's JWKS, its certificate checked against the client's root certificates), and the answer
     * is decrypted with it. The card's product comes from the marketplace order it was bought with.
     */
    override suspend fun authorizeGift(
        jweCompactSerialization: String,
        backendCertStorage: CertificateMap,
        clientCertStorage: Array<X509Certificate>,
        jweKid: String
    ): ProductAndCouponResult = withContext(ioDispatcher) {
        try {
            val jwks = when (val result = giftCardService.getJwks()) {
                is ServiceResult.Success -> result.data
                is ServiceResult.Failure -> return@withContext ProductAndCouponResult.Failure.UnknownGiftsServiceError(result.error)
            }
            val key = jwks.firstOrNull { it.kid == jweKid } ?: jwks.first()
            jweCryptoClient.init(JweCertificatePair(key.kid, key.x5c.first()), backendCertStorage, clientCertStorage)
            val request = jweCryptoClient.encryptPayload(jweCompactSerialization)
            val encrypted = when (val result = giftCardService.getEncryptedGiftCard(jweCompactSerialization, request)) {
                is ServiceResult.Success -> result.data
                is ServiceResult.Failure -> return@withContext ProductAndCouponResult.Failure.UnknownGiftsServiceError(result.error)
            }
            val giftCard = Gson().fromJson(jweCryptoClient.decryptValue(encrypted), GetGiftCardResponse::class.java)
            when (val result = marketplaceService.getProductDetailsByMarketplaceOrderId(jweCompactSerialization)) {
                is ServiceResult.Success -> {
                    val productDetails = result.data.toProductDetails()
                    ProductAndCouponResult.Success(productDetails, giftCard.toCouponDetails(productDetails.seller.name))
                }
                is ServiceResult.Failure -> ProductAndCouponResult.Failure.UnknownGiftsServiceError(result.error)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get gift card $jweCompactSerialization")
            ProductAndCouponResult.Failure.GenericError(e)
        }
    }

    override suspend fun getPayOutToSelfInfo(moneyGiftId: String): PayOutResult = withContext(ioDispatcher) {
        try {
            val result = moneyGiftsService.getSelfConfirmationDetails(moneyGiftId)
            if (result.isSuccess && result.data != null) {
                result.data.run {
                    PayOutResult.Success(giver.name, amount, recipientName, recipientAlias, recipientProfileId)
                }
            } else {
                PayOutResult.Error(result.error ?: IllegalStateException("No pay-out details of money gift $moneyGiftId"))
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get the pay-out details of money gift $moneyGiftId")
            PayOutResult.Error(e)
        }
    }

    /**
     * The MyShop is found by its alias; its pay-out details are then read for that MyShop.
     */
    override suspend fun getPayOutToMyShopInfo(moneyGiftId: String, alias: Alias): GetMyShopPayOutDetailsResult =
        withContext(ioDispatcher) {
            try {
                when (val myShop = lookUpRecipientId(alias)) {
                    is ServiceResult.Success -> {
                        val myShopId = myShop.data ?: return@withContext GetMyShopPayOutDetailsResult.PayOutDetailsLoadFailure.PayOutDetailsUnexpectedError(
                            IllegalStateException("No MyShop for the given alias")
                        )
                        val result = moneyGiftsService.getMyShopConfirmationDetails(moneyGiftId, myShopId)
                        if (result.isSuccess && result.data != null) {
                            result.data.run {
                                GetMyShopPayOutDetailsResult.PayOutDetailsLoaded(
                                    amount, currencyCode, giver.name, myShopLogoUrl, reference, this.myShop.myShopId
                                )
                            }
                        } else {
                            GetMyShopPayOutDetailsResult.PayOutDetailsLoadFailure.PayOutDetailsServiceError(result.error.toServiceError())
                        }
                    }
                    is ServiceResult.Failure ->
                        GetMyShopPayOutDetailsResult.PayOutDetailsLoadFailure.PayOutDetailsServiceError(myShop.error)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to get the MyShop pay-out details of money gift $moneyGiftId")
                GetMyShopPayOutDetailsResult.PayOutDetailsLoadFailure.PayOutDetailsUnexpectedError(e)
            }
        }

    override suspend fun getProductDetails(productId: String): ProductResult = withContext(ioDispatcher) {
        try {
            when (val result = marketplaceService.getProductDetails(productId)) {
                is ServiceResult.Success -> ProductResult.Success(result.data.toProductDetails())
                is ServiceResult.Failure -> ProductResult.Failure.UnknownServiceError(result.error.serviceError)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get product details for ID $productId")
            ProductResult.Failure.GenericError(e)
        }
    }
}

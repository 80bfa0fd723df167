package dk.lorbelio.p2p.feature.gifts.repository

import app.gift.error.CancelGiftResult
import app.marketplace.OrderOverviewsResult
import app.marketplace.OrderResult
import app.marketplace.PageResult
import app.marketplace.ProductAndCouponResult
import app.marketplace.ProductResult
import com.galbeto.security.jwt.common.CertificateMap
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.gifts.GiftPurchaseResult
import dk.lorbelio.p2p.feature.gifts.GiftVaultResult
import dk.lorbelio.p2p.feature.gifts.confirm.GiftConfirmState
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDeliveryState
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDeliveryUiState
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDeliveryViewState
import dk.lorbelio.p2p.feature.gifts.model.CreateGift
import dk.lorbelio.p2p.feature.gifts.model.CreateMoneyGift
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GetMyShopPayOutDetailsResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.MyShopPayOutResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.ReceiveResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.PayOutResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.ReceiptResult
import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewState
import dk.lorbelio.p2p.feature.gifts.receive.ClaimResult
import dk.lorbelio.p2p.feature.gifts.receive.UnopenedGiftsResult
import dk.lorbelio.p2p.feature.gifts.receive.UnwrappingResult
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult
import dk.lorbelio.p2p.feature.gifts.repository.model.UpdateGiftCardIsArchivedStatus
import java.math.BigDecimal
import java.security.cert.X509Certificate

/**
 * The gift screens' access to gifts, the marketplace, gift cards and money gifts, in the form its
 * Kotlin callers use (named arguments). GiftRepository.java beside it is the compiled form of an
 * older shape of this interface and stays out of the build.
 */
interface GiftRepository {
    suspend fun getGift(giftId: String): GiftPurchaseResult

    /**
     * The receipt of a gift delivered by redeem code; the caller reads the code from it.
     */
    suspend fun getVoucher(giftId: String): GiftPurchaseResult

    /**
     * Marks a received gift as opened (claims it).
     */
    suspend fun getReceiveGift(giftId: String): ClaimResult

    suspend fun getReceiveGiftCard(giftId: String): UnwrappingResult

    /**
     * Cancels a purchased gift from its receipt.
     */
    suspend fun getGiftImage(giftId: String): CancelGiftResult

    suspend fun cancelGiftInVault(giftId: String): CancelGiftResult

    suspend fun getPayOutToMyShopDetails(giftId: String): MyShopPayOutResult

    suspend fun getPayOutToSelfDetails(giftId: String): ReceiptResult

    /**
     * Pays for the gift with the given payment source.
     */
    suspend fun getGiftConfirmation(giftId: String, paymentSourceId: String): GiftConfirmState

    suspend fun getGiftVault(): GiftVaultResult

    suspend fun getRedeemableGift(redeemCode: String): RedeemResult

    /**
     * Creates a marketplace order of quantity units of the product.
     */
    suspend fun getGiftCardBalance(productId: String, quantity: Int): OrderResult

    suspend fun getGiftsByIds(ids: Array<String>): OrderOverviewsResult

    /**
     * Pays a money gift out to a MyShop; transactionId makes a retry after a timeout idempotent.
     */
    suspend fun createGiftConfirmation(transactionId: String, moneyGiftId: String, myShopId: String): ReceiveResult

    /**
     * Loads a marketplace page.
     */
    suspend fun getGiftStatus(pageId: String): PageResult

    suspend fun getPayOutToSelfConfirmation(requestId: String, moneyGiftId: String): GiftPayOutToSelfConfirmResult

    /**
     * The wrappings offered for a gift type.
     */
    suspend fun getGiftTypeDetails(giftType: GiftType): GiftsWrappingResult

    suspend fun createGift(wrappingThemeId: String, giftMessage: String, giftType: String, giftItemUuid: String): CreateGift

    suspend fun getPurchaseOverview(giftId: String): PurchaseOverviewState

    suspend fun updateGiftCardArchivedStatus(giftItemId: String, isArchived: Boolean): UpdateGiftCardIsArchivedStatus

    /**
     * Saves instant delivery to the contact.
     */
    suspend fun getDeliveryOptions(giftId: String, contact: Contact.P2pContact): GiftDeliveryUiState

    /**
     * Saves delivery by redeem code, locked to the alias when one is given.
     */
    suspend fun updateDeliveryAlias(giftId: String, alias: Alias?): GiftDeliveryState

    /**
     * Saves scheduled delivery to the contact at date (ISO date).
     */
    suspend fun updateDeliveryOptions(giftId: String, contact: Contact.P2pContact, date: String): GiftDeliveryViewState

    suspend fun createMoneyGift(wrappingThemeId: String, wrappingPrice: BigDecimal, message: String, amount: BigDecimal): CreateMoneyGift

    suspend fun getReceivedGifts(): UnopenedGiftsResult

    /**
     * Fetches the gift card encrypted for this device (JWE, key jweKid) and decrypts it.
     */
    suspend fun authorizeGift(
        jweCompactSerialization: String,
        backendCertStorage: CertificateMap,
        clientCertStorage: Array<X509Certificate>,
        jweKid: String
    ): ProductAndCouponResult

    suspend fun getPayOutToSelfInfo(moneyGiftId: String): PayOutResult

    suspend fun getPayOutToMyShopInfo(moneyGiftId: String, alias: Alias): GetMyShopPayOutDetailsResult

    suspend fun getProductDetails(productId: String): ProductResult
}

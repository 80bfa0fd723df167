/*
 * Declares gift operations in the Kotlin suspend-function calling form. Each method takes a
 * Continuation whose type argument names the result, and it returns either that result or the
 * coroutine suspended marker, which is why the return type is a Nullable Object. Most methods take
 * a gift id string, while getGifts and getReceivedGifts take nothing but the continuation, and
 * getGiftsByIds takes an array of ids. Every reference parameter is marked NotNull except
 * updateDeliveryAlias's newAlias and the two codes of getProductDetails.
 */
package dk.lorbelio.p2p.feature.gifts.repository;

import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.contacts.Contact;
import dk.lorbelio.p2p.feature.gifts.GiftPurchaseResult;
import dk.lorbelio.p2p.feature.gifts.GiftVaultResult;
import dk.lorbelio.p2p.feature.gifts.confirm.GiftConfirmState;
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDeliveryState;
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDeliveryUiState;
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDeliveryViewState;
import dk.lorbelio.p2p.feature.gifts.model.CreateGift;
import dk.lorbelio.p2p.feature.gifts.model.CreateMoneyGift;
import dk.lorbelio.p2p.feature.gifts.model.GiftType;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GetMyShopPayOutDetailsResult;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.MyShopPayOutResult;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.ReceiveResult;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmResult;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.PayOutResult;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.ReceiptResult;
import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewState;
import dk.lorbelio.p2p.feature.gifts.receive.ClaimResult;
import dk.lorbelio.p2p.feature.gifts.receive.UnopenedGiftsResult;
import dk.lorbelio.p2p.feature.gifts.receive.UnwrappingResult;
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult;
import dk.lorbelio.p2p.feature.gifts.repository.model.UpdateGiftCardIsArchivedStatus;

import app.gift.error.CancelGiftResult;
import app.marketplace.OrderOverviewsResult;
import app.marketplace.OrderResult;
import app.marketplace.PageResult;
import app.marketplace.ProductAndCouponResult;
import app.marketplace.ProductResult;

import com.galbeto.security.jwt.common.CertificateMap;

import java.math.BigDecimal;
import java.security.cert.X509Certificate;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface  GiftRepository {
	@Nullable
	Object getGift(@NotNull String giftId, @NotNull Continuation<? super GiftPurchaseResult> continuation);

	@Nullable
	Object getReceiveGift(@NotNull String giftId, @NotNull Continuation<? super ClaimResult> continuation);

	@Nullable
	Object getReceiveGiftCard(@NotNull String giftId, @NotNull Continuation<? super UnwrappingResult> continuation);

	@Nullable
	Object getGiftImage(@NotNull String giftId, @NotNull Continuation<? super CancelGiftResult> continuation);

	@Nullable
	Object getPayOutToMyShopDetails(@NotNull String giftId, @NotNull Continuation<? super MyShopPayOutResult> continuation);

	@Nullable
	Object getPayOutToSelfDetails(@NotNull String giftId, @NotNull Continuation<? super ReceiptResult> continuation);

	/**
	 * This needs both the gift id and a token. getPayOutToSelfConfirmation takes the same pair of
	 * strings but resumes with a GiftPayOutToSelfConfirmResult instead of a GiftConfirmState.
	 */
	@Nullable
	Object getGiftConfirmation(@NotNull String giftId, @NotNull String token, @NotNull Continuation<? super GiftConfirmState> continuation);

	@Nullable
	Object getGifts(@NotNull Continuation<? super GiftVaultResult> continuation);

	@Nullable
	Object getRedeemableGift(@NotNull String giftId, @NotNull Continuation<? super RedeemResult> continuation);

	/**
	 * Here amount is a primitive int, so unlike the BigDecimal amounts of createMoneyGift it can
	 * never be null and holds no fraction.
	 */
	@Nullable
	Object getGiftCardBalance(@NotNull String giftId, int amount, @NotNull Continuation<? super OrderResult> continuation);

	/**
	 * Takes several ids in one String array and resumes with a single OrderOverviewsResult for all
	 * of them.
	 */
	@Nullable
	Object getGiftsByIds(@NotNull String[] ids, @NotNull Continuation<? super OrderOverviewsResult> continuation);

	/**
	 * The pinHash and encryptionKey strings travel with the gift id. createGift takes the same two
	 * strings plus an expiry date and a variant code, but no gift id.
	 */
	@Nullable
	Object createGiftConfirmation(@NotNull String giftId, @NotNull String pinHash, @NotNull String encryptionKey, @NotNull Continuation<? super ReceiveResult> continuation);

	@Nullable
	Object getGiftStatus(@NotNull String giftId, @NotNull Continuation<? super PageResult> continuation);

	@Nullable
	Object getPayOutToSelfConfirmation(@NotNull String giftId, @NotNull String token, @NotNull Continuation<? super GiftPayOutToSelfConfirmResult> continuation);

	@Nullable
	Object getGiftTypeDetails(@NotNull GiftType giftType, @NotNull Continuation<? super GiftsWrappingResult> continuation);

	@Nullable
	Object createGift(@NotNull String pinHash, @NotNull String encryptionKey, @NotNull String expiryDate, @NotNull String variantPCode, @NotNull Continuation<? super CreateGift> continuation);

	@Nullable
	Object getPurchaseOverview(@NotNull String giftId, @NotNull Continuation<? super PurchaseOverviewState> continuation);

	/**
	 * isArchived is a primitive boolean, so each call must state the flag explicitly as true or
	 * false.
	 */
	@Nullable
	Object updateGiftCardArchivedStatus(@NotNull String giftId, boolean isArchived, @NotNull Continuation<? super UpdateGiftCardIsArchivedStatus> continuation);

	@Nullable
	Object getDeliveryOptions(@NotNull String giftId, @NotNull Contact.P2pContact sender, @NotNull Continuation<? super GiftDeliveryUiState> continuation);

	/**
	 * newAlias is the only Nullable parameter outside getProductDetails, so implementations must
	 * handle a null alias.
	 */
	@Nullable
	Object updateDeliveryAlias(@NotNull String id, @Nullable Alias newAlias, @NotNull Continuation<? super GiftDeliveryState> continuation);

	/**
	 * Takes a contact and a pinHash along with the gift id, whereas getDeliveryOptions takes only
	 * the id and the sending contact.
	 */
	@Nullable
	Object updateDeliveryOptions(@NotNull String giftId, @NotNull Contact.P2pContact contact, @NotNull String pinHash, @NotNull Continuation<? super GiftDeliveryViewState> continuation);

	/**
	 * The amount and the fee arrive as separate BigDecimal values, so each keeps its exact decimal
	 * scale; an amount of 100.00 and a fee of 2.50 stay two distinct arguments.
	 */
	@Nullable
	Object createMoneyGift(@NotNull String giftId, @NotNull BigDecimal amount, @NotNull String token, @NotNull BigDecimal fee, @NotNull Continuation<? super CreateMoneyGift> continuation);

	@Nullable
	Object getReceivedGifts(@NotNull Continuation<? super UnopenedGiftsResult> continuation);

	/**
	 * Takes a CertificateMap, an array of X509Certificate objects and a request key string
	 * alongside the gift id. All of them are NotNull, so the array may be empty but must not be
	 * null.
	 */
	@Nullable
	Object authorizeGift(@NotNull String giftId, @NotNull CertificateMap certificates, @NotNull X509Certificate[] trustManagerCertificates, @NotNull String reqEncKey, @NotNull Continuation<? super ProductAndCouponResult> continuation);

	@Nullable
	Object getPayOutToSelfInfo(@NotNull String giftId, @NotNull Continuation<? super PayOutResult> continuation);

	/**
	 * Unlike getPayOutToSelfInfo, this needs an Alias besides the gift id, and here the alias must
	 * not be null.
	 */
	@Nullable
	Object getPayOutToMyShopInfo(@NotNull String giftId, @NotNull Alias alias, @NotNull Continuation<? super GetMyShopPayOutDetailsResult> continuation);

	/**
	 * Both codes may be null. GiftRepositoryDefaultImpls.getProductDetails$default nulls
	 * encodedVariantPcode when mask bit 1 is set and encodedProductPcode when bit 2 is set, so a
	 * mask of 3 calls this with two nulls.
	 */
	@Nullable
	Object getProductDetails(@Nullable String encodedVariantPcode, @Nullable String encodedProductPcode, @NotNull Continuation<? super ProductResult> continuation);
}

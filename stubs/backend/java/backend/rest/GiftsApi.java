/*
 * Stands in for the REST gateway's gift services:
 *   gifts-restapi/api/v1|v2/gifts...        GiftsServiceImpl: create a gift (wrapping, greeting, item), choose the
 *                                           delivery (instant, scheduled, redeem code), purchase it (money moves),
 *                                           vault, unwrap, open, cancel, redeem, receipts; v2/wrappings
 *   giftcards-restapi/api/v1/...            GiftCardServiceImpl: JWKS of the gift-card key, the card's details in a
 *                                           JWE answer, its state
 *   moneygifts-restapi/api/v1/money-gifts   MoneyGiftsServiceImpl: create, pay out to oneself or to a MyShop
 *   marketplace-restapi/api/v1/retail/...   MarketplaceServiceImpl: pages, products, orders, order overviews
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.Gift;
import backend.state.Model.GiftStatus;
import backend.state.Model.Merchant;
import backend.state.Model.MoneyGift;
import backend.state.Model.MoneyGiftStatus;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.User;
import backend.token.Jwe;
import backend.token.Keys;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.Map;

final class GiftsApi extends Feature {

    /** The marketplace's products: id -> [merchant id, title, subtitle, fixed amount or "" for a chosen one, colour]. */
    static final Map<String, String[]> PRODUCTS = new LinkedHashMap<>();
    /** The wrappings: [theme id, text, colour]; the ids are themes the app has (its wrappingThemes, themeImages, themeAnimations). */
    static final String[][] WRAPPINGS = {
            {"d778739d-7281-47e9-843e-e514654e7914", "Birthday", "#E94B3C"}, {"dedcdfc9-47d0-4e4d-8545-31ed083bbf02", "Thank you", "#6DAC4F"},
            {"ac80ae57-e8a5-4316-b38b-e558d529404d", "Love", "#D96BA0"}};

    static {
        PRODUCTS.put("prod-books-250", new String[]{"m-books", "Bogladen gift card", "250 kr. for books", "250.00", "#8E5B3A"});
        PRODUCTS.put("prod-cafe-100", new String[]{"m-cafe", "Kaffebaren coffee card", "Coffee for 100 kr.", "100.00", "#4B3621"});
        PRODUCTS.put("prod-books-any", new String[]{"m-books", "Bogladen gift card", "Choose the amount", "", "#8E5B3A"});
    }

    /** Marketplace orders: order id -> [product id, amount, buyer]. */
    private final Map<String, String[]> orders = new LinkedHashMap<>();

    GiftsApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        String g = "gifts-restapi/api/v1/gifts";
        r.post(g, this::create)
                .get(g + "/vault", this::vault)
                .get(g + "/new-activities", this::newActivities)
                .post(g + "/redeem", this::redeem)
                .put(g + "/{id}/delivery/instant", c -> delivery(c, "instant"))
                .put(g + "/{id}/delivery/scheduled", c -> delivery(c, "scheduled"))
                .put(g + "/{id}/delivery/redeem-code", c -> delivery(c, "redeem-code"))
                .post(g + "/{id}/purchase", this::purchase)
                .post(g + "/{id}/cancel", this::cancel)
                .post(g + "/{id}/mark-as-opened", this::markOpened)
                .get(g + "/{id}/unwrapping-details", this::unwrapping)
                .get("gifts-restapi/api/v2/gifts/{id}/purchase-overview", this::overview)
                .get("gifts-restapi/api/v2/gifts/{id}/receipt", this::receipt)
                .get("gifts-restapi/api/v2/wrappings", this::wrappings)
                .get("gifts-restapi/api/v2/wrappings/{id}/image", this::wrappingImage);
        String gc = "giftcards-restapi/api/v1/";
        r.get(gc + "jwks", this::giftCardJwks)
                .get(gc + "gift-cards/{id}", this::giftCard)
                .patch(gc + "gift-cards/{id}", this::giftCardState);
        String mg = "moneygifts-restapi/api/v1/money-gifts";
        r.post(mg, this::createMoneyGift)
                .get(mg + "/{id}/payout/recipient/confirm-details", c -> payoutDetails(c, null))
                .get(mg + "/{id}/payout/myshop/confirm-details", c -> payoutDetails(c, c.query("myShopId")))
                .post(mg + "/{id}/payout/recipient", c -> payout(c, false))
                .post(mg + "/{id}/payout/myshop", c -> payout(c, true))
                .get(mg + "/{id}/payout/recipient/receipt", this::payoutReceipt)
                .get(mg + "/{id}/payout/myshop/receipt", this::payoutReceipt);
        String mp = "marketplace-restapi/api/v1/retail/";
        r.get(mp + "marketplace-pages/{id}", this::page)
                .get(mp + "products", this::productForOrder)
                .get(mp + "products/{id}", this::product)
                .post(mp + "orders", this::order)
                .post(mp + "order-overviews", this::orderOverviews);
    }

    // --- gifts ---------------------------------------------------------------------------------

    private Gift gift(Call c) {
        User me = user(c);
        Gift g = store.gifts.get(c.param("id"));
        if (g == null || !(me.id.equals(g.senderId) || me.id.equals(g.receiverId))) {
            throw ApiException.notFound("Gift " + c.param("id"));
        }
        return g;
    }

    private Gift own(Call c) {
        Gift g = gift(c);
        if (!user(c).id.equals(g.senderId)) {
            throw ApiException.notFound("Gift " + c.param("id"));
        }
        return g;
    }

    /** {wrappingThemeId, greeting, giftType (MoneyGift | MarketplaceProduct), giftItemId}. */
    private Reply create(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        String type = required(Json.field(body, "giftType"), "giftType");
        String item = required(Json.field(body, "giftItemId"), "giftItemId");
        Gift g = new Gift();
        g.id = store.newId("gift");
        g.senderId = me.id;
        g.wrappingId = Json.field(body, "wrappingThemeId");
        g.message = Json.field(body, "greeting");
        g.createdAt = store.now();
        g.giftItemId = item;
        if (type.equals("MoneyGift")) {
            MoneyGift mg = store.moneyGifts.get(item);
            if (mg == null || !me.id.equals(mg.senderId)) {
                throw ApiException.notFound("Money gift " + item);
            }
            g.giftType = "MoneyGift";
            g.productId = mg.id;
            g.merchantId = "m-gifts";
            g.amount = mg.amount;
            mg.giftId = g.id;
        } else {
            String[] order = orders.get(item);
            if (order == null || !order[2].equals(me.id)) {
                throw ApiException.notFound("Marketplace order " + item);
            }
            g.giftType = "MarketplaceProduct";
            g.productId = order[0];
            g.merchantId = PRODUCTS.get(order[0])[0];
            g.amount = new BigDecimal(order[1]);
        }
        g.remaining = g.amount;
        store.gifts.put(g.id, g);
        return Reply.ok(Json.obj("giftId", g.id, "id", g.id));
    }

    private Reply delivery(Call c, String how) {
        Gift g = own(c);
        if (g.status != GiftStatus.DRAFT) {
            throw ApiException.conflict("409", "The gift is already " + g.status.name().toLowerCase());
        }
        JsonObject body = c.jsonObject();
        String recipientId = Json.field(body, "recipientId");
        User recipient = recipientId == null ? null : (store.user(recipientId) != null ? store.user(recipientId) : store.userByPhone(recipientId));
        if (!how.equals("redeem-code")) {
            if (recipient == null) {
                throw ApiException.badRequest("404", "Unknown recipient");
            }
            if (recipient.id.equals(g.senderId)) {
                throw new ApiException(400, "330", "A gift to oneself", "GFT");
            }
        }
        g.receiverId = recipient == null ? null : recipient.id;
        g.receiverName = recipient == null ? null : recipient.name;
        g.receiverPhone = recipient == null ? null : recipient.phone;
        if (how.equals("scheduled")) {
            String time = required(Json.field(body, "deliveryTime"), "deliveryTime");
            g.deliveryAt = time.length() == 10 ? LocalDate.parse(time).atStartOfDay().toInstant(ZoneOffset.UTC) : Instant.parse(time.replace("+00:00", "Z"));
        } else {
            g.deliveryAt = null;
        }
        // Eight letters and digits: the app shows a code in pairs ("AB-12-CD-34") and sends it back without the dashes.
        g.redeemCode = how.equals("redeem-code")
                ? String.format("%8s", Long.toString(Math.abs(g.id.hashCode()), 36)).replace(' ', '0').toUpperCase() : null;
        g.deliveryMethod = how;
        return Reply.noContent();
    }

    private Reply purchase(Call c) {
        Gift g = own(c);
        User me = user(c);
        if (g.status != GiftStatus.DRAFT) {
            throw ApiException.conflict("409", "The gift is already " + g.status.name().toLowerCase());
        }
        if (g.receiverId == null && g.redeemCode == null) {
            throw ApiException.badRequest("400", "Choose how the gift is delivered first");
        }
        Payment p = store.pay(PaymentKind.GIFT, me.id, required(Json.field(c.jsonObject(), "paymentSourceId"), "paymentSourceId"), null,
                g.merchantId, g.amount, g.currency, g.message);
        p.relatedId = g.id;
        g.paymentId = p.id;
        boolean later = g.deliveryAt != null && g.deliveryAt.isAfter(store.now());
        g.status = later ? GiftStatus.SCHEDULED : GiftStatus.DELIVERED;
        if (!later && g.deliveryAt == null) {
            g.deliveryAt = store.now();
        }
        if ("MoneyGift".equals(g.giftType)) {
            MoneyGift mg = store.moneyGifts.get(g.productId);
            mg.receiverId = g.receiverId;
            mg.createdAt = store.now();
        }
        g.expiresOn = LocalDate.now(ZoneOffset.UTC).plusYears(3);
        return Reply.noContent();
    }

    private Reply cancel(Call c) {
        Gift g = own(c);
        if (g.status == GiftStatus.OPENED || g.status == GiftStatus.REDEEMED) {
            throw ApiException.conflict("409", "The gift is already " + g.status.name().toLowerCase());
        }
        if (g.paymentId != null) {
            Payment p = store.payments.get(g.paymentId);
            PaymentSource back = store.funding(store.sources.get(p.senderSourceId));
            back.balance = back.balance.add(p.amount);
            store.merchants.get(g.merchantId).balance = store.merchants.get(g.merchantId).balance.subtract(p.amount);
            p.status = backend.state.Model.PaymentStatus.REVERSED;
        }
        g.status = GiftStatus.CANCELLED;
        return Reply.noContent();
    }

    private Reply markOpened(Call c) {
        Gift g = gift(c);
        if (!user(c).id.equals(g.receiverId)) {
            throw ApiException.notFound("Gift " + g.id);
        }
        if (g.status == GiftStatus.DELIVERED) {
            g.status = GiftStatus.OPENED;
            g.openedAt = store.now();
        }
        return Reply.noContent();
    }

    /**
     * What the receiver unwraps, as the app's GetUnwrappingDetailsResponse reads it. Claimed: what the gift
     * holds is taken (a money gift paid out, a gift card used up); the greeting then only goes back.
     */
    private Reply unwrapping(Call c) {
        Gift g = gift(c);
        User giver = store.user(g.senderId);
        String wrappingText = null;
        for (String[] w : WRAPPINGS) {
            if (w[0].equals(g.wrappingId)) {
                wrappingText = w[1];
            }
        }
        return Reply.ok(Json.obj("wrappingThemeId", g.wrappingId, "wrappingText", wrappingText, "giftItemId", g.giftItemId,
                "giftType", g.giftType, "giftItemAmountAmountSymbol", Json.obj("amount", g.amount, "currencyCode", g.currency),
                "greeting", g.message == null ? "" : g.message, "giverName", giver.name, "giverAlias", giver.phone,
                "giverProfileId", giver.profileImageId, "deliveredDate", g.deliveryAt, "isClaimed", "MoneyGift".equals(g.giftType)
                        ? store.moneyGifts.get(g.giftItemId).status == MoneyGiftStatus.PAID_OUT : g.status == GiftStatus.REDEEMED,
                "isOpened", g.status == GiftStatus.OPENED));
    }

    /** The chosen delivery as the app's DeliveryMethodResponse reads it: one of the three, or none yet. */
    private JsonObject deliveryMethod(Gift g) {
        JsonObject recipient = g.receiverId == null ? null : Json.obj("recipientProfileId", store.user(g.receiverId).profileImageId,
                "recipientName", g.receiverName, "recipientAlias", g.receiverPhone);
        JsonObject method = Json.obj("instantDelivery", null, "scheduledDelivery", null, "redeemCodeDelivery", null);
        if ("instant".equals(g.deliveryMethod)) {
            method.add("instantDelivery", recipient);
        } else if ("scheduled".equals(g.deliveryMethod)) {
            recipient.add("deliveryTime", Json.of(g.deliveryAt));
            method.add("scheduledDelivery", recipient);
        } else if ("redeem-code".equals(g.deliveryMethod)) {
            User giver = store.user(g.senderId);
            method.add("redeemCodeDelivery", Json.obj("redeemCode", g.redeemCode,
                    "giverDetails", Json.obj("profileId", giver.profileImageId, "name", giver.name, "alias", giver.phone),
                    "redeemCodeExpirationTime", Json.of(LocalDate.now(ZoneOffset.UTC).plusYears(3).atStartOfDay().toInstant(ZoneOffset.UTC))));
        }
        return method;
    }

    /** What is bought, per seller, as the app's PurchaseOverview reads it: one order line, the gift's amount. */
    private JsonObject purchaseOverview(Gift g) {
        Merchant m = store.merchants.get(g.merchantId);
        String[] product = PRODUCTS.get(g.productId);
        boolean money = "MoneyGift".equals(g.giftType);
        JsonObject seller = Json.obj("name", m.name, "isMobilePay", money, "purchaseTermsUrl", "https://example.invalid/terms/" + m.id,
                "addressLine1", m.address, "addressLine2", m.city, "businessRegistrationNumber", m.cvr, "invoiceNumber", g.paymentId);
        JsonObject line = Json.obj("quantity", 1, "title", product == null ? "Money gift" : product[1], "price", g.amount,
                "vat", BigDecimal.ZERO, "currencyCode", g.currency);
        return Json.obj("sections", Json.arr(Json.obj("seller", seller, "orderLines", Json.arr(line))),
                "totalPrice", g.amount, "totalVat", BigDecimal.ZERO, "currencyCode", g.currency);
    }

    private Reply overview(Call c) {
        Gift g = own(c);
        return Reply.ok(Json.obj("wrappingThemeId", g.wrappingId, "deliveryMethod", deliveryMethod(g), "purchaseOverview", purchaseOverview(g)));
    }

    /** The purchase receipt as the app's GetGiftReceiptResponse reads it. */
    private Reply receipt(Call c) {
        Gift g = own(c);
        if (g.paymentId == null) {
            throw ApiException.notFound("Receipt of gift " + g.id);
        }
        Payment p = store.payments.get(g.paymentId);
        PaymentSource s = store.sources.get(p.senderSourceId);
        return Reply.ok(Json.obj("transactionId", p.id, "maskedCardNumber", s.maskedNumber, "cardType", s.cardType,
                "isAccount2Account", s.type == backend.state.Model.SourceType.ACCOUNT, "giftType", g.giftType, "wrappingThemeId", g.wrappingId,
                "deliveryMethod", deliveryMethod(g), "eTransactionId", p.id, "purchaseDateTime", Json.of(p.createdAt),
                "paymentSourceId", s.id, "isRefunded", g.status == GiftStatus.CANCELLED,
                "canCancel", g.status == GiftStatus.SCHEDULED || g.status == GiftStatus.DELIVERED, "purchaseOverview", purchaseOverview(g)));
    }

    /**
     * The vault as the app's GetVaultItemsResponse reads it. Active: the gifts received and still in
     * use (a gift card not archived or used up, a money gift not paid out) and the gifts sent that wait
     * for their delivery time or for their code to be redeemed. History: the cards archived or used
     * up and the money gifts paid out.
     */
    private Reply vault(Call c) {
        User me = user(c);
        JsonArray active = new JsonArray();
        JsonArray historical = new JsonArray();
        for (Gift g : store.gifts.values()) {
            boolean money = "MoneyGift".equals(g.giftType);
            if (me.id.equals(g.receiverId) && (g.status == GiftStatus.DELIVERED || g.status == GiftStatus.OPENED
                    || g.status == GiftStatus.REDEEMED)) {
                boolean past = money ? store.moneyGifts.get(g.giftItemId).status == MoneyGiftStatus.PAID_OUT
                        : g.archived || g.status == GiftStatus.REDEEMED;
                if (past) {
                    historical.add(Json.obj("giftId", g.id, "giftItemId", g.giftItemId, "giftType", g.giftType,
                            "name", store.user(g.senderId).name, "timestamp", g.deliveryAt, "amount", g.amount, "currencyCode", g.currency));
                } else {
                    active.add(vaultItem(g, "Received", store.user(g.senderId).name));
                }
            } else if (me.id.equals(g.senderId) && g.status == GiftStatus.SCHEDULED) {
                active.add(vaultItem(g, "AwaitingDelivery", g.receiverName));
            } else if (me.id.equals(g.senderId) && g.status == GiftStatus.DELIVERED && g.receiverId == null && g.redeemCode != null) {
                active.add(vaultItem(g, "AwaitingRedemption", null));
            }
        }
        return Reply.ok(Json.obj("activeItems", active, "historicalItems", historical));
    }

    /** An active vault item (ActiveVaultItemsResponse); the expiry state counts the last 30 days as soon. */
    private JsonObject vaultItem(Gift g, String deliveryState, String name) {
        String[] product = PRODUCTS.get(g.productId);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        String expiry = g.expiresOn == null || g.expiresOn.isAfter(today.plusDays(30)) ? "None" : g.expiresOn.isBefore(today) ? "Expired" : "Soon";
        return Json.obj("giftId", g.id, "giftItemId", g.giftItemId, "giftType", g.giftType, "deliveryState", deliveryState,
                "imageUrl", product == null ? null : logoUrl(store.merchants.get(g.merchantId)), "wrappingThemeId", g.wrappingId,
                "title", product == null ? null : product[1], "name", name, "timestamp", g.deliveryAt != null ? g.deliveryAt : g.createdAt,
                "amount", g.amount, "currencyCode", g.currency, "expiryState", expiry);
    }

    private Reply newActivities(Call c) {
        User me = user(c);
        JsonArray unopened = new JsonArray();
        for (Gift g : store.gifts.values()) {
            if (me.id.equals(g.receiverId) && g.status == GiftStatus.DELIVERED) {
                unopened.add(g.id);
            }
        }
        return Reply.ok(Json.obj("newActivities", unopened.size(), "unopenedGifts", unopened));
    }

    /**
     * {redeemCode}: a gift sent as a code becomes the redeemer's. The code comes as the app sends it, letters
     * and digits (the app drops the dashes the voucher shows), in any case. The refusals carry the gift
     * service's codes (GFT-307 unknown code, 330 one's own gift, 302 redeemed by another, 300 not bought).
     */
    private Reply redeem(Call c) {
        User me = user(c);
        String code = required(Json.field(c.jsonObject(), "redeemCode"), "redeemCode");
        for (Gift g : store.gifts.values()) {
            if (code.equalsIgnoreCase(g.redeemCode)) {
                if (g.senderId.equals(me.id)) {
                    throw new ApiException(400, "330", "You cannot redeem your own gift", "GFT");
                }
                if (g.receiverId != null && !g.receiverId.equals(me.id)) {
                    throw new ApiException(409, "302", "The gift is already redeemed", "GFT");
                }
                if (g.status != GiftStatus.DELIVERED && g.status != GiftStatus.OPENED) {
                    throw new ApiException(409, "300", "The gift is " + g.status.name().toLowerCase(), "GFT");
                }
                g.receiverId = me.id;
                g.receiverName = me.name;
                g.receiverPhone = me.phone;
                return Reply.ok(Json.obj("giftId", g.id));
            }
        }
        throw new ApiException(404, "307", "Redeem code " + code + " not found", "GFT");
    }

    /** The wrappings as the app's GetWrappingsResponse reads them: one category, each option free of charge. */
    private Reply wrappings(Call c) {
        JsonArray list = new JsonArray();
        for (String[] w : WRAPPINGS) {
            list.add(Json.obj("wrappingThemeId", w[0], "price", BigDecimal.ZERO, "wrappingText", w[1]));
        }
        return Reply.ok(Json.obj("categories", Json.arr(Json.obj("title", "Wrappings", "wrappingsOptions", list))));
    }

    private Reply wrappingImage(Call c) {
        for (String[] w : WRAPPINGS) {
            if (w[0].equals(c.param("id"))) {
                return Reply.bytes("image/png", Png.square(w[2], 128));
            }
        }
        throw ApiException.notFound("Wrapping " + c.param("id"));
    }

    // --- gift cards ----------------------------------------------------------------------------

    private Reply giftCardJwks(Call c) {
        return Reply.ok(Json.arr(Json.obj("kid", Keys.KID, "x5c", Json.arr(tokens.keys().x5c()))));
    }

    /** The received gift card whose item (the marketplace order it was bought with) is the path's id. */
    private Gift receivedCard(Call c) {
        User me = user(c);
        for (Gift g : store.gifts.values()) {
            if (c.param("id").equals(g.giftItemId) && me.id.equals(g.receiverId) && !"MoneyGift".equals(g.giftType)) {
                return g;
            }
        }
        throw ApiException.notFound("Gift card " + c.param("id"));
    }

    /**
     * The card's details, for the receiver: the request JWE (X-Jwe-Protocol) is opened with the
     * gift-card key and the answer sealed under its content key. One coupon: the code to show in the shop.
     */
    private Reply giftCard(Call c) {
        Gift g = receivedCard(c);
        Jwe.Opened opened = Jwe.open(tokens.keys(), c.header("X-Jwe-Protocol"));
        String[] product = PRODUCTS.get(g.productId);
        Merchant m = store.merchants.get(g.merchantId);
        String code = g.redeemCode != null ? g.redeemCode : g.id.toUpperCase();
        JsonObject coupon = Json.obj("copyToClipboardValue", code, "title", product[1], "subtitle", product[2],
                "elementImageUrl", null, "elementHeaderText", code,
                "elementText1", g.status == GiftStatus.REDEEMED ? "Used" : "Left: " + g.remaining.toPlainString() + " " + g.currency,
                "elementText2", null, "howToUseTitle", "How to use", "howToUseExplanation", "Show the code at " + m.name);
        JsonObject card = Json.obj("id", g.giftItemId, "expiryDate", g.expiresOn == null ? null : g.expiresOn + "T00:00:00+0000",
                "coupons", Json.arr(coupon), "companyLogoUrl", logoUrl(m), "invoiceNumber", g.paymentId != null ? g.paymentId : g.id,
                "tag", g.amount.toPlainString() + " " + g.currency, "isArchived", g.archived);
        return Reply.text(200, Jwe.seal(card.toString(), opened.contentKey()));
    }

    /** {isArchived}: the receiver moves the card in or out of the archive; null leaves it. */
    private Reply giftCardState(Call c) {
        Gift g = receivedCard(c);
        Boolean archived = Json.bool(c.jsonObject(), "isArchived");
        if (archived != null) {
            g.archived = archived;
        }
        return Reply.noContent();
    }

    // --- money gifts ---------------------------------------------------------------------------

    private Reply createMoneyGift(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        BigDecimal amount = amount(body, "amount");
        if (amount.signum() <= 0 || amount.compareTo(new BigDecimal("10000")) > 0) {
            throw ApiException.badRequest("400", "A money gift is between 1 and 10000");
        }
        MoneyGift mg = new MoneyGift();
        mg.id = store.newId("mg");
        mg.senderId = me.id;
        mg.amount = amount;
        mg.currency = Json.field(body, "currencyCode") == null ? "DKK" : Json.field(body, "currencyCode");
        mg.createdAt = store.now();
        store.moneyGifts.put(mg.id, mg);
        return Reply.ok(Json.obj("moneyGiftId", mg.id, "giftItemId", mg.id, "id", mg.id));
    }

    private MoneyGift received(Call c) {
        User me = user(c);
        MoneyGift mg = store.moneyGifts.get(c.param("id"));
        if (mg == null || !me.id.equals(mg.receiverId)) {
            throw ApiException.notFound("Money gift " + c.param("id"));
        }
        return mg;
    }

    private JsonObject giver(MoneyGift mg) {
        User giver = store.user(mg.senderId);
        return Json.obj("profileId", giver.profileImageId, "name", giver.name, "alias", giver.phone);
    }

    /**
     * What the receiver confirms, as GetMoneyGiftSelfPayOutConfirmationDetailsResponse (the receiver
     * herself) or GetMoneyGiftMyShopPayOutConfirmationDetailsResponse (her MyShop) reads it.
     */
    private Reply payoutDetails(Call c, String myShopId) {
        MoneyGift mg = received(c);
        if (mg.status == MoneyGiftStatus.PAID_OUT) {
            throw new ApiException(409, "3", "The money gift is already paid out", "MFT");
        }
        JsonObject out = Json.obj("amount", mg.amount, "currencyCode", mg.currency, "giver", giver(mg));
        if (myShopId != null) {
            Merchant shop = store.requireMerchant(myShopId);
            out.add("myShop", Json.obj("myShopId", shop.id, "name", shop.name, "alias", shop.number));
            out.addProperty("myShopLogoUrl", logoUrl(shop));
            out.addProperty("reference", mg.id);
        } else {
            User me = store.user(mg.receiverId);
            out.addProperty("recipientProfileId", me.profileImageId);
            out.addProperty("recipientName", me.name);
            out.addProperty("recipientAlias", me.phone);
        }
        return Reply.ok(out);
    }

    private Reply payout(Call c, boolean toShop) {
        MoneyGift mg = received(c);
        if (mg.status == MoneyGiftStatus.PAID_OUT) {
            throw new ApiException(409, "3", "The money gift is already paid out", "MFT");
        }
        Merchant pot = store.merchants.get("m-gifts");
        Payment p;
        if (toShop) {
            Merchant shop = store.requireMerchant(required(Json.field(c.jsonObject(), "myShopId"), "myShopId"));
            shop.balance = shop.balance.add(mg.amount);
            p = new Payment();
            p.id = store.newId("pay");
            p.kind = PaymentKind.MONEY_GIFT_PAYOUT;
            p.merchantId = shop.id;
            p.amount = mg.amount;
            p.createdAt = store.now();
            store.payments.put(p.id, p);
        } else {
            p = store.payout(PaymentKind.MONEY_GIFT_PAYOUT, pot.id, mg.receiverId, mg.amount, mg.message);
        }
        pot.balance = pot.balance.subtract(mg.amount);
        p.relatedId = mg.id;
        p.reference = Json.field(c.jsonObject(), "orderId");
        mg.status = MoneyGiftStatus.PAID_OUT;
        mg.payoutPaymentId = p.id;
        return Reply.noContent();
    }

    private Reply payoutReceipt(Call c) {
        MoneyGift mg = received(c);
        if (mg.payoutPaymentId == null) {
            throw ApiException.notFound("Pay-out of money gift " + mg.id);
        }
        Payment p = store.payments.get(mg.payoutPaymentId);
        JsonObject out = Json.obj("amount", mg.amount, "giver", giver(mg), "payOutDateTime", p.createdAt, "eTransactionId", p.id,
                "currencyCode", mg.currency);
        if (p.receiverId == null) {
            Merchant shop = store.merchants.get(p.merchantId);
            out.add("myShop", Json.obj("myShopId", shop.id, "name", shop.name, "alias", shop.number));
        }
        return Reply.ok(out);
    }

    // --- marketplace ---------------------------------------------------------------------------

    private JsonObject productTile(String id) {
        String[] p = PRODUCTS.get(id);
        return Json.obj("id", id, "imageUrl", logoUrl(store.merchants.get(p[0])), "title", p[1], "subtitle", p[2]);
    }

    /**
     * The page: a super tile that opens a product, the money gift (the product tile whose id the app takes
     * for the money gift, money_gift_product_id: it goes on to the wrappings) and the gift cards.
     */
    private Reply page(Call c) {
        user(c);
        JsonArray products = new JsonArray();
        PRODUCTS.keySet().forEach(id -> products.add(productTile(id)));
        JsonObject superTile = Json.obj("id", "tile-books", "destinationType", "Product", "destinationProductId", "prod-books-any",
                "destinationPageId", null, "name", "Bogladen gift card", "imageUrl", logoUrl(store.merchants.get("m-books")),
                "accessibilityDescription", "Give a gift card for books", "width", 2, "height", 1);
        JsonObject moneyGift = Json.obj("id", "money-gift", "imageUrl", "gifts-restapi/api/v2/wrappings/" + WRAPPINGS[0][0] + "/image",
                "title", "Money gift", "subtitle", "Give an amount of your choice");
        return Reply.ok(Json.obj("title", "Gifts", "id", c.param("id"), "elements", Json.arr(
                Json.obj("superTile", superTile, "category", null),
                Json.obj("superTile", null, "category", Json.obj("id", "cat-money-gift", "title", "Money gift", "style", "Large",
                        "products", Json.arr(moneyGift))),
                Json.obj("superTile", null, "category", Json.obj("id", "cat-gift-cards", "title", "Gift cards", "style", "Carousel",
                        "products", products)))));
    }

    /**
     * A product as the app's GetProductDetailsResponse reads it: a card of a fixed value is bought by
     * quantity (StepQuantity, price per card), one of a chosen value by amount (StepAmount, 50-2000).
     */
    private JsonObject productDetails(String id) {
        String[] p = PRODUCTS.get(id);
        if (p == null) {
            throw ApiException.notFound("Product " + id);
        }
        Merchant m = store.merchants.get(p[0]);
        boolean chosen = p[3].isEmpty();
        return Json.obj("id", id, "disabled", false,
                "seller", Json.obj("name", m.name, "colorLogoUrl", logoUrl(m), "grayLogoUrl", logoUrl(m),
                        "addressLine1", m.address, "addressLine2", m.city, "businessRegistrationNumber", m.cvr,
                        "purchaseTermsUrl", "https://example.invalid/terms/" + m.id, "supportEmail", "support@" + m.id + ".example.invalid",
                        "supportPhone", m.number, "openingHours", "10-18"),
                "productConfiguration", chosen
                        ? Json.obj("type", "StepAmount", "maximum", 2000, "minimum", 50, "default", 250, "stepSize", 50, "pricePerUnit", 1.0)
                        : Json.obj("type", "StepQuantity", "maximum", 10, "minimum", 1, "default", 1, "stepSize", 1,
                                "pricePerUnit", Double.parseDouble(p[3])),
                "coverImages", Json.arr(Json.obj("url", logoUrl(m))),
                "localization", Json.obj("title", p[1], "subtitle", p[2], "descriptionBuyer", p[2] + " at " + m.name,
                        "descriptionRecipient", "Show the code at " + m.name, "tag", chosen ? "DKK" : p[3] + " DKK"),
                "validityFromPurchase", Json.obj("years", 3, "months", 0, "days", 0));
    }

    private Reply product(Call c) {
        user(c);
        return Reply.ok(productDetails(c.param("id")));
    }

    /** The product of an order, for its buyer or the receiver of the gift bought with it. */
    private Reply productForOrder(Call c) {
        User me = user(c);
        String orderId = c.query("marketplaceOrderId");
        for (Gift g : store.gifts.values()) {
            if (orderId.equals(g.giftItemId) && (me.id.equals(g.receiverId) || me.id.equals(g.senderId))) {
                return Reply.ok(productDetails(g.productId));
            }
        }
        String[] order = orders.get(orderId);
        if (order == null || !order[2].equals(me.id)) {
            throw ApiException.notFound("Order " + orderId);
        }
        return Reply.ok(productDetails(order[0]));
    }

    /** {productId, productConfigurationValue (the amount of a chosen-amount card, else the number of cards)}. */
    private Reply order(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        String productId = required(Json.field(body, "productId"), "productId");
        String[] p = PRODUCTS.get(productId);
        if (p == null) {
            throw ApiException.notFound("Product " + productId);
        }
        BigDecimal chosen = Json.dec(body, "productConfigurationValue");
        String amount;
        if (p[3].isEmpty()) {
            if (chosen == null || chosen.compareTo(new BigDecimal("50")) < 0 || chosen.compareTo(new BigDecimal("2000")) > 0) {
                throw ApiException.badRequest("400", "Choose an amount between 50 and 2000");
            }
            amount = chosen.setScale(2).toPlainString();
        } else {
            if (chosen == null || chosen.signum() <= 0 || chosen.compareTo(BigDecimal.TEN) > 0) {
                throw ApiException.badRequest("400", "Choose between 1 and 10 cards");
            }
            amount = new BigDecimal(p[3]).multiply(chosen).setScale(2).toPlainString();
        }
        String id = store.newId("order");
        orders.put(id, new String[]{productId, amount, me.id});
        return Reply.ok(Json.obj("orderId", id, "marketplaceOrderId", id, "amount", new BigDecimal(amount)));
    }

    /** The overviews of the orders the user bought, or received a gift bought with. */
    private Reply orderOverviews(Call c) {
        User me = user(c);
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.arrAt(c.jsonObject(), "orderIds", "marketplaceOrderIds", "ids")) {
            String[] order = orders.get(e.getAsString());
            String productId = order != null && order[2].equals(me.id) ? order[0] : null;
            for (Gift g : store.gifts.values()) {
                if (e.getAsString().equals(g.giftItemId) && me.id.equals(g.receiverId)) {
                    productId = g.productId;
                }
            }
            if (productId != null) {
                String[] p = PRODUCTS.get(productId);
                Merchant m = store.merchants.get(p[0]);
                list.add(Json.obj("marketplaceOrderId", e.getAsString(), "productImageUrl", logoUrl(m), "sellerLogoUrl", logoUrl(m),
                        "description", p[2] + " at " + m.name));
            }
        }
        return Reply.ok(Json.obj("orderOverviews", list));
    }
}

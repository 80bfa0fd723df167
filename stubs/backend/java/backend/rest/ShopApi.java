/*
 * Stands in for the REST gateway's shop services:
 *   mobilepaynumber-restapi/api/v1/mobilepaynumbers/{number}/name|logo, payment/validate, payment, receipts/{id}
 *       MyShopPaymentsServiceImpl (paying a small business by its number)
 *   merchant-payments-restapi/api/v1/reservations, payments/{id}/confirmationscreen   MerchantPaymentServiceImpl
 *   pos-settings-restapi/api/v1/phones/{model}/calibrations, pos-app/api/v1/environment   PosServiceImpl
 *   pos-receipts-restapi/api/v2/receipts/{id}[/pdf]                                     PosReceiptServiceImpl
 *   recurringpayments-restapi/api/merchants/{id}/logo                                   merchant logos
 * Payments move money from the user's source to the merchant; codes are those
 * MyShopPaymentsServiceImpl maps (5202 blocked/insufficient, 5203 expired, 10061 blocked point).
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.Merchant;
import backend.state.Model.MerchantKind;
import backend.state.Model.OnlinePayment;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.SourceType;
import backend.state.Model.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class ShopApi extends Feature {

    private static final String MYSHOP = "mobilepaynumber-restapi/api/v1/";
    private final Map<String, String> submitted = new LinkedHashMap<>();

    ShopApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        r.get(MYSHOP + "mobilepaynumbers/{number}/name", this::shopName)
                .get(MYSHOP + "mobilepaynumbers/{number}/logo", this::logo)
                .post(MYSHOP + "payment/validate", this::validate)
                .post(MYSHOP + "payment", this::pay)
                .get(MYSHOP + "receipts/{id}", this::myShopReceipt)
                .get("recurringpayments-restapi/api/merchants/{number}/logo", this::logo)
                .post("merchant-payments-restapi/api/v1/reservations", this::reserve)
                .get("merchant-payments-restapi/api/v1/payments/{id}/confirmationscreen", this::confirmationScreen)
                .get("pos-settings-restapi/api/v1/phones/{model}/calibrations", this::calibrations)
                .get("pos-app/api/v1/environment", this::environment)
                .get("app/api/v1/environment", this::environment)
                .get("pos-receipts-restapi/api/v2/receipts/{id}", this::posReceipt)
                .get("pos-receipts-restapi/api/v2/receipts/{id}/pdf", this::posReceiptPdf);
    }

    private Merchant shop(String number) {
        Merchant m = store.merchantByNumber(number);
        if (m == null) {
            m = store.merchants.get(number);
        }
        if (m == null) {
            throw ApiException.notFound("Shop " + number);
        }
        return m;
    }

    private Reply shopName(Call c) {
        user(c);
        Merchant m = shop(c.param("number"));
        return Reply.ok(Json.obj("name", m.name, "id", m.id, "alias", m.number, "imageUrl", logoUrl(m)));
    }

    /** A plain square in the merchant's colour (a PNG made here, no image files). */
    private Reply logo(Call c) {
        Merchant m = shop(c.param("number"));
        return Reply.bytes("image/png", Png.square(m.color, 96));
    }

    private Reply validate(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        String id = Json.field(body, "receiverId") != null ? Json.field(body, "receiverId") : Json.field(body, "profileId");
        Merchant m = shop(required(id, "receiverId"));
        var amount = amount(body, "amount");
        if (m.kind != MerchantKind.MYSHOP) {
            throw ApiException.badRequest("10030", "The number is not a MyShop payment point");
        }
        if (me.id.equals(m.ownerId)) {
            throw ApiException.badRequest("10080", "You cannot pay your own shop");
        }
        if (store.sentToday(me.id).add(amount).compareTo(store.dailyLimit(me)) > 0) {
            throw ApiException.badRequest("5600", "The daily limit is reached");
        }
        return Reply.ok(Json.obj("receiverId", m.id, "name", m.name, "imageUrl", logoUrl(m), "alias", m.number,
                "amount", amount, "currencyCode", Json.field(body, "currencyCode")));
    }

    /** {receiverId, amount, currency, requestId, sourceId, comment}. */
    private Reply pay(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        String requestId = Json.field(body, "requestId");
        if (requestId != null && submitted.containsKey(requestId)) {
            return Reply.ok(Json.obj("paymentId", submitted.get(requestId)));
        }
        Merchant m = shop(required(Json.field(body, "receiverId"), "receiverId"));
        if (m.kind != MerchantKind.MYSHOP) {
            throw ApiException.badRequest("10030", "The number is not a MyShop payment point");
        }
        String sourceId = Json.field(body, "sourceId");
        Payment p = store.pay(PaymentKind.MYSHOP, me.id, sourceId == null || sourceId.isEmpty() ? null : sourceId, null, m.id,
                amount(body, "amount"), Json.field(body, "currency"), Json.field(body, "comment"));
        if (m.ownerId != null && store.receivingAccount(m.ownerId) != null) {
            // The shop's takings land on its owner's account.
            PaymentSource owner = store.receivingAccount(m.ownerId);
            owner.balance = owner.balance.add(p.amount);
            m.balance = m.balance.subtract(p.amount);
        }
        if (requestId != null) {
            submitted.put(requestId, p.id);
        }
        return Reply.ok(Json.obj("paymentId", p.id));
    }

    private Reply myShopReceipt(Call c) {
        User me = user(c);
        Payment p = store.payments.get(c.param("id"));
        if (p == null || p.kind != PaymentKind.MYSHOP || !me.id.equals(p.senderId)) {
            throw ApiException.notFound("Receipt " + c.param("id"));
        }
        Merchant m = store.merchants.get(p.merchantId);
        PaymentSource s = store.sources.get(p.senderSourceId);
        boolean account = s.type == SourceType.ACCOUNT;
        return Reply.ok(Json.obj("paymentId", p.id, "userId", me.id, "paymentPointId", m.id, "transactionId", p.id,
                "maskedCardNumber", account ? null : s.maskedNumber, "cardType", account ? null : s.cardType,
                "amount", p.amount, "currencyCode", p.currency, "message", p.message, "isAccount2Account", account,
                "paymentCreatedDate", p.createdAt, "alias", m.number, "mobilePayNumberName", m.name, "logoUrl", logoUrl(m),
                "type", "Payment", "senderAccount", account ? Json.obj("accountName", s.name, "accountNumber", s.accountNumber,
                        "bankIdentifier", s.regNo) : null));
    }

    /** A shop terminal's payment reserved on the user's source: it waits in the confirmation screen. */
    private Reply reserve(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        String paymentId = required(Json.field(body, "paymentId"), "paymentId");
        OnlinePayment o = store.onlinePayments.get(paymentId);
        if (o == null || !o.userId.equals(me.id)) {
            throw ApiException.notFound("Payment " + paymentId);
        }
        if (!o.status.equals("PENDING")) {
            throw ApiException.conflict("409", "The payment is " + o.status.toLowerCase());
        }
        String sourceId = Json.field(body, "paymentSourceId");
        Payment p = store.pay(PaymentKind.POS, me.id, sourceId, null, o.merchantId, o.amount, o.currency, o.orderId);
        p.status = backend.state.Model.PaymentStatus.RESERVED;
        o.paymentId = p.id;
        o.paymentSourceId = p.senderSourceId;
        o.status = "ACCEPTED";
        store.earnPoints(p);
        return Reply.noContent();
    }

    private Reply confirmationScreen(Call c) {
        User me = user(c);
        OnlinePayment o = store.onlinePayments.get(c.param("id"));
        if (o == null || !o.userId.equals(me.id)) {
            throw ApiException.notFound("Payment " + c.param("id"));
        }
        Merchant m = store.merchants.get(o.merchantId);
        return Reply.ok(Json.obj("amount", o.amount, "description", "Order " + o.orderId, "isoCurrencyCode", o.currency,
                "isPartialCapture", false, "logoUrl", logoUrl(m), "merchantId", m.id, "paymentId", o.id,
                "paymentPointId", m.number, "paymentPointName", m.name, "redirectUri", "mobilepay://callbackurl_merchant?paymentId=" + o.id));
    }

    /** The Bluetooth settings for a phone model (PosSettings): this server lists every model for paying from the lock screen. */
    private Reply calibrations(Call c) {
        return Reply.ok(Json.obj("IsPhoneWhitelisted", true, "IgnoreValuesAboveRSSI", -20, "Defaults", new JsonArray(),
                "Calibrations", new JsonArray()));
    }

    /** Where a POS unit's terminal is reached: the legacy socket of the terminal it is on, or flow Unknown. */
    private Reply environment(Call c) {
        String[] unit = store.posUnits.get(c.query("beaconId"));
        JsonArray urls = new JsonArray();
        if (unit != null) {
            urls.add(unit[1]);
        }
        return Reply.ok(Json.obj("web_socket_urls", urls, "payment_flow", unit == null ? "Unknown" : "Legacy"));
    }

    /**
     * A shop payment's receipt as PosReceipt reads it: type and state, the shop (posInfo; a payment keeps no till, so
     * the till is the shop's payment point, named as confirmationScreen names it), the amount and order (paymentInfo),
     * when and with what it was paid (receiptInfo) and the user's loyalty card of the shop's programme.
     */
    private Reply posReceipt(Call c) {
        User me = user(c);
        Payment p = store.payments.get(c.param("id"));
        if (p == null || !me.id.equals(p.senderId) || p.merchantId == null) {
            throw ApiException.notFound("Receipt " + c.param("id"));
        }
        Merchant m = store.merchants.get(p.merchantId);
        PaymentSource s = store.sources.get(p.senderSourceId);
        boolean account = s != null && s.type == SourceType.ACCOUNT;
        String state = switch (p.status) {
            case RESERVED -> "Reserved";
            case CANCELLED, FAILED -> "Cancelled";
            default -> "Captured";
        };
        JsonArray loyalty = new JsonArray();
        backend.state.Model.LoyaltyMembership membership = m.loyaltyProgramId == null ? null : store.membership(me.id, m.loyaltyProgramId);
        if (membership != null) {
            loyalty.add(Json.obj("loyaltyCardId", membership.id, "loyaltyToken", membership.memberNumber));
        }
        return Reply.ok(Json.obj("type", p.kind == PaymentKind.REVERSAL ? "Refund" : "Payment", "state", state,
                "posInfo", Json.obj("storeName", m.name, "brandName", m.name, "posName", m.name, "logoUrl", logoUrl(m)),
                "paymentInfo", Json.obj("amount", p.amount, "orderId", p.reference != null ? p.reference : p.message == null || p.message.isEmpty() ? p.id : p.message),
                "receiptInfo", Json.obj("date", p.createdAt, "isAccountToAccount", account, "transactionId", p.id,
                        "paymentSourceType", account ? "Account" : "Card",
                        "cardData", s == null || account ? null : Json.obj("maskedCardNumber", s.maskedNumber, "cardType", s.cardType)),
                "loyaltyMemberships", loyalty));
    }

    /** A receipt as a one-page PDF of plain text; also for the link Receipt/GetPdfUrl gives, which names the user in its query. */
    private Reply posReceiptPdf(Call c) {
        User me = c.query("AuthenticatedUser") != null ? store.user(c.query("AuthenticatedUser")) : user(c);
        Payment p = store.payments.get(c.param("id"));
        if (p == null || me == null || !me.id.equals(p.senderId) || p.merchantId == null) {
            throw ApiException.notFound("Receipt " + c.param("id"));
        }
        String text = store.merchants.get(p.merchantId).name + " " + p.amount.toPlainString() + " " + p.currency + " " + Json.date(p.createdAt);
        return Reply.bytes("application/pdf", Png.pdf(text).getBytes(StandardCharsets.ISO_8859_1));
    }
}

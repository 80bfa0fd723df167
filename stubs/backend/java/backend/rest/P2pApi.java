/*
 * Stands in for the REST gateway's person-to-person payment services (P2pServiceImpl):
 *   POST privatepayments-send-restapi/api/v1/preparepayment                 {receiverId, amount, currencyCode} -> the receiver
 *   POST privatepayments-send-restapi/api/v1/send                           P2pPayment -> {paymentId}; money moves
 *   GET  privatepayments-send-restapi/api/v1/send/{id}/sender-receipt|receiver-receipt
 *   GET  privatepayments-sentbacks-restapi/api/v1/user-payment-reversals/{id}/receipt
 *   POST privatepayments-sentbacks-restapi/api/v1/user-payment-reversals     send a received payment back
 * Refusals carry the codes P2pServiceImpl.mapException reads (5202, 5600, 10057, 10080, 5 ...).
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.SourceType;
import backend.state.Model.User;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

final class P2pApi extends Feature {

    /** requestId of a submitted payment -> the payment it made (a repeated submit is not paid twice). */
    private final Map<String, String> submitted = new LinkedHashMap<>();

    P2pApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        String s = "privatepayments-send-restapi/api/v1/";
        r.post(s + "preparepayment", this::prepare)
                .post(s + "send", this::send)
                .get(s + "send/{id}/sender-receipt", c -> senderReceipt(c))
                .get(s + "send/{id}/receiver-receipt", c -> receiverReceipt(c))
                .post("privatepayments-sentbacks-restapi/api/v1/user-payment-reversals", this::sendBack)
                .get("privatepayments-sentbacks-restapi/api/v1/user-payment-reversals/{id}/receipt", this::reversalReceipt);
    }

    private Reply prepare(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        String receiverId = required(Json.field(body, "receiverId"), "receiverId");
        BigDecimal amount = amount(body, "amount");
        String currency = Json.field(body, "currencyCode") == null ? "DKK" : Json.field(body, "currencyCode");
        User receiver = store.user(receiverId);
        if (receiver == null || !receiver.active) {
            throw ApiException.badRequest("5", "The receiver does not have an account");
        }
        if (receiver.id.equals(me.id)) {
            throw ApiException.badRequest("10080", "Sender and receiver are the same");
        }
        if (store.sentToday(me.id).add(amount).compareTo(store.dailyLimit(me)) > 0) {
            throw ApiException.badRequest("5600", "The daily limit is reached");
        }
        return Reply.ok(Json.obj("amount", amount, "currencyCode", currency, "receiverId", receiver.id, "name", receiver.name,
                "alias", receiver.phone, "profilePictureId", receiver.profileImageId));
    }

    /**
     * P2pPayment {receiptId (the receiver id from preparepayment), paymentSourceId, amount,
     * currencyCode, requestId, countryCode, message, reference}.
     */
    private Reply send(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        String requestId = Json.field(body, "requestId");
        if (requestId != null && submitted.containsKey(requestId)) {
            return Reply.ok(Json.obj("paymentId", submitted.get(requestId)));
        }
        String receiverId = Json.field(body, "receiverId") != null ? Json.field(body, "receiverId") : Json.field(body, "receiptId");
        required(receiverId, "receiverId");
        if (store.user(receiverId) == null && store.userByPhone(receiverId) != null) {
            receiverId = store.userByPhone(receiverId).id;
        }
        String country = Json.field(body, "countryCode");
        User receiver = store.user(receiverId);
        if (country != null && receiver != null && !country.equalsIgnoreCase(receiver.countryCode)) {
            throw ApiException.badRequest("5002", "Sender and receiver are from different countries");
        }
        Payment p = store.pay(PaymentKind.P2P, me.id, Json.field(body, "paymentSourceId"), receiverId, null,
                amount(body, "amount"), Json.field(body, "currencyCode"), Json.field(body, "message"));
        p.reference = Json.field(body, "reference");
        p.imageId = Json.field(body, "imageId");
        if (requestId != null) {
            submitted.put(requestId, p.id);
        }
        return Reply.ok(Json.obj("paymentId", p.id));
    }

    static JsonObject cardData(PaymentSource s) {
        return s == null || s.type != SourceType.CARD ? null
                : Json.obj("maskedCardNumber", s.maskedNumber, "cardType", s.cardType, "isA2A", false, "cardName", s.name);
    }

    static JsonObject accountData(PaymentSource s) {
        return s == null || s.type != SourceType.ACCOUNT ? null
                : Json.obj("accountNumber", s.accountNumber, "bankIdentifier", s.regNo, "accountName", s.name);
    }

    private JsonObject receipt(Payment p) {
        User sender = store.user(p.senderId);
        User receiver = store.user(p.receiverId);
        PaymentSource source = store.sources.get(p.senderSourceId);
        return Json.obj(
                "transactionId", p.id,
                "paymentId", p.id,
                "amount", p.amount,
                "currencyCode", p.currency,
                "timestamp", p.createdAt,
                "reference", p.reference,
                "message", p.message,
                "imageId", p.imageId,
                "status", p.status.name(),
                "senderUserName", sender == null ? null : sender.name,
                "senderAlias", sender == null ? null : sender.phone,
                "senderProfilePictureId", sender == null ? null : sender.profileImageId,
                "receiverUserName", receiver == null ? null : receiver.name,
                "receiverAlias", receiver == null ? null : receiver.phone,
                "receiverProfilePictureId", receiver == null ? null : receiver.profileImageId,
                "cardData", cardData(source),
                "accountData", accountData(source));
    }

    private Payment own(Call c, boolean asSender) {
        User me = user(c);
        Payment p = store.payments.get(c.param("id"));
        if (p == null || (p.kind != PaymentKind.P2P && p.kind != PaymentKind.REQUEST)
                || !me.id.equals(asSender ? p.senderId : p.receiverId)) {
            throw ApiException.notFound("Payment " + c.param("id"));
        }
        return p;
    }

    private Reply senderReceipt(Call c) {
        return Reply.ok(receipt(own(c, true)));
    }

    private Reply receiverReceipt(Call c) {
        JsonObject receipt = receipt(own(c, false));
        // The receiver sees neither the sender's card nor account.
        receipt.add("cardData", null);
        receipt.add("accountData", null);
        return Reply.ok(receipt);
    }

    private Reply sendBack(Call c) {
        User me = user(c);
        String paymentId = required(Json.field(c.jsonObject(), "paymentId"), "paymentId");
        Payment reversal = store.reverse(me.id, paymentId);
        return Reply.ok(Json.obj("reversalId", reversal.id, "paymentId", reversal.id));
    }

    private Reply reversalReceipt(Call c) {
        User me = user(c);
        Payment r = store.payments.get(c.param("id"));
        if (r == null || r.kind != PaymentKind.REVERSAL || !(me.id.equals(r.senderId) || me.id.equals(r.receiverId))) {
            throw ApiException.notFound("Reversal " + c.param("id"));
        }
        return Reply.ok(receipt(r));
    }
}

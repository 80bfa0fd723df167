/*
 * Stands in for the REST gateway's money-request service (RequestServiceImpl),
 * privatepayments-requests-restapi/api/v1:
 *   POST group-requests                     {orderId, currencyCode, countryCode, message, imageId, requests:[{contactId, amount}]}
 *   GET  group-requests/{id}/receipt
 *   GET  requests/{id}                      what the payer is asked to pay
 *   PUT  requests/{id}/pay                  {paymentSourceId}: the payer pays, money moves
 *   PUT  requests/{id}/cancel | reject
 *   GET  requests/{id}/requester-receipt | payer-receipt
 * Error codes are those of the app's mappers (5100 too many payers, 5101 same payer twice, 5102
 * amount too high, 5103 unknown payer, 5104 oneself, 11102/11103 cannot reject/cancel; a request to pay that is
 * no longer pending: 11101 paid, 11102 cancelled or expired, 11103 rejected).
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.MoneyRequest;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.RequestStatus;
import backend.state.Model.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class RequestsApi extends Feature {

    static final int MAX_PAYERS = 20;
    static final BigDecimal MAX_AMOUNT = new BigDecimal("10000");

    RequestsApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        String b = "privatepayments-requests-restapi/api/v1/";
        r.post(b + "group-requests", this::create)
                .get(b + "group-requests/{id}/receipt", this::groupReceipt)
                .get(b + "requests/{id}", this::paymentData)
                .put(b + "requests/{id}/pay", this::pay)
                .put(b + "requests/{id}/cancel", this::cancel)
                .put(b + "requests/{id}/reject", this::reject)
                .get(b + "requests/{id}/requester-receipt", this::requesterReceipt)
                .get(b + "requests/{id}/payer-receipt", this::payerReceipt);
    }

    private static String status(MoneyRequest r) {
        return switch (r.status) {
            case PAID -> "Completed";
            case REJECTED -> "Rejected";
            case CANCELLED, EXPIRED -> "Cancelled";
            default -> "Created";
        };
    }

    private Reply create(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        JsonArray payers = Json.arrAt(body, "requests", "payers", "payees", "Requests");
        if (payers.isEmpty()) {
            throw ApiException.badRequest("5103", "No payers");
        }
        if (payers.size() > MAX_PAYERS) {
            throw ApiException.badRequest("5100", "At most " + MAX_PAYERS + " payers");
        }
        Set<String> seen = new HashSet<>();
        List<Object[]> checked = new ArrayList<>();
        for (JsonElement e : payers) {
            JsonObject payer = e.getAsJsonObject();
            String contactId = required(Json.field(payer, "contactId"), "contactId");
            User u = store.user(contactId) != null ? store.user(contactId) : store.userByPhone(contactId);
            if (u == null) {
                throw ApiException.badRequest("5103", "Payer " + contactId + " does not exist");
            }
            if (u.id.equals(me.id)) {
                throw ApiException.badRequest("5104", "You cannot request money from yourself");
            }
            if (!seen.add(u.id)) {
                throw ApiException.badRequest("5101", "Each payer once");
            }
            BigDecimal amount = amount(payer, "amount");
            if (amount.signum() <= 0 || amount.compareTo(MAX_AMOUNT) > 0) {
                throw ApiException.badRequest("5102", "A request is at most " + MAX_AMOUNT);
            }
            checked.add(new Object[]{u, amount});
        }
        String groupId = store.newId("grp");
        for (Object[] payer : checked) {
            MoneyRequest r = new MoneyRequest();
            r.id = store.newId("req");
            r.groupId = groupId;
            r.requesterId = me.id;
            r.payerId = ((User) payer[0]).id;
            r.payerName = ((User) payer[0]).name;
            r.amount = (BigDecimal) payer[1];
            r.currency = Json.field(body, "currencyCode") == null ? "DKK" : Json.field(body, "currencyCode");
            r.message = Json.field(body, "message");
            r.createdAt = store.now();
            store.requests.put(r.id, r);
        }
        return Reply.ok(Json.obj("groupRequestId", groupId));
    }

    private MoneyRequest request(Call c, boolean asPayer) {
        User me = user(c);
        MoneyRequest r = store.requests.get(c.param("id"));
        if (r == null || !me.id.equals(asPayer ? r.payerId : r.requesterId)) {
            throw ApiException.notFound("Request " + c.param("id"));
        }
        return r;
    }

    private Reply groupReceipt(Call c) {
        User me = user(c);
        String groupId = c.param("id");
        JsonArray requests = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        MoneyRequest first = null;
        for (MoneyRequest r : store.requests.values()) {
            if (groupId.equals(r.groupId) && me.id.equals(r.requesterId)) {
                User payer = store.user(r.payerId);
                requests.add(Json.obj("requestId", r.id, "payerId", r.payerId, "amount", r.amount,
                        "userName", payer == null ? r.payerName : payer.name, "alias", payer == null ? r.payerPhone : payer.phone,
                        "profilePictureId", payer == null ? "" : payer.profileImageId, "status", status(r)));
                total = total.add(r.amount);
                first = first == null ? r : first;
            }
        }
        if (first == null) {
            throw ApiException.notFound("Group request " + groupId);
        }
        return Reply.ok(Json.obj("groupRequestId", groupId, "title", "You requested money", "totalAmount", total,
                "requests", requests, "message", first.message, "imageId", null, "timestamp", first.createdAt));
    }

    private Reply paymentData(Call c) {
        MoneyRequest r = request(c, true);
        User requester = store.user(r.requesterId);
        return Reply.ok(Json.obj("requestId", r.id, "amount", r.amount, "currencyCode", r.currency, "imageId", null,
                "message", r.message, "requesterUserName", requester.name, "requesterAlias", requester.phone,
                "requesterProfilePictureId", requester.profileImageId, "status", status(r)));
    }

    private Reply pay(Call c) {
        MoneyRequest r = request(c, true);
        if (r.status != RequestStatus.PENDING) {
            // The codes the app's RequestPaymentErrorMapper reads: completed, cancelled, rejected (an expired one is over as a cancelled one).
            String code = r.status == RequestStatus.PAID ? "11101" : r.status == RequestStatus.REJECTED ? "11103" : "11102";
            throw ApiException.conflict(code, "The request is " + status(r).toLowerCase());
        }
        String sourceId = Json.field(c.jsonObject(), "paymentSourceId");
        Payment p = store.pay(PaymentKind.REQUEST, r.payerId, sourceId, r.requesterId, null, r.amount, r.currency, r.message);
        p.relatedId = r.id;
        r.status = RequestStatus.PAID;
        r.paymentId = p.id;
        return Reply.noContent();
    }

    private Reply cancel(Call c) {
        MoneyRequest r = request(c, false);
        if (r.status != RequestStatus.PENDING) {
            throw ApiException.conflict("11103", "The request cannot be cancelled");
        }
        r.status = RequestStatus.CANCELLED;
        return Reply.noContent();
    }

    private Reply reject(Call c) {
        MoneyRequest r = request(c, true);
        if (r.status != RequestStatus.PENDING) {
            throw ApiException.conflict("11102", "The request cannot be rejected");
        }
        r.status = RequestStatus.REJECTED;
        return Reply.noContent();
    }

    private Reply requesterReceipt(Call c) {
        MoneyRequest r = request(c, false);
        User payer = store.user(r.payerId);
        Instant at = r.paymentId == null ? r.createdAt : store.payments.get(r.paymentId).createdAt;
        return Reply.ok(Json.obj("transactionId", r.paymentId, "title", "Request to " + (payer == null ? r.payerName : payer.name),
                "amount", r.amount, "payerUserName", payer == null ? r.payerName : payer.name,
                "payerAlias", payer == null ? r.payerPhone : payer.phone, "payerProfilePictureId", payer == null ? "" : payer.profileImageId,
                "message", r.message, "imageId", null, "timestamp", at, "status", status(r)));
    }

    private Reply payerReceipt(Call c) {
        MoneyRequest r = request(c, true);
        User requester = store.user(r.requesterId);
        Payment p = r.paymentId == null ? null : store.payments.get(r.paymentId);
        PaymentSource source = p == null ? null : store.sources.get(p.senderSourceId);
        return Reply.ok(Json.obj("transactionId", r.paymentId, "title", "Request from " + requester.name, "amount", r.amount,
                "requesterUserName", requester.name, "requesterAlias", requester.phone,
                "requesterProfilePictureId", requester.profileImageId, "message", r.message, "imageId", null,
                "timestamp", p == null ? r.createdAt : p.createdAt, "status", status(r),
                "cardData", P2pApi.cardData(source), "accountData", P2pApi.accountData(source)));
    }
}

/*
 * Stands in for the REST gateway's subscriptions service, recurringpayments-restapi/api/v3
 * (SubscriptionsServiceImpl, RecurringPaymentService):
 *   GET   users/me/agreements, users/me/agreements/{id}, .../{id}/cancellationterms, .../{id}/oneoffpayments/{pid}
 *   PATCH users/me/agreements/{id}            {notificationsOn} or {status, paymentSourceId, paymentSourceType}
 *   GET   agreements/{id}                      the pending agreement to accept
 *   PATCH agreements/{id}                      {paymentSourceId, paymentSourceType} accepts, {status:"Rejected"} rejects
 *   GET   users/me/payments/{id}[/receipt], users/me/refunds/{id}/receipt, users/me/oneoffpayments/{id}/receipt
 *   POST  users/me/payments/{id}/retry, users/me/oneoffpayments/{id}/confirmation
 *   DELETE users/me/payments/{id}, users/me/oneoffpayments/{id}
 *   GET/PATCH users/me/settings                {recurring:{on}}
 *   GET   activity-restapi/api/v2/activities/subscriptions/{agreementId}   the agreement's payments
 * Accepting an agreement pays its first one-off payment and schedules its next payment; a due or retried payment moves money to the
 * merchant.
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.Agreement;
import backend.state.Model.AgreementStatus;
import backend.state.Model.Merchant;
import backend.state.Model.MerchantKind;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.PaymentStatus;
import backend.state.Model.SourceType;
import backend.state.Model.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

final class SubscriptionsApi extends Feature {

    private static final String V3 = "recurringpayments-restapi/api/v3/";

    /** Lists an agreement's payments as activity items (activity-restapi's subscriptions path). */
    private final ActivityApi activities;

    SubscriptionsApi(Context context) {
        super(context);
        activities = new ActivityApi(context);
    }

    @Override
    void register(Routes r) {
        r.get(V3 + "users/me/agreements", this::agreements)
                .get(V3 + "users/me/agreements/{id}", c -> Reply.ok(agreementJson(own(c, c.param("id")))))
                .patch(V3 + "users/me/agreements/{id}", this::updateAgreement)
                .get(V3 + "users/me/agreements/{id}/cancellationterms", this::cancellationTerms)
                .get(V3 + "users/me/agreements/{id}/oneoffpayments/{pid}", this::oneOff)
                .get(V3 + "agreements/{id}", c -> Reply.ok(agreementJson(own(c, c.param("id")))))
                .patch(V3 + "agreements/{id}", this::acceptOrReject)
                .put(V3 + "agreements/{id}", this::acceptOrReject)
                .get(V3 + "users/me/payments/{id}", c -> Reply.ok(paymentJson(payment(c, c.param("id")))))
                .get(V3 + "users/me/payments/{id}/receipt", c -> Reply.ok(receiptJson(payment(c, c.param("id")), false)))
                .get(V3 + "users/me/refunds/{id}/receipt", c -> Reply.ok(receiptJson(payment(c, c.param("id")), true)))
                .get(V3 + "users/me/oneoffpayments/{id}/receipt", c -> Reply.ok(receiptJson(payment(c, c.param("id")), false)))
                .post(V3 + "users/me/payments/{id}/retry", this::pay)
                .post(V3 + "users/me/oneoffpayments/{id}/confirmation", this::pay)
                .delete(V3 + "users/me/payments/{id}", this::cancelPayment)
                .delete(V3 + "users/me/oneoffpayments/{id}", this::cancelPayment)
                .get(V3 + "users/me/settings", this::settings)
                .patch(V3 + "users/me/settings", this::updateSettings)
                .put(V3 + "users/me/settings", this::updateSettings)
                .get("activity-restapi/api/v2/activities/subscriptions/{id}", this::payments);
    }

    private Agreement own(Call c, String id) {
        User me = user(c);
        Agreement a = store.agreements.get(id);
        if (a == null || !a.userId.equals(me.id)) {
            throw ApiException.notFound("Agreement " + id);
        }
        return a;
    }

    private Payment payment(Call c, String id) {
        User me = user(c);
        Payment p = store.payments.get(id);
        if (p == null || p.kind != PaymentKind.SUBSCRIPTION || !me.id.equals(p.senderId)) {
            throw ApiException.notFound("Subscription payment " + id);
        }
        return p;
    }

    /** The app reads an active agreement as "Accepted" and a cancelled one as "Canceled". */
    private static String status(AgreementStatus s) {
        return switch (s) {
            case ACTIVE -> "Accepted";
            case PENDING -> "Pending";
            case REJECTED -> "Rejected";
            case CANCELLED -> "Canceled";
            case EXPIRED -> "Expired";
        };
    }

    private JsonObject agreementJson(Agreement a) {
        Merchant m = store.merchants.get(a.merchantId);
        PaymentSource s = a.paymentSourceId == null ? null : store.sources.get(a.paymentSourceId);
        JsonObject merchant = merchantJson(m);
        JsonObject plan = Json.obj("amount", a.amount, "currencyCode", a.currency, "frequency", a.frequency,
                "description", a.description, "productName", a.productName);
        return Json.obj("id", a.id, "agreementId", a.id, "externalId", "ext-" + a.id, "status", status(a.status),
                "merchant", merchant, "plan", plan, "pay", Json.obj("amount", a.amount, "currencyCode", a.currency, "frequency", timesAYear(a.frequency),
                        "plan", a.productName, "description", a.description), "merchantName", m.name, "productName", a.productName, "description", a.description,
                "amount", a.amount, "currencyCode", a.currency, "frequency", a.frequency,
                "paymentSourceId", s == null ? null : s.id, "paymentSourceType", s == null ? null : sourceType(s),
                "nextPaymentDate", a.status == AgreementStatus.ACTIVE ? Json.date(a.nextPaymentDate.atStartOfDay(ZoneOffset.UTC).toInstant()) : null,
                "notificationsOn", !"N".equals(store.user(a.userId).settings.get("notify:" + a.id)),
                "notificationManagementDisabled", false,
                "dateCanceled", a.status == AgreementStatus.CANCELLED ? Json.date(LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant()) : null,
                "createdDate", a.createdAt,
                "oneOffPayments", Json.list(oneOffs(a), this::paymentJson),
                "oneOffPay", a.status == AgreementStatus.PENDING && !oneOffs(a).isEmpty() ? oneOffPayJson(oneOffs(a).get(0)) : null);
    }

    /** The app's Merchant; homepage is where a potential merchant's tap leads. */
    private static JsonObject merchantJson(Merchant m) {
        return Json.obj("id", m.id, "name", m.name, "logoUrl", "recurringpayments-restapi/api/merchants/" + m.id + "/logo",
                "country", "DK", "cvr", m.cvr, "homepage", m.homepage, "faq", m.faq);
    }

    /** The app's OneOffPay: what a one-off payment asks for. */
    private static JsonObject oneOffPayJson(Payment p) {
        return Json.obj("amount", p.amount, "currencyCode", p.currency, "description", p.message, "externalId", p.id,
                "invoice", null, "invoiceUrl", null, "invoiceUrlType", null);
    }

    /** The app's agreement "pay" counts the payments a year (AgreementPeriodLabels). */
    private static int timesAYear(String frequency) {
        switch (frequency) {
            case "WEEKLY": return 52;
            case "QUARTERLY": return 4;
            case "YEARLY": return 1;
            default: return 12;
        }
    }

    private List<Payment> oneOffs(Agreement a) {
        List<Payment> list = new ArrayList<>();
        for (Payment p : store.payments.values()) {
            if (a.id.equals(p.relatedId) && "oneoff".equals(p.reference)) {
                list.add(p);
            }
        }
        return list;
    }

    private JsonObject paymentJson(Payment p) {
        Agreement a = store.agreements.get(p.relatedId);
        Merchant m = store.merchants.get(p.merchantId);
        return Json.obj("id", p.id, "paymentId", p.id, "agreementId", p.relatedId, "amount", p.amount, "currencyCode", p.currency,
                "description", p.message, "status", p.status.name().charAt(0) + p.status.name().substring(1).toLowerCase(),
                "dueDate", p.dueDate == null ? Json.date(p.createdAt) : p.dueDate.toString(), "merchantName", m.name,
                "frequency", a == null ? null : a.frequency, "plan", a == null ? null : a.productName, "isOneOff", "oneoff".equals(p.reference), "externalId", a == null ? null : "ext-" + a.id,
                "paymentSourceId", p.senderSourceId);
    }

    /**
     * A receipt as SubscriptionsReceiptResponse reads it: type Payment, OneOffPayment or Refund, status Success,
     * Pending or Failed, the agreement's merchant and plan, and the card or the account it was paid with.
     */
    private JsonObject receiptJson(Payment p, boolean refund) {
        Merchant m = store.merchants.get(p.merchantId);
        PaymentSource s = store.sources.get(p.senderSourceId);
        Agreement a = p.relatedId == null ? null : store.agreements.get(p.relatedId);
        boolean account = s != null && s.type == SourceType.ACCOUNT;
        String status = switch (p.status) {
            case COMPLETED, REVERSED -> "Success";
            case FAILED, CANCELLED -> "Failed";
            default -> "Pending";
        };
        return Json.obj("transactionId", p.id, "agreementId", p.relatedId, "title", p.message, "amount", p.amount,
                "receiverName", m.name, "logoUrl", "recurringpayments-restapi/api/merchants/" + m.id + "/logo",
                "date", p.createdAt, "status", status,
                "type", refund ? "Refund" : "oneoff".equals(p.reference) ? "OneOffPayment" : "Payment",
                "planName", a == null ? null : a.productName, "planDescription", a == null ? null : a.description,
                "invoice", null, "invoiceUrl", null, "invoiceUrlType", null, "externalId", p.id, "isA2APayment", account,
                "card", s == null || account ? null : Json.obj("maskedCardNumber", s.maskedNumber, "cardType", s.cardType),
                "account", account ? Json.obj("name", s.name, "number", s.accountNumber, "bankIdentifier", s.regNo) : null);
    }

    private Reply agreements(Call c) {
        User me = user(c);
        JsonArray list = new JsonArray();
        for (Agreement a : store.agreements.values()) {
            if (a.userId.equals(me.id) && a.status != AgreementStatus.PENDING && a.status != AgreementStatus.REJECTED) {
                list.add(agreementJson(a));
            }
        }
        JsonArray potential = new JsonArray();
        for (Merchant m : store.merchants.values()) {
            if (m.kind == MerchantKind.SUBSCRIPTION && store.agreements.values().stream().noneMatch(a -> a.userId.equals(me.id) && a.merchantId.equals(m.id))) {
                potential.add(merchantJson(m));
            }
        }
        return Reply.ok(Json.obj("agreements", list, "potentialMerchants", potential));
    }

    private Reply updateAgreement(Call c) {
        Agreement a = own(c, c.param("id"));
        User me = user(c);
        JsonObject body = c.jsonObject();
        Boolean notifications = Json.bool(body, "notificationsOn");
        if (notifications != null) {
            me.settings.put("notify:" + a.id, notifications ? "Y" : "N");
        }
        String sourceId = Json.field(body, "paymentSourceId");
        // A cancellation sends the source fields empty.
        if (sourceId != null && !sourceId.isEmpty()) {
            a.paymentSourceId = store.source(me.id, sourceId).id;
        }
        String status = Json.field(body, "status");
        if (status != null && (status.equalsIgnoreCase("Cancelled") || status.equalsIgnoreCase("Canceled"))) {
            if (a.status != AgreementStatus.ACTIVE) {
                throw ApiException.conflict("409", "Only an active agreement can be cancelled");
            }
            a.status = AgreementStatus.CANCELLED;
            for (Payment p : store.payments.values()) {
                if (a.id.equals(p.relatedId) && p.status == PaymentStatus.FUTURE) {
                    p.status = PaymentStatus.CANCELLED;
                }
            }
        }
        return Reply.noContent();
    }

    /** Only an accepted agreement can end (409 otherwise), and not while a one-off payment waits (90000). */
    private Reply cancellationTerms(Call c) {
        Agreement a = own(c, c.param("id"));
        if (a.status != AgreementStatus.ACTIVE) {
            throw ApiException.conflict("409", "Only an active agreement can be cancelled");
        }
        boolean oneOffWaits = oneOffs(a).stream().anyMatch(p -> p.status == PaymentStatus.PENDING);
        return Reply.ok(Json.obj("canCancel", !oneOffWaits, "denialReason", oneOffWaits
                ? Json.obj("errorCode", "90000", "errorMessage", "Pay or decline the waiting one-off payment first") : null));
    }

    private Reply oneOff(Call c) {
        Agreement a = own(c, c.param("id"));
        Payment p = payment(c, c.param("pid"));
        if (!a.id.equals(p.relatedId)) {
            throw ApiException.notFound("One-off payment " + c.param("pid"));
        }
        return Reply.ok(Json.obj("id", p.id, "merchant", merchantJson(store.merchants.get(p.merchantId)), "oneOffPay", oneOffPayJson(p),
                "redirectUrl", null));
    }

    /** Accept ({paymentSourceId, paymentSourceType}) or reject ({status: "Rejected"}) a pending agreement. */
    private Reply acceptOrReject(Call c) {
        Agreement a = own(c, c.param("id"));
        User me = user(c);
        if (a.status != AgreementStatus.PENDING) {
            throw ApiException.conflict("409", "The agreement is " + status(a.status).toLowerCase());
        }
        JsonObject body = c.jsonObject();
        String status = Json.field(body, "status");
        if (status != null && status.equalsIgnoreCase("Rejected")) {
            a.status = AgreementStatus.REJECTED;
            return Reply.noContent();
        }
        String sourceId = Json.field(body, "paymentSourceId");
        a.paymentSourceId = (sourceId == null ? store.defaultSource(me.id) : store.source(me.id, sourceId)).id;
        List<Payment> oneOffs = oneOffs(a);
        if (!oneOffs.isEmpty() && oneOffs.get(0).status == PaymentStatus.PENDING) { // its oneOffPay is paid on accepting
            settle(me, oneOffs.get(0), a.paymentSourceId);
        }
        a.status = AgreementStatus.ACTIVE;
        Payment next = new Payment();
        next.id = store.newId("sub");
        next.kind = PaymentKind.SUBSCRIPTION;
        next.status = PaymentStatus.FUTURE;
        next.senderId = me.id;
        next.senderSourceId = a.paymentSourceId;
        next.merchantId = a.merchantId;
        next.amount = a.amount;
        next.message = a.productName;
        next.relatedId = a.id;
        next.dueDate = a.nextPaymentDate;
        next.createdAt = store.now();
        store.payments.put(next.id, next);
        a.paymentIds.add(next.id);
        return Reply.noContent();
    }

    /** Retry a failed payment or confirm a one-off: the money moves now. */
    private Reply pay(Call c) {
        Payment p = payment(c, c.param("id"));
        User me = user(c);
        if (p.status != PaymentStatus.FAILED && p.status != PaymentStatus.PENDING && p.status != PaymentStatus.FUTURE) {
            throw ApiException.conflict("409", "The payment is " + p.status.name().toLowerCase());
        }
        String sourceId = Json.field(c.jsonObject(), "paymentSourceId");
        settle(me, p, sourceId == null ? p.senderSourceId : sourceId);
        return Reply.noContent();
    }

    private void settle(User me, Payment p, String sourceId) {
        Payment done = store.pay(PaymentKind.SUBSCRIPTION, me.id, sourceId, null, p.merchantId, p.amount, p.currency, p.message);
        store.payments.remove(done.id);
        p.senderSourceId = done.senderSourceId;
        p.createdAt = done.createdAt;
        p.status = PaymentStatus.COMPLETED;
    }

    private Reply cancelPayment(Call c) {
        Payment p = payment(c, c.param("id"));
        if (p.status != PaymentStatus.FUTURE && p.status != PaymentStatus.PENDING && p.status != PaymentStatus.FAILED) {
            throw ApiException.conflict("409", "The payment cannot be cancelled");
        }
        p.status = PaymentStatus.CANCELLED;
        return Reply.noContent();
    }

    private Reply settings(Call c) {
        User me = user(c);
        return Reply.ok(Json.obj("recurring", Json.obj("on", !"N".equals(me.settings.get("recurring")))));
    }

    private Reply updateSettings(Call c) {
        User me = user(c);
        JsonObject recurring = Json.objAt(c.jsonObject(), "recurring");
        Boolean on = recurring == null ? null : Json.bool(recurring, "on");
        me.settings.put("recurring", on != null && on ? "Y" : "N");
        return Reply.noContent();
    }

    private Reply payments(Call c) {
        Agreement a = own(c, c.param("id"));
        User me = user(c);
        JsonArray list = new JsonArray();
        JsonArray pending = new JsonArray();
        JsonArray history = new JsonArray();
        JsonArray future = new JsonArray();
        for (Payment p : store.payments.values()) {
            if (a.id.equals(p.relatedId)) {
                list.add(paymentJson(p));
                JsonObject item = activities.fromPayment(me, p).json;
                (p.status == PaymentStatus.FUTURE ? future : p.status == PaymentStatus.PENDING ? pending : history).add(item);
            }
        }
        return Reply.ok(Json.obj("payments", list, "agreementId", a.id, "pendingActivities", pending,
                "historyActivities", history, "futureActivities", future, "pagingState", null));
    }
}

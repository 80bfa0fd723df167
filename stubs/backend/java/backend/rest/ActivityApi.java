/*
 * Stands in for the REST gateway's activity service and contact suggestions:
 *   activity-restapi/api/v2/activities/all|history|search|export|pendingcount|group[/{id}]
 *       ActivityListServiceImpl, PendingActivitiesServiceImpl, SubActivityServiceImpl
 *   activity-restapi/api/v1/suggestions, mobilepay-contacts-restapi/api/v1/suggestions|nearbyshops
 *       ContactsServiceImpl, ShopsNearbyServiceImpl
 * The list is computed from the state: payments sent and received, requests, invoices,
 * agreements, gifts and money gifts of the user. Each item carries the action requests the app's
 * activity list dispatches (url "mobilepay://<product>/<ACTION>?<ids>", read by ActionRequest's
 * product/action/queryList).
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.Agreement;
import backend.state.Model.AgreementStatus;
import backend.state.Model.Gift;
import backend.state.Model.GiftStatus;
import backend.state.Model.Invoice;
import backend.state.Model.InvoiceStatus;
import backend.state.Model.Merchant;
import backend.state.Model.MoneyGift;
import backend.state.Model.MoneyGiftStatus;
import backend.state.Model.MoneyRequest;
import backend.state.Model.OnlinePayment;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentStatus;
import backend.state.Model.RequestStatus;
import backend.state.Model.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ActivityApi extends Feature {

    private static final int PAGE = 25;

    ActivityApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        String a = "activity-restapi/api/v2/activities/";
        r.get(a + "all", this::all)
                .get(a + "history", this::history)
                .get(a + "search", this::search)
                .get(a + "export", this::export)
                .get(a + "pendingcount", c -> Reply.ok(Json.obj("count", pending(user(c)).size())))
                .get(a + "group", this::group)
                .get(a + "group/{activityId}", this::group)
                .get("activity-restapi/api/v1/suggestions", this::suggestions)
                .get("mobilepay-contacts-restapi/api/v1/suggestions", this::suggestions)
                .get("mobilepay-contacts-restapi/api/v1/nearbyshops", this::nearbyShops);
    }

    // --- the list ------------------------------------------------------------------------------

    /** One list item (ActivityResponse): what happened, with whom, for how much, and what can be opened. */
    static final class Item {
        final JsonObject json;
        final Instant date;
        final String searchText;

        Item(JsonObject json, Instant date, String searchText) {
            this.json = json;
            this.date = date;
            this.searchText = searchText.toLowerCase();
        }
    }

    private static JsonObject action(String type, String title, String product, String action, Map<String, String> query) {
        StringBuilder url = new StringBuilder("mobilepay://").append(product.toLowerCase()).append('/').append(action);
        String sep = "?";
        for (Map.Entry<String, String> q : query.entrySet()) {
            url.append(sep).append(q.getKey()).append('=').append(java.net.URLEncoder.encode(q.getValue() == null ? "" : q.getValue(),
                    StandardCharsets.UTF_8));
            sep = "&";
        }
        return Json.obj("type", type, "title", title, "metadata", null, "request", Json.obj("type", "Navigate", "url", url.toString()));
    }

    private static Map<String, String> q(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private JsonObject item(String id, String type, String product, String state, String title, String heading, String body,
                            Instant date, BigDecimal signedAmount, String currency, String counterpartName, String imageUrl,
                            boolean business, JsonArray actions) {
        return Json.obj(
                "id", id,
                "type", type,
                "product", product,
                "state", state,
                "title", title,
                "heading", heading,
                "body", body,
                "date", date,
                "paymentInfo", signedAmount == null ? null : Json.obj("amount", signedAmount, "currency", currency),
                "profiles", imageUrl == null ? null : Json.arr(Json.obj("imageUrl", imageUrl, "type", business ? "Business" : "Personal",
                        "fullName", counterpartName)),
                "legacyData", null,
                "actions", actions);
    }

    Item fromPayment(User me, Payment p) {
        boolean sent = me.id.equals(p.senderId);
        User other = store.user(sent ? p.receiverId : p.senderId);
        Merchant m = p.merchantId == null ? null : store.merchants.get(p.merchantId);
        String name = other != null ? other.name : m != null ? m.name : "";
        BigDecimal signed = sent ? p.amount.negate() : p.amount;
        String state = p.status == PaymentStatus.FAILED || p.status == PaymentStatus.CANCELLED ? "Failure"
                : p.status == PaymentStatus.FUTURE ? "Future" : p.status == PaymentStatus.RESERVED || p.status == PaymentStatus.PENDING ? "Pending" : "Success";
        String product;
        JsonObject open;
        switch (p.kind) {
            case P2P, REQUEST -> {
                product = "P2P";
                if (p.kind == PaymentKind.REQUEST && p.relatedId != null) {
                    open = action("Details", "Receipt", product, sent ? "OPEN_REQUEST_PAYER_RECEIPT" : "OPEN_REQUEST_REQUESTER_RECEIPT",
                            q("requestId", p.relatedId));
                } else {
                    open = action("Details", "Receipt", product, sent ? "OPEN_PAYMENT_SENDER_RECEIPT" : "OPEN_PAYMENT_RECEIVER_RECEIPT",
                            q("paymentId", p.id));
                }
            }
            case REVERSAL -> {
                product = "P2P";
                open = action("Details", "Receipt", product, "OPEN_PAYMENT_REVERSAL_RECEIPT", q("paymentId", p.id));
            }
            case POS -> {
                product = "POS";
                open = action("Details", "Receipt", product, "OPEN_RECEIPT", q("payment_id", p.id));
            }
            case ONLINE -> {
                // The receipt is the web shop's order's (OnlineApi): its payment id and request id.
                product = "ONLINE";
                String[] order = store.onlinePayments.values().stream().filter(o -> p.id.equals(o.paymentId))
                        .map(o -> new String[]{o.id, o.requestId}).findFirst().orElse(new String[]{p.id, p.id});
                open = action("Details", "Receipt", product, "OPEN_RECEIPT", q("payment_id", order[0], "request_id", order[1]));
            }
            case MYSHOP -> {
                product = "MYSHOP";
                open = action("Details", "Receipt", product, "OPEN_RECEIPT", q("payment_id", p.id));
            }
            case APPSWITCH -> {
                // A mainframe payment: its key and type (AP; subtype KR while reserved), read as a Payment.
                product = "APPSWITCH_MAINFRAME";
                open = action("Details", "Receipt", product, "OPEN_RECEIPT",
                        q("PayKey", p.id, "PayType", "AP", "PaySubType", p.status == PaymentStatus.RESERVED ? "KR" : ""));
            }
            case INVOICE -> {
                product = "INVOICE";
                open = action("Details", "Receipt", product, "OPEN_RECEIPT", q("invoiceId", p.relatedId));
            }
            case SUBSCRIPTION -> {
                product = "SUBSCRIPTIONS";
                open = action("Details", "Receipt", product, "OPEN_RECEIPT", q("payment_id", p.id));
            }
            case GIFT -> {
                product = "GIFTS";
                open = action("Details", "Receipt", product, p.status == PaymentStatus.REVERSED ? "OPEN_REFUNDED_RECEIPT" : "OPEN_RECEIPT", q("gift_id", p.relatedId));
            }
            case MONEY_GIFT, MONEY_GIFT_PAYOUT -> {
                product = "MONEYGIFTS";
                open = action("Details", "Receipt", product, "PAYOUT_RECEIPT", q("moneyGiftId", p.relatedId, "payment_id", p.id));
            }
            case BOX_IN, BOX_OUT -> {
                product = "OCCASIONS";
                open = action("Details", "Receipt", product, p.kind == PaymentKind.BOX_IN ? "OPEN_RECEIPT" : "OPEN_PAYOUT_MOBILEPAYUSER_RECEIPT",
                        q("eTransactionId", p.id));
            }
            default -> {
                product = "ACTIVITIES";
                open = action("Details", "Receipt", product, "OPEN_RECEIPT", q("payment_id", p.id));
            }
        }
        String heading = name;
        String body = p.message != null && !p.message.isEmpty() ? p.message
                : p.kind == PaymentKind.REVERSAL ? "Sent back" : sent ? "Paid" : "Received";
        JsonArray actions = Json.arr(open);
        String image = other != null ? profileImageUrl(other) : m != null ? logoUrl(m) : null;
        return new Item(item(p.id, "Payment", product, state, name, heading, body, p.createdAt, signed, p.currency, name, image,
                m != null, actions), p.createdAt, name + " " + (p.message == null ? "" : p.message) + " " + p.amount.toPlainString());
    }

    /** The pending items: requests to pay or waiting, invoices, agreements to accept, gifts and money gifts to open, online payments. */
    private List<Item> pending(User me) {
        List<Item> list = new ArrayList<>();
        Map<String, List<MoneyRequest>> groups = new LinkedHashMap<>();
        for (MoneyRequest r : store.requestsOf(me.id)) {
            if (me.id.equals(r.requesterId) && r.groupId != null) {
                groups.computeIfAbsent(r.groupId, k -> new ArrayList<>()).add(r);
            }
        }
        groups.values().removeIf(g -> g.size() < 2 || g.stream().noneMatch(r -> r.status == RequestStatus.PENDING));
        for (List<MoneyRequest> g : groups.values()) {
            list.add(groupRow(g));
        }
        for (MoneyRequest r : store.requestsOf(me.id)) {
            if (r.status != RequestStatus.PENDING || (me.id.equals(r.requesterId) && groups.containsKey(r.groupId))) {
                continue;
            }
            boolean payer = me.id.equals(r.payerId);
            User other = store.user(payer ? r.requesterId : r.payerId);
            String name = other != null ? other.name : r.payerName;
            JsonArray actions = payer
                    ? Json.arr(action("Details", "Open", "P2P", "OPEN_REQUEST_PAYMENT_CONFIRM", q("requestId", r.id)),
                    action("Primary", "Pay", "P2P", "OPEN_REQUEST_PAYMENT_CONFIRM", q("requestId", r.id)),
                    action("Secondary", "Decline", "P2P", "REQUEST_REJECT", q("requestId", r.id, "requesterName", name,
                            "amount", r.amount.toPlainString())))
                    : Json.arr(action("Details", "Open", "P2P", "OPEN_REQUEST_REQUESTER_RECEIPT", q("requestId", r.id)),
                    action("Primary", "Cancel request", "P2P", "REQUEST_CANCEL", q("requestId", r.id, "payerName", name,
                            "amount", r.amount.toPlainString())));
            list.add(new Item(item(r.id, "Payment", "P2P", "Pending", payer ? name + " requests money" : "You requested money",
                    name, r.message, r.createdAt, payer ? r.amount.negate() : r.amount, r.currency, name,
                    other == null ? null : profileImageUrl(other), false, actions), r.createdAt, name + " " + r.message));
        }
        for (Invoice i : store.invoices.values()) {
            if (!i.consumerId.equals(me.id) || (i.status != InvoiceStatus.PENDING && i.status != InvoiceStatus.SCHEDULED)) {
                continue;
            }
            Merchant m = store.merchants.get(i.merchantId);
            boolean scheduled = i.status == InvoiceStatus.SCHEDULED;
            JsonArray actions = scheduled
                    ? Json.arr(action("Details", "Open", "INVOICE", "OPEN_FUTURE_PAYMENT", q("invoiceId", i.id)))
                    : Json.arr(action("Details", "Open", "INVOICE", "OPEN_PENDING_INVOICE", q("invoiceId", i.id)),
                    action("Primary", "Pay", "INVOICE", "OPEN_PENDING_INVOICE", q("invoiceId", i.id)),
                    action("Secondary", "Reject", "INVOICE", "REJECT", q("invoiceId", i.id, "merchantName", m.name,
                            "amount", i.amount.toPlainString())));
            list.add(new Item(item(i.id, "Payment", "INVOICE", scheduled ? "Future" : "Pending", "Invoice from " + m.name, m.name,
                    i.description + " - due " + i.dueDate, i.createdAt, i.amount.negate(), i.currency, m.name, logoUrl(m), true, actions),
                    i.createdAt, m.name + " " + i.description));
        }
        for (Agreement a : store.agreements.values()) {
            if (!a.userId.equals(me.id) || a.status != AgreementStatus.PENDING) {
                continue;
            }
            Merchant m = store.merchants.get(a.merchantId);
            // The new-agreement flow the consent opens signs or rejects it (the app's SUBSCRIPTIONS REJECT is a payment's).
            JsonArray actions = Json.arr(action("Details", "Open", "SUBSCRIPTIONS", "OPEN_CONSENT", q("agreement_id", a.id)),
                    action("Primary", "Accept", "SUBSCRIPTIONS", "OPEN_CONSENT", q("agreement_id", a.id)));
            list.add(new Item(item(a.id, "Consent", "SUBSCRIPTIONS", "Pending", m.name + " asks for an agreement", m.name,
                    a.productName, a.createdAt, a.amount.negate(), a.currency, m.name, logoUrl(m), true, actions), a.createdAt,
                    m.name + " " + a.productName));
        }
        for (Payment p : store.paymentsOf(me.id)) {
            if (p.kind == PaymentKind.SUBSCRIPTION && p.status == PaymentStatus.FAILED && me.id.equals(p.senderId)) {
                Merchant m = store.merchants.get(p.merchantId);
                // The retry screen (the app's SUBSCRIPTIONS OPEN_CONFIRMATION) pays it from the source chosen there.
                JsonArray actions = Json.arr(action("Details", "Open", "SUBSCRIPTIONS", "OPEN_CONFIRMATION", q("payment_id", p.id)),
                        action("Primary", "Retry", "SUBSCRIPTIONS", "OPEN_CONFIRMATION", q("payment_id", p.id)));
                list.add(new Item(item(p.id, "Payment", "SUBSCRIPTIONS", "Pending", "Payment to " + m.name + " failed", m.name,
                        p.message, p.createdAt, p.amount.negate(), p.currency, m.name, logoUrl(m), true, actions), p.createdAt,
                        m.name + " " + p.message));
            }
        }
        for (Gift g : store.gifts.values()) {
            if (me.id.equals(g.receiverId) && g.status == GiftStatus.DELIVERED) {
                User from = store.user(g.senderId);
                JsonArray actions = Json.arr(action("Details", "Open", "GIFTS", "OPEN_RECEIPT", q("gift_id", g.id)));
                list.add(new Item(item(g.id, "Payment", "GIFTS", "Pending", from.name + " sent you a gift", from.name, g.message,
                        g.deliveryAt, g.amount, g.currency, from.name, profileImageUrl(from), false, actions), g.deliveryAt, from.name + " gift"));
            }
        }
        for (MoneyGift mg : store.moneyGifts.values()) {
            if (me.id.equals(mg.receiverId) && mg.status == MoneyGiftStatus.RECEIVED) {
                User from = store.user(mg.senderId);
                JsonArray actions = Json.arr(action("Details", "Open", "MONEYGIFTS", "OPEN_RECEIPT", q("moneyGiftId", mg.id)));
                list.add(new Item(item(mg.id, "Payment", "MONEYGIFTS", "Pending", from.name + " sent you a money gift", from.name,
                        mg.message, mg.createdAt, mg.amount, mg.currency, from.name, profileImageUrl(from), false, actions),
                        mg.createdAt, from.name + " money gift"));
            }
        }
        for (OnlinePayment o : store.onlinePayments.values()) {
            if (o.userId.equals(me.id) && o.status.equals("PENDING")) {
                Merchant m = store.merchants.get(o.merchantId);
                JsonArray actions = Json.arr(action("Details", "Open", "ONLINE", "OPEN_CONFIRMATION", q("payment_id", o.id, "request_id", o.requestId)),
                        action("Primary", "Pay", "ONLINE", "OPEN_CONFIRMATION", q("payment_id", o.id, "request_id", o.requestId)),
                        action("Secondary", "Reject", "ONLINE", "REJECT", q("payment_id", o.id, "request_id", o.requestId)));
                list.add(new Item(item(o.id, "Payment", "ONLINE", "Pending", "Pay " + m.name, m.name, "Order " + o.orderId,
                        o.createdAt, o.amount.negate(), o.currency, m.name, logoUrl(m), true, actions), o.createdAt, m.name));
            }
        }
        list.sort(Comparator.comparing((Item i) -> i.date).reversed());
        return list;
    }

    /**
     * A request sent to several people at once, as one row of type Group: its action opens the group's requests
     * (OPEN_GROUP_REQUEST with the group as PayKey, read as a mainframe Payment; activities/group?payKey= lists them).
     */
    private Item groupRow(List<MoneyRequest> group) {
        MoneyRequest first = group.get(0);
        BigDecimal total = group.stream().map(r -> r.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
        long paid = group.stream().filter(r -> r.status == RequestStatus.PAID).count();
        String names = String.join(", ", group.stream().map(r -> store.user(r.payerId) != null ? store.user(r.payerId).name : r.payerName).toList());
        JsonArray actions = Json.arr(action("Details", "Open", "P2P_MAINFRAME", "OPEN_GROUP_REQUEST",
                q("PayKey", first.groupId, "PayType", "GR", "PayAmount", total.toPlainString(), "PayCurrency", first.currency)));
        return new Item(item(first.groupId, "Group", "P2P", "Pending", "You requested money from " + group.size() + " people",
                names, paid + " of " + group.size() + " paid", first.createdAt, total, first.currency, names, null, false, actions),
                first.createdAt, names + " " + (first.message == null ? "" : first.message));
    }

    private List<Item> history(User me) {
        List<Item> list = new ArrayList<>();
        for (Payment p : store.paymentsOf(me.id)) {
            if (p.status != PaymentStatus.PENDING) { // one waiting for the user is not done: its agreement's row offers it
                list.add(fromPayment(me, p));
            }
        }
        return list;
    }

    private static JsonArray page(List<Item> items, int from) {
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + PAGE); i++) {
            a.add(items.get(i).json);
        }
        return a;
    }

    private static String next(List<Item> items, int from) {
        // The last page's token is empty: history and search read it as a non-null String (CompletedActivitiesResponse).
        return from + PAGE < items.size() ? String.valueOf(from + PAGE) : "";
    }

    private static int offset(String pagingState) {
        try {
            return pagingState == null || pagingState.isEmpty() ? 0 : Math.max(0, Integer.parseInt(pagingState));
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("400", "Unknown paging state");
        }
    }

    private Reply all(Call c) {
        User me = user(c);
        List<Item> history = history(me);
        return Reply.ok(Json.obj("pendingActivities", Json.list(pending(me), i -> i.json),
                "historyActivities", page(history, 0), "pagingState", next(history, 0)));
    }

    private Reply history(Call c) {
        User me = user(c);
        List<Item> history = history(me);
        int from = offset(c.query("pagingState"));
        return Reply.ok(Json.obj("activities", page(history, from), "pagingState", next(history, from)));
    }

    private Reply search(Call c) {
        User me = user(c);
        String term = c.query("searchTerm", "").toLowerCase().trim();
        List<Item> found = new ArrayList<>();
        for (Item i : history(me)) {
            if (term.isEmpty() || i.searchText.contains(term)) {
                found.add(i);
            }
        }
        int from = offset(c.query("pagingState"));
        return Reply.ok(Json.obj("activities", page(found, from), "pagingState", next(found, from)));
    }

    /** A CSV of the user's payments, sent as a file (FileDataModelHelper reads the headers). */
    private Reply export(Call c) {
        User me = user(c);
        StringBuilder csv = new StringBuilder("date;counterpart;message;amount;currency\n");
        for (Payment p : store.paymentsOf(me.id)) {
            if (p.status == PaymentStatus.PENDING) {
                continue;
            }
            boolean sent = me.id.equals(p.senderId);
            csv.append(Json.date(p.createdAt)).append(';')
                    .append(store.displayName(sent ? p.receiverId : p.senderId, p.merchantId)).append(';')
                    .append(p.message == null ? "" : p.message.replace(';', ',')).append(';')
                    .append((sent ? p.amount.negate() : p.amount).toPlainString()).append(';')
                    .append(p.currency).append('\n');
        }
        String name = "activities-" + java.time.LocalDate.now(ZoneOffset.UTC) + ".csv";
        return Reply.bytes("text/csv", csv.toString().getBytes(StandardCharsets.UTF_8))
                .header("Content-Disposition", "attachment; filename=\"" + name + "\"");
    }

    /** The payments of one group: a request group (payKey) or an activity's group. */
    private Reply group(Call c) {
        User me = user(c);
        String groupId = c.param("activityId") != null ? c.param("activityId") : c.query("payKey");
        List<Item> items = new ArrayList<>();
        for (MoneyRequest r : store.requests.values()) {
            if (groupId != null && (groupId.equals(r.groupId) || groupId.equals(r.id)) && me.id.equals(r.requesterId)) {
                User payer = store.user(r.payerId);
                String name = payer != null ? payer.name : r.payerName;
                String state = r.status == RequestStatus.PAID ? "Success" : r.status == RequestStatus.PENDING ? "Pending" : "Failure";
                JsonArray actions = r.status == RequestStatus.PENDING
                        ? Json.arr(action("Details", "Open", "P2P", "OPEN_REQUEST_REQUESTER_RECEIPT", q("requestId", r.id)),
                        action("Primary", "Cancel request", "P2P", "REQUEST_CANCEL", q("requestId", r.id, "payerName", name,
                                "amount", r.amount.toPlainString())))
                        : Json.arr(action("Details", "Open", "P2P", "OPEN_REQUEST_REQUESTER_RECEIPT", q("requestId", r.id)));
                items.add(new Item(item(r.id, "Payment", "P2P", state, name, name, r.message, r.createdAt, r.amount, r.currency, name,
                        payer == null ? null : profileImageUrl(payer), false, actions), r.createdAt, name));
            }
        }
        if (items.isEmpty()) {
            throw ApiException.notFound("Group " + groupId);
        }
        return Reply.ok(Json.obj("activities", Json.list(items, i -> i.json)));
    }

    // --- contacts ------------------------------------------------------------------------------

    /** The people and shops the user paid most recently. */
    private Reply suggestions(Call c) {
        User me = user(c);
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (Payment p : store.paymentsOf(me.id)) {
            if (!me.id.equals(p.senderId)) {
                continue;
            }
            User u = store.user(p.receiverId);
            Merchant m = p.merchantId == null ? null : store.merchants.get(p.merchantId);
            if (u != null && !seen.containsKey(u.id)) {
                seen.put(u.id, Json.obj("id", u.id, "name", u.name, "imageUrl", profileImageUrl(u) == null ? "" : profileImageUrl(u),
                        "product", "P2P", "alias", u.phone));
            } else if (m != null && m.kind == backend.state.Model.MerchantKind.MYSHOP && !seen.containsKey(m.id)) {
                seen.put(m.id, Json.obj("id", m.id, "name", m.name, "imageUrl", logoUrl(m), "product", "MyShop", "alias", m.number));
            }
        }
        return Reply.ok(Json.obj("suggestions", Json.list(new ArrayList<>(seen.values()), x -> x)));
    }

    private Reply nearbyShops(Call c) {
        user(c);
        double lat = Double.parseDouble(c.query("GpsLatitude", "55.6761"));
        double lon = Double.parseDouble(c.query("GpsLongitude", "12.5683"));
        List<JsonObject> shops = new ArrayList<>();
        for (Merchant m : store.merchants.values()) {
            if (m.latitude == 0 && m.longitude == 0) {
                continue;
            }
            double dLat = Math.toRadians(m.latitude - lat);
            double dLon = Math.toRadians(m.longitude - lon);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(m.latitude))
                    * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            int meters = (int) Math.round(6_371_000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
            if (meters <= 5000) {
                shops.add(Json.obj("name", m.name, "distance", meters, "alias", m.number));
            }
        }
        shops.sort(Comparator.comparingInt(o -> o.get("distance").getAsInt()));
        return Reply.ok(Json.list(shops, x -> x));
    }
}

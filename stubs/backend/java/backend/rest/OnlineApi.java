/*
 * Stands in for the REST gateway's web-shop payment and delivery services:
 *   cardpassthrough-restapi/api/v1/retail/payments/{pid}[/redirecturl|/requests[/{rid}[/accept|/reject|/addresses|/receipt]]]
 *       OnlinePaymentServiceImpl: a web shop's payment the user accepts with a card (money moves) or rejects
 *   cardpassthrough-restapi/api/v1/users/me          OnlineUserServiceImpl, OnlineStatusRepositoryImpl {cardPassthroughActivated}
 *   delivery-restapi/api/v1/users/me[/addresses[/{id}]]   DeliveryServiceImpl (the user's delivery addresses)
 *   threedsecure/{id}   a plain stand-in for the card issuer's 3-D Secure page that OnlineThreeDSecureFragment
 *       opens: it names the shop, amount and card; the holder approves or declines, and the page hands back
 *       to the app's bridge (Android.on3dsDone), whose screen then reads the outcome from the request's status
 * A card payment above 500 DKK asks for 3-D Secure: the money moves once the holder approves on that page.
 * Codes: 1070 online shopping not activated, 1080/1010 payment expired, 1020/1060 authorisation in
 * progress, 1030/1061 already finished, 2010 the holder declined the 3-D Secure check (try another card).
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.Address;
import backend.state.Model.Merchant;
import backend.state.Model.OnlinePayment;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

final class OnlineApi extends Feature {

    private static final String PAY = "cardpassthrough-restapi/api/v1/retail/payments/";
    private static final Duration EXPIRES = Duration.ofDays(2);
    private static final BigDecimal THREE_D_SECURE_ABOVE = new BigDecimal("500.00");

    OnlineApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        r.get(PAY + "{pid}", this::details)
                .get(PAY + "{pid}/redirecturl", this::redirectUrl)
                .post(PAY + "{pid}/requests", this::createRequest)
                .get(PAY + "{pid}/requests/{rid}", this::status)
                .put(PAY + "{pid}/requests/{rid}/addresses", this::setAddresses)
                .put(PAY + "{pid}/requests/{rid}/accept", this::accept)
                .put(PAY + "{pid}/requests/{rid}/reject", this::reject)
                .get(PAY + "{pid}/requests/{rid}/receipt", this::receipt)
                .get("threedsecure/{id}", this::threeDSecurePage)
                .post("threedsecure/{id}", this::threeDSecureAnswer)
                .get("cardpassthrough-restapi/api/v1/users/me", c -> Reply.ok(Json.obj("cardPassthroughActivated", user(c).onlineEnabled)))
                .patch("cardpassthrough-restapi/api/v1/users/me", this::activate)
                .get("delivery-restapi/api/v1/users/me", this::deliveryData)
                .patch("delivery-restapi/api/v1/users/me", this::updateDeliveryData)
                .post("delivery-restapi/api/v1/users/me/addresses", this::createAddress)
                .put("delivery-restapi/api/v1/users/me/addresses/{id}", this::saveAddress)
                .delete("delivery-restapi/api/v1/users/me/addresses/{id}", this::deleteAddress);
    }

    private OnlinePayment payment(Call c) {
        User me = user(c);
        OnlinePayment o = store.onlinePayments.get(c.param("pid"));
        if (o == null || !o.userId.equals(me.id)) {
            throw ApiException.notFound("Online payment " + c.param("pid"));
        }
        if (o.status.equals("PENDING") && o.createdAt.plus(EXPIRES).isBefore(store.now())) {
            o.status = "EXPIRED";
        }
        return o;
    }

    private OnlinePayment request(Call c) {
        OnlinePayment o = payment(c);
        if (o.requestId == null || !o.requestId.equals(c.param("rid"))) {
            throw ApiException.notFound("Request " + c.param("rid"));
        }
        return o;
    }

    private Reply details(Call c) {
        User me = user(c);
        OnlinePayment o = payment(c);
        if (!me.onlineEnabled) {
            throw ApiException.badRequest("1070", "Online shopping is not activated");
        }
        if (o.status.equals("EXPIRED")) {
            throw ApiException.badRequest("1080", "The payment has expired");
        }
        Merchant m = store.merchants.get(o.merchantId);
        return Reply.ok(Json.obj("paymentId", o.id, "merchantId", m.id, "merchantName", m.name, "merchantLogoUrl", logoUrl(m),
                "amount", o.amount, "currencyCode", o.currency, "orderId", o.orderId, "status", o.status,
                "expiresAt", o.createdAt.plus(EXPIRES), "requestId", o.requestId, "isCheckoutFlow", o.checkout,
                "deliveryAddressAllowed", o.deliveryAddressAllowed, "deliveryAddressDisallowedReasonCode", o.deliveryAddressDisallowedReasonCode,
                "redirectUrl", "http://localhost/shop/" + m.number + "/orders/" + o.orderId));
    }

    private Reply redirectUrl(Call c) {
        OnlinePayment o = payment(c);
        Merchant m = store.merchants.get(o.merchantId);
        return Reply.ok(Json.obj("customerRedirectUrl", "http://localhost/shop/" + m.number + "/orders/" + o.orderId + "?status=" + o.status));
    }

    private Reply createRequest(Call c) {
        OnlinePayment o = payment(c);
        switch (o.status) {
            case "EXPIRED" -> throw ApiException.badRequest("1010", "The payment has expired");
            case "ACCEPTED", "REJECTED" -> throw ApiException.badRequest("1030", "The payment is finished");
            default -> {
            }
        }
        if (o.requestId == null) {
            o.requestId = store.newId("oreq");
        }
        return Reply.ok(Json.obj("requestId", o.requestId, "paymentId", o.id));
    }

    private Reply status(Call c) {
        OnlinePayment o = request(c);
        String status = switch (o.status) {
            case "ACCEPTED" -> "Completed";
            case "REJECTED" -> "Rejected";
            case "EXPIRED" -> "Expired";
            case "THREE_D_SECURE" -> "3DS required";
            default -> "Pending";
        };
        if (o.declineCode != null) {
            throw ApiException.badRequest(o.declineCode, "The card holder declined the payment");
        }
        String redirectUrl = o.status.equals("ACCEPTED") ? "http://localhost/shop/" + store.merchants.get(o.merchantId).number
                + "/orders/" + o.orderId + "?status=ACCEPTED" : null;
        return Reply.ok(Json.obj("status", status, "paymentId", o.id, "requestId", o.requestId, "transactionId", o.paymentId,
                "redirectUrl", redirectUrl, "threeDSecureUrl", o.status.equals("THREE_D_SECURE") ? threeDSecureUrl(c, o) : null));
    }

    private static String threeDSecureUrl(Call c, OnlinePayment o) {
        return "http://" + (c.header("Host") != null ? c.header("Host") : "localhost") + "/threedsecure/" + o.threeDSecureId;
    }

    private Reply setAddresses(Call c) {
        OnlinePayment o = request(c);
        User me = user(c);
        JsonObject body = c.jsonObject();
        String delivery = Json.field(body, "selectedDeliveryAddressId");
        String home = Json.field(body, "selectedHomeAddressId");
        for (String id : new String[] {delivery, home}) {
            if (id != null && me.deliveryAddresses.stream().noneMatch(a -> a.id.equals(id))) {
                throw ApiException.notFound("Address " + id);
            }
        }
        o.addressId = delivery;
        o.homeAddressId = home;
        return Reply.noContent();
    }

    private Reply accept(Call c) {
        OnlinePayment o = request(c);
        User me = user(c);
        if (!o.status.equals("PENDING")) {
            throw ApiException.badRequest(o.status.equals("EXPIRED") ? "1080" : o.status.equals("THREE_D_SECURE") ? "1020" : "1030",
                    "The payment is " + o.status.toLowerCase());
        }
        String cardId = Json.field(c.jsonObject(), "cardId");
        o.declineCode = null;
        if (o.amount.compareTo(THREE_D_SECURE_ABOVE) > 0) {
            o.paymentSourceId = store.source(me.id, cardId).id;
            o.threeDSecureId = store.newId("3ds");
            o.status = "THREE_D_SECURE";
            return Reply.ok(Json.obj("status", "3DS required", "isThreeDSecureRequired", true, "threeDSecureUrl", threeDSecureUrl(c, o)));
        }
        Payment p = pay(o, me.id, cardId);
        return Reply.ok(Json.obj("status", "Completed", "transactionId", p.id, "isThreeDSecureRequired", false,
                "threeDSecureUrl", null, "redirectUrl", "http://localhost/shop/" + store.merchants.get(o.merchantId).number
                        + "/orders/" + o.orderId + "?status=ACCEPTED"));
    }

    private Payment pay(OnlinePayment o, String userId, String cardId) {
        Payment p = store.pay(PaymentKind.ONLINE, userId, cardId, null, o.merchantId, o.amount, o.currency, "Order " + o.orderId);
        p.reference = o.orderId;
        o.paymentId = p.id;
        o.paymentSourceId = p.senderSourceId;
        o.status = "ACCEPTED";
        store.earnPoints(p);
        return p;
    }

    private OnlinePayment threeDSecure(Call c) {
        return store.onlinePayments.values().stream().filter(o -> c.param("id").equals(o.threeDSecureId)).findFirst()
                .orElseThrow(() -> ApiException.notFound("3-D Secure check " + c.param("id")));
    }

    private Reply threeDSecurePage(Call c) {
        OnlinePayment o = threeDSecure(c);
        PaymentSource card = store.sources.get(o.paymentSourceId);
        String html = """
                <!DOCTYPE html><html><head><meta name="viewport" content="width=device-width"><title>3-D Secure</title></head>
                <body><p>%s</p><p>%s %s</p><p>%s</p>
                <button onclick="answer(true)">Approve</button> <button onclick="answer(false)">Decline</button>
                <script>
                function answer(approved) {
                  fetch(location.pathname, {method: 'POST', headers: {'Content-Type': 'application/json'},
                      body: JSON.stringify({approved: approved})})
                    .then(function () { if (window.Android) Android.on3dsDone(); });
                }
                </script></body></html>
                """.formatted(store.merchants.get(o.merchantId).name, o.amount, o.currency, card.maskedNumber);
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** {approved}: an approval pays the order with the card chosen on accept; a refusal leaves it unpaid (2010). */
    private Reply threeDSecureAnswer(Call c) {
        OnlinePayment o = threeDSecure(c);
        o.threeDSecureId = null;
        o.status = "PENDING";
        if (Boolean.TRUE.equals(Json.bool(c.jsonObject(), "approved"))) {
            try {
                pay(o, o.userId, o.paymentSourceId);
            } catch (ApiException e) {
                o.declineCode = "2000";
                throw e;
            }
        } else {
            o.declineCode = "2010";
        }
        return Reply.noContent();
    }

    private Reply reject(Call c) {
        OnlinePayment o = request(c);
        if (o.status.equals("ACCEPTED")) {
            throw ApiException.badRequest("1061", "The payment is already authorised");
        }
        o.status = "REJECTED";
        return Reply.ok(Json.obj("redirectUrl", "http://localhost/shop/" + store.merchants.get(o.merchantId).number
                + "/orders/" + o.orderId + "?status=REJECTED"));
    }

    /** A paid order's receipt; an unpaid one's (its request expired, rejected or still open) names its status and amount. */
    private Reply receipt(Call c) {
        OnlinePayment o = request(c);
        Merchant m = store.merchants.get(o.merchantId);
        if (o.paymentId == null) {
            String status = switch (o.status) {
                case "EXPIRED" -> "Expired";
                case "REJECTED" -> "Rejected";
                default -> "Pending";
            };
            return Reply.ok(Json.obj("paymentId", o.id, "paymentStatus", status, "amount", o.amount, "currencyCode", o.currency,
                    "merchantLogoUrl", logoUrl(m), "merchantName", m.name, "updateTime", o.createdAt));
        }
        Payment p = store.payments.get(o.paymentId);
        PaymentSource s = store.sources.get(p.senderSourceId);
        User me = user(c);
        Address a = me.deliveryAddresses.stream().filter(x -> x.id.equals(o.addressId)).findFirst().orElse(null);
        Address home = me.deliveryAddresses.stream().filter(x -> x.id.equals(o.homeAddressId)).findFirst().orElse(null);
        JsonObject delivery = a == null ? null : addressInformation(a);
        if (delivery != null) {
            delivery.addProperty("addressId", a.id);
            delivery.addProperty("addressNickname", a.nickname != null ? a.nickname : a.name);
        }
        return Reply.ok(Json.obj("paymentId", o.id, "paymentStatus", "Accepted", "amount", p.amount, "currencyCode", p.currency,
                "merchantLogoUrl", logoUrl(m), "merchantName", m.name, "updateTime", p.createdAt,
                "deliveryData", Json.obj("homeAddress", home != null ? addressInformation(home) : identityAddress(me), "deliveryAddress", delivery,
                        "phoneNumber", me.phone, "email", me.email),
                "maskedCardNumber", s.maskedNumber, "cardType", s.cardType));
    }

    /** The user's own (identity) address as the delivery and receipt answers name it. */
    private static JsonObject identityAddress(User me) {
        return Json.obj("firstName", first(me.name), "surname", rest(me.name), "postalCode", me.zipCode, "city", me.city,
                "countryCode", me.countryCode, "addressLine1", me.addressLine1, "addressLine2", me.addressLine2);
    }

    private Reply activate(Call c) {
        User me = user(c);
        Boolean on = Json.bool(c.jsonObject(), "cardPassthroughActivated");
        me.onlineEnabled = on == null || on;
        return Reply.noContent();
    }

    // --- delivery addresses --------------------------------------------------------------------

    private static JsonObject address(Address a) {
        return Json.obj("id", a.id, "addressId", a.id, "name", a.name, "street", a.street, "addressLine1", a.street,
                "zipCode", a.zipCode, "postalCode", a.zipCode, "city", a.city, "country", a.country, "countryCode", a.country,
                "phoneNumber", a.phone, "email", a.email, "isPreferred", a.preferred,
                "addressNickname", a.nickname != null ? a.nickname : a.name, "isIdentityAddress", a.cpr, "addressInformation", addressInformation(a));
    }

    /** The address as the app's delivery service reads it (GetUserDeliveryDataResponse.AddressResponse). */
    private static JsonObject addressInformation(Address a) {
        String name = a.name == null ? "" : a.name.trim();
        int space = name.indexOf(' ');
        return Json.obj("addressType", a.type, "firstName", space < 0 ? name : name.substring(0, space),
                "surname", space < 0 ? "" : name.substring(space + 1), "company", a.company, "attention", a.attention,
                "addressLine1", a.street, "addressLine2", a.addressLine2 == null ? "" : a.addressLine2,
                "postalCode", a.zipCode, "city", a.city, "countryCode", a.country);
    }

    private Reply deliveryData(Call c) {
        User me = user(c);
        JsonArray list = new JsonArray();
        me.deliveryAddresses.forEach(a -> list.add(address(a)));
        Address preferred = me.deliveryAddresses.stream().filter(a -> a.preferred).findFirst().orElse(null);
        return Reply.ok(Json.obj("addresses", list, "deliveryAddresses", list,
                "homeAddress", me.addressLine1 == null ? null : Json.obj("street", me.addressLine1, "zipCode", me.zipCode, "city", me.city,
                        "country", me.country),
                "preferredDeliveryAddressId", preferred == null ? null : preferred.id, "email", me.email, "phoneNumber", me.phone,
                "name", me.name, "deliveryRequestId", c.query("deliveryrequestId"), "phone", me.phone, "identityEmail", me.email,
                "identityAddress", me.addressLine1 == null ? null : identityAddress(me)));
    }

    private static String first(String name) {
        return name == null || name.indexOf(' ') < 0 ? name : name.substring(0, name.indexOf(' '));
    }

    private static String rest(String name) {
        return name == null || name.indexOf(' ') < 0 ? "" : name.substring(name.indexOf(' ') + 1);
    }

    private Reply updateDeliveryData(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        String preferred = Json.field(body, "preferredDeliveryAddressId");
        if (preferred != null) {
            if (me.deliveryAddresses.stream().noneMatch(a -> a.id.equals(preferred))) {
                throw ApiException.notFound("Address " + preferred);
            }
            me.deliveryAddresses.forEach(a -> a.preferred = a.id.equals(preferred));
        }
        Boolean identityHome = Json.bool(body, "useIdentityAddressAsHome");
        Address home = me.deliveryAddresses.stream().filter(a -> "Home".equals(a.type)).findFirst().orElse(null);
        if (Boolean.TRUE.equals(identityHome)) {
            // The home address is then the identity (registry) address, answered with isIdentityAddress.
            if (home == null) {
                home = new Address();
                home.id = store.newId("addr");
                home.type = "Home";
                home.preferred = me.deliveryAddresses.isEmpty();
                me.deliveryAddresses.add(home);
            }
            home.name = me.name;
            home.street = me.addressLine1;
            home.addressLine2 = me.addressLine2;
            home.zipCode = me.zipCode;
            home.city = me.city;
            home.country = me.countryCode;
        }
        if (identityHome != null && home != null) {
            home.cpr = identityHome;
        }
        if (Json.field(body, "email") != null) {
            me.email = Json.field(body, "email");
        }
        return Reply.noContent();
    }

    private void fill(Address a, JsonObject body) {
        JsonObject src = Json.objAt(body, "address") != null ? Json.objAt(body, "address")
                : Json.objAt(body, "addressInformation") != null ? Json.objAt(body, "addressInformation") : body;
        a.name = Json.field(src, "name") != null ? Json.field(src, "name") : a.name;
        if (Json.field(src, "firstName") != null) {
            a.name = (Json.field(src, "firstName") + " " + (Json.field(src, "surname") == null ? "" : Json.field(src, "surname"))).trim();
        }
        if (Json.field(src, "addressType") != null) {
            a.type = Json.field(src, "addressType");
        }
        if (Json.field(body, "addressNickname") != null) {
            a.nickname = Json.field(body, "addressNickname");
        }
        a.validationResult = Json.field(body, "validationResult") != null ? Json.field(body, "validationResult") : a.validationResult;
        if (src.has("addressLine2")) {
            a.addressLine2 = Json.field(src, "addressLine2");
        }
        if (src.has("company")) {
            a.company = Json.field(src, "company");
            a.attention = Json.field(src, "attention");
        }
        String street = Json.field(src, "street") != null ? Json.field(src, "street") : Json.field(src, "addressLine1");
        a.street = required(street != null ? street : a.street, "street");
        String zip = Json.field(src, "zipCode") != null ? Json.field(src, "zipCode") : Json.field(src, "postalCode");
        a.zipCode = required(zip != null ? zip : a.zipCode, "zipCode");
        a.city = required(Json.field(src, "city") != null ? Json.field(src, "city") : a.city, "city");
        if (Json.field(src, "country") != null || Json.field(src, "countryCode") != null) {
            a.country = Json.field(src, "country") != null ? Json.field(src, "country") : Json.field(src, "countryCode");
        }
        if (Json.field(src, "phoneNumber") != null) {
            a.phone = Json.field(src, "phoneNumber");
        }
        if (Json.field(src, "email") != null) {
            a.email = Json.field(src, "email");
        }
    }

    private Reply createAddress(Call c) {
        User me = user(c);
        Address a = new Address();
        a.id = store.newId("addr");
        a.name = me.name;
        fill(a, c.jsonObject());
        a.preferred = me.deliveryAddresses.isEmpty();
        me.deliveryAddresses.add(a);
        return Reply.ok(Json.obj("addressId", a.id, "id", a.id));
    }

    private Reply saveAddress(Call c) {
        User me = user(c);
        Address a = me.deliveryAddresses.stream().filter(x -> x.id.equals(c.param("id"))).findFirst()
                .orElseThrow(() -> ApiException.notFound("Address " + c.param("id")));
        fill(a, c.jsonObject());
        return Reply.noContent();
    }

    private Reply deleteAddress(Call c) {
        User me = user(c);
        Address a = me.deliveryAddresses.stream().filter(x -> x.id.equals(c.param("id"))).findFirst()
                .orElseThrow(() -> ApiException.notFound("Address " + c.param("id")));
        me.deliveryAddresses.remove(a);
        if (a.preferred && !me.deliveryAddresses.isEmpty()) {
            me.deliveryAddresses.get(0).preferred = true;
        }
        return Reply.noContent();
    }
}

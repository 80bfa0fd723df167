/*
 * Stands in for the gateway's Payment and Online operations that the app calls through
 * dk.lorbelio.p2p.service.PosPaymentService (and its Rx send-money variants): Payment/SendMoney,
 * SendMoneyNumber, SendMoneyPos, SendMoneyAppSwitch (Action V validates, P pays, E/R request),
 * GetPaysourceList, GetCardDetail, GetLogo, GroupRequest, HandleRequest, GetCashFlow, ShowDetails,
 * GetNumberOfRequests, Online/ShowDetails, and the receipt image upload ("Image"). A payment moves
 * money between the state's accounts under Store.pay's rules; refusals come back as StatusCode
 * "04" with the reason codes PosPaymentService checks (2 insufficient funds, 4 daily limit,
 * 5 yearly limit).
 */
package backend.gateway;

import backend.gateway.ModuleGateway.GatewayException;
import backend.gateway.ModuleGateway.Op;
import backend.http.ApiException;
import backend.http.Json;
import backend.http.Reply;
import backend.state.Model.Merchant;
import backend.state.Model.MoneyRequest;
import backend.state.Model.OnlinePayment;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.RequestStatus;
import backend.state.Model.SourceType;
import backend.state.Model.User;
import backend.state.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

final class PaymentModule implements ModuleGateway.Module {

    /** The mainframe's dates, as the app's models parse them (DateAmountFormatter: "dd-MM-yyyy", "dd-MM-yyyy HH:mm"). */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneOffset.UTC);

    private final Store store;

    PaymentModule(Store store) {
        this.store = store;
    }

    @Override
    public Reply handle(String operation, Op op) {
        String module = op.name.split("/")[0].toLowerCase();
        if (module.equals("online")) {
            return operation.equals("ShowDetails") ? onlineDetails(op) : null;
        }
        if (module.equals("image")) {
            return receiptImage(op);
        }
        return switch (operation) {
            case "SendMoney", "SendMoneyNumber", "SendMoneyPos", "SendMoneyAppSwitch" -> sendMoney(operation, op);
            case "GetPaysourceList" -> paySources(op);
            case "GetCardDetail" -> cardDetail(op);
            case "GetLogo" -> logo(op);
            case "GroupRequest" -> groupRequest(op);
            case "HandleRequest" -> handleRequest(op);
            case "GetCashFlow" -> cashFlow(op);
            case "ShowDetails" -> showDetails(op);
            case "GetNumberOfRequests" -> numberOfRequests(op);
            default -> null;
        };
    }

    static BigDecimal amount(String text) {
        if (text == null || text.isBlank()) {
            throw new GatewayException(200, "04", "No amount", 1);
        }
        try {
            return new BigDecimal(text.trim().replace(" ", "").replace(',', '.')).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new GatewayException(200, "04", "Invalid amount " + text, 1);
        }
    }

    private Reply sendMoney(String operation, Op op) {
        User user = op.user(store);
        String action = op.in("Action") == null ? "P" : op.in("Action");
        BigDecimal amount = amount(op.in("Amount"));
        String alias = op.in("OtherAlias");
        String checksum = op.in("CheckSum");
        String message = op.in("Message");
        boolean toMerchant = !operation.equals("SendMoney") || "NUMBER".equalsIgnoreCase(op.in("OtherAliasType"));
        User receiver = toMerchant ? null : store.userByPhone(alias);
        Merchant merchant = toMerchant ? store.merchantByNumber(alias) : null;
        if (merchant == null && operation.equals("SendMoneyPos") && store.posUnits.containsKey(op.in("POSId"))) {
            // a terminal's payment goes to the merchant the POS unit belongs to
            merchant = store.merchants.get(store.posUnits.get(op.in("POSId"))[0]);
        }
        if (receiver == null && merchant == null) {
            throw new GatewayException(200, "04", "The receiver is not a user", 20);
        }
        PaymentSource source = checksum == null || checksum.isEmpty() || "Y".equals(op.in("UseDefaultCard"))
                ? store.defaultSource(user.id) : store.source(user.id, checksum);
        if (action.equals("V") || action.equals("E")) {
            if (store.sentToday(user.id).add(amount).compareTo(store.dailyLimit(user)) > 0) {
                throw new GatewayException(200, "04", "The daily limit is reached", 4);
            }
            if (store.funding(source).balance.compareTo(amount) < 0) {
                throw new GatewayException(200, "04", "Insufficient funds", 2);
            }
            return ModuleGateway.ok(sendOutput(user, receiver, merchant, source, amount, null, message));
        }
        if (action.equals("R")) {
            if (receiver == null) {
                throw new GatewayException(200, "04", "Requests go to users", 20);
            }
            MoneyRequest r = new MoneyRequest();
            r.id = store.newId("req");
            r.groupId = store.newId("grp");
            r.requesterId = user.id;
            r.payerId = receiver.id;
            r.amount = amount;
            r.message = message;
            r.createdAt = store.now();
            store.requests.put(r.id, r);
            JsonObject out = sendOutput(user, receiver, null, source, amount, null, message);
            out.addProperty("PayId", r.id);
            return ModuleGateway.ok(out);
        }
        PaymentKind kind = switch (operation) {
            case "SendMoneyPos" -> PaymentKind.POS;
            case "SendMoneyAppSwitch" -> PaymentKind.APPSWITCH;
            case "SendMoneyNumber" -> PaymentKind.MYSHOP;
            default -> PaymentKind.P2P;
        };
        Payment p = store.pay(kind, user.id, source.id, receiver == null ? null : receiver.id,
                merchant == null ? null : merchant.id, amount, "DKK", message);
        p.imageId = op.in("ImageId");
        p.reference = op.in("OrderId") != null ? op.in("OrderId") : op.in("OrderIdAppSw");
        store.earnPoints(p);
        JsonObject out = sendOutput(user, receiver, merchant, source, amount, p, message);
        if (operation.equals("SendMoneyAppSwitch")) {
            // The merchant checks the payment with this signature over id, order id and amount.
            byte[] signature = CustomerModule.hmac(merchant.id.getBytes(), (p.id + ":" + p.reference + ":" + amount).getBytes());
            out.addProperty("Signature", java.util.Base64.getEncoder().encodeToString(signature));
        }
        return ModuleGateway.ok(out);
    }

    private JsonObject sendOutput(User user, User receiver, Merchant merchant, PaymentSource source, BigDecimal amount, Payment p,
                                  String message) {
        PaymentSource funding = store.funding(source);
        return Json.obj(
                "ToName", receiver != null ? receiver.name : merchant.name,
                "MobilePayUser", receiver != null ? "Y" : "N",
                "ToUserType", receiver != null ? "PRIVATE" : "BUSINESS",
                "PayId", p == null ? "" : p.id,
                "AmountWithdrawnFromCard", amount.toPlainString(),
                "FeeAmountTransaction", "0.00",
                "RaiseLimit", user.idLevel < 3 ? 3 : 0,
                "Message", message,
                "ProfileId", receiver != null ? receiver.profileImageId : merchant.id,
                "BonusBalance", "0.00",
                "LimitPageId", "Limits",
                "DefaultCardCheckSum", store.defaultSource(user.id).id,
                "PayDate", p == null ? "" : DATE.format(p.createdAt) + " " + TIME.format(p.createdAt),
                "MaskedCardNo", source.type == SourceType.CARD ? source.maskedNumber : source.accountNumber,
                "CardType", source.type == SourceType.CARD ? source.cardType : "ACCOUNT",
                "DebAccount", funding.regNo + " " + funding.accountNumber,
                "Platform", "ANDROID");
    }

    static JsonObject paySource(Store store, PaymentSource s) {
        return Json.obj(
                "CheckSum", s.id,
                "CardName", s.name,
                "CardType", s.type == SourceType.CARD ? s.cardType : "ACCOUNT",
                "MaskedCardNumber", s.type == SourceType.CARD ? s.maskedNumber : s.regNo + " " + s.accountNumber,
                "MaskedCardNo", s.type == SourceType.CARD ? s.maskedNumber : s.accountNumber,
                "ExpiryDate", s.expiry,
                "CardFee", "0.00",
                "IsDefault", s.favorite ? "Y" : "N",
                "IsBlocked", s.blocked ? "Y" : "N",
                "IsExpired", s.expired ? "Y" : "N",
                // Whether the card is enrolled for digital receipts (Receipt/AddCard).
                "StoreboxStatus", store.receiptCards.getOrDefault(s.ownerId, java.util.Set.of()).contains(s.id) ? "ACTIVE" : "INACTIVE",
                "Balance", store.funding(s).balance.toPlainString());
    }

    private Reply paySources(Op op) {
        User user = op.user(store);
        JsonArray cards = new JsonArray();
        store.sourcesOf(user.id).stream().sorted((a, b) -> Boolean.compare(b.favorite, a.favorite))
                .forEach(s -> cards.add(paySource(store, s)));
        return ModuleGateway.ok(Json.obj("Cards", cards, "PaySources", cards));
    }

    private Reply cardDetail(Op op) {
        User user = op.user(store);
        return ModuleGateway.ok(paySource(store, store.source(user.id, op.in("CheckSum"))));
    }

    private Reply logo(Op op) {
        String alias = op.in("Alias");
        Merchant m = store.merchantByNumber(alias);
        User u = m == null ? store.userByPhone(alias) : null;
        if (u != null && u.profileImage != null) {
            boolean current = u.profileImageTimestamp.equals(op.in("Timestamp"));
            return ModuleGateway.ok(Json.obj("EncodedImage", current ? "" : u.profileImage, "Timestamp", u.profileImageTimestamp, "LogoURL", ""));
        }
        String url = m == null ? "" : "mobilepaynumber-restapi/api/v1/mobilepaynumbers/" + m.number + "/logo?format=png";
        return ModuleGateway.ok(Json.obj("EncodedImage", "", "Timestamp", "", "LogoURL", url));
    }

    /** Action V checks each request, C creates them: one request per payer, one group. */
    private Reply groupRequest(Op op) {
        User user = op.user(store);
        boolean create = "C".equals(op.in("Action"));
        String groupId = store.newId("grp");
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.arrAt(op.input, "Requests")) {
            JsonObject item = e.getAsJsonObject();
            String alias = Json.str(item, "ToAlias");
            BigDecimal amount = amount(Json.str(item, "Amount"));
            User payer = store.userByPhone(alias);
            if (payer != null && payer.id.equals(user.id)) {
                throw new GatewayException(200, "04", "You cannot request money from yourself", 7);
            }
            String id = "";
            if (create) {
                MoneyRequest r = new MoneyRequest();
                r.id = store.newId("req");
                r.groupId = groupId;
                r.requesterId = user.id;
                r.payerId = payer == null ? null : payer.id;
                r.payerPhone = alias;
                r.payerName = payer == null ? alias : payer.name;
                r.amount = amount;
                r.message = op.in("Message");
                r.createdAt = store.now();
                store.requests.put(r.id, r);
                id = r.id;
            }
            out.add(Json.obj("ToAlias", alias, "ToAliasType", "MOBILE", "ToName", payer == null ? alias : payer.name,
                    "Amount", amount.toPlainString(), "MobilePayUser", payer == null ? "N" : "Y", "PayId", id,
                    "Status", payer == null ? "SMS" : "OK"));
        }
        return ModuleGateway.ok(Json.obj("Requests", out, "GroupId", create ? groupId : "", "RaiseLimit", 0, "LimitPageId", ""));
    }

    /** A (accept = pay), R (reject), D (delete, by the requester), V (validate). */
    private Reply handleRequest(Op op) {
        User user = op.user(store);
        MoneyRequest r = store.requests.get(op.in("PayKey"));
        if (r == null || !(user.id.equals(r.payerId) || user.id.equals(r.requesterId))) {
            throw new GatewayException(200, "04", "Unknown request", 11);
        }
        if (r.status != RequestStatus.PENDING) {
            throw new GatewayException(200, "04", "The request is " + r.status.name().toLowerCase(), 12);
        }
        String action = op.in("Action") == null ? "V" : op.in("Action");
        String checksum = op.in("CheckSum");
        PaymentSource source = checksum == null || checksum.isEmpty() ? null : store.source(user.id, checksum);
        Payment p = null;
        switch (action) {
            case "A" -> {
                if (!user.id.equals(r.payerId)) {
                    throw new GatewayException(200, "04", "Only the payer can pay a request", 13);
                }
                BigDecimal amount = op.in("Amount") == null || op.in("Amount").isEmpty() ? r.amount : amount(op.in("Amount"));
                p = store.pay(PaymentKind.REQUEST, user.id, source == null ? null : source.id, r.requesterId, null, amount, r.currency, r.message);
                p.relatedId = r.id;
                r.status = RequestStatus.PAID;
                r.paymentId = p.id;
                source = store.sources.get(p.senderSourceId);
            }
            case "R" -> r.status = RequestStatus.REJECTED;
            case "D" -> {
                if (!user.id.equals(r.requesterId)) {
                    throw new GatewayException(200, "04", "Only the requester can delete a request", 13);
                }
                r.status = RequestStatus.CANCELLED;
            }
            default -> {
            }
        }
        if (source == null) {
            source = store.defaultSource(user.id);
        }
        User other = store.user(user.id.equals(r.payerId) ? r.requesterId : r.payerId);
        JsonArray cards = new JsonArray();
        store.sourcesOf(user.id).forEach(s -> cards.add(paySource(store, s)));
        return ModuleGateway.ok(Json.obj(
                "ToName", other == null ? r.payerName : other.name,
                "FeeAmountTransaction", "0.00",
                "AmountWithdrawnFromCard", r.amount.toPlainString(),
                "ToUserType", "PRIVATE",
                "PayId", p == null ? r.id : p.id,
                "MaskedCardNo", source.maskedNumber != null ? source.maskedNumber : source.accountNumber,
                "CardType", source.type == SourceType.CARD ? source.cardType : "ACCOUNT",
                "RaiseLimit", 0,
                "ImageId", "",
                "LimitPageId", "",
                "DefaultCardCheckSum", store.defaultSource(user.id).id,
                "DebAccountTp", "ACCOUNT",
                "DebAccount", store.funding(source).accountNumber,
                "Cards", cards));
    }

    /** The limits of the user's identity level and what is used of them. */
    private Reply cashFlow(Op op) {
        User user = op.user(store);
        BigDecimal daily = store.dailyLimit(user);
        BigDecimal yearly = store.yearlyLimit(user);
        BigDecimal sentToday = store.sentToday(user.id);
        BigDecimal sentYear = store.sentThisYear(user.id);
        BigDecimal received = store.payments.values().stream().filter(p -> user.id.equals(p.receiverId))
                .map(p -> p.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
        int percentage = yearly.signum() == 0 ? 100 : sentYear.multiply(BigDecimal.valueOf(100)).divide(yearly, 0, RoundingMode.HALF_UP).intValue();
        // The next level in the app's values (LimitConfig): 3 with the national eID (a low user), 4 with full
        // identification (a user signed in with eID); 0 when fully identified.
        int next = user.idLevel < 2 ? 3 : user.idLevel < 3 ? 4 : 0;
        return ModuleGateway.ok(Json.obj(
                "IdLevel", user.idLevel,
                "NextIdLevel", next,
                "RaiseLimit", next == 3 ? 3 : next == 4 ? 1 : 0, // RaiseLimitType: 3 national eID, 1 full identification, 0 none
                "EnableFullIdFlow", next == 4 ? "Y" : "N",
                "MoneySentShortTimeLimit", daily.toPlainString(),
                "MoneySentShortTime", sentToday.toPlainString(),
                "MoneySentLongTimeLimit", yearly.toPlainString(),
                "MoneySentLongTime", sentYear.toPlainString(),
                "MoneyReceivedLongTimeLimit", yearly.toPlainString(),
                "MoneyReceivedLongTime", received.toPlainString(),
                "MoneyLimitLongTimeLimit", sentYear.toPlainString(), // what is used of the yearly limit: the limits screen's used text
                "Percentage", percentage,
                "MaxShortTimeLimitAccepted", Store.LIMITS[3][0].toPlainString(),
                "MaxShortTimeLimitBusiness", Store.LIMITS[3][0].toPlainString(),
                "NemIdLimit", Store.LIMITS[2][1].toPlainString(),
                "TupasLimit", Store.LIMITS[2][1].toPlainString(),
                "FullIdLimit", Store.LIMITS[3][1].toPlainString()));
    }

    private Reply showDetails(Op op) {
        User user = op.user(store);
        String key = op.in("PayKey");
        MoneyRequest r = store.requests.get(key);
        if (r != null && (user.id.equals(r.payerId) || user.id.equals(r.requesterId))) {
            User requester = store.user(r.requesterId);
            // A request still to pay has subtype RQ, an expired one ER (the app switch's settle-up routes on it).
            String subType = r.status == RequestStatus.PENDING ? "RQ" : r.status == RequestStatus.EXPIRED ? "ER" : "";
            return ModuleGateway.ok(Json.obj("PayKey", r.id, "PayType", op.in("PayType"), "PaySubType", subType, "PayAmount", r.amount.toPlainString(),
                    "PayCurrency", r.currency, "PayAlias", requester.phone, "PayAliasName", requester.name,
                    "Message", r.message, "Status", r.status.name(), "PayDate", DATE.format(r.createdAt), "PayTime", TIME.format(r.createdAt)));
        }
        Payment p;
        try {
            p = store.payment(user.id, key);
        } catch (ApiException e) {
            throw new GatewayException(200, "04", "Unknown payment", 11);
        }
        boolean sent = user.id.equals(p.senderId);
        String counterpart = store.displayName(sent ? p.receiverId : p.senderId, p.merchantId);
        PaymentSource source = sent ? store.sources.get(p.senderSourceId) : null;
        Merchant merchant = p.merchantId == null ? null : store.merchants.get(p.merchantId);
        // OrderId: the order id the payment was sent with (a shop sale keeps its own as the message).
        return ModuleGateway.ok(Json.obj("PayKey", p.id, "PayType", op.in("PayType"), "PayAmount", p.amount.toPlainString(),
                "PayCurrency", p.currency, "PayAliasName", counterpart, "PayName", counterpart, "Message", p.message, "Status", p.status.name(),
                "PayId", p.id, "OrderId", p.reference != null ? p.reference : p.message == null ? p.id : p.message,
                "PayAlias", merchant != null ? merchant.number : "", "PayAliasType", merchant != null ? "NUMBER" : "",
                "MaskedCardNo", source == null ? "" : source.type == SourceType.CARD ? source.maskedNumber : source.accountNumber,
                "CardType", source == null ? "" : source.type == SourceType.CARD ? source.cardType : "ACCOUNT",
                "Direction", sent ? "OUT" : "IN", "PayDate", DATE.format(p.createdAt), "PayTime", TIME.format(p.createdAt)));
    }

    private Reply onlineDetails(Op op) {
        User user = op.user(store);
        OnlinePayment o = store.onlinePayments.get(op.in("PayKey"));
        if (o == null || !o.userId.equals(user.id)) {
            throw new GatewayException(200, "04", "Unknown online payment", 11);
        }
        Merchant m = store.merchants.get(o.merchantId);
        PaymentSource source = o.paymentSourceId == null ? store.defaultSource(user.id) : store.sources.get(o.paymentSourceId);
        return ModuleGateway.ok(Json.obj(
                "AcceptedTimestamp", o.paymentId == null ? "" : Json.date(store.payments.get(o.paymentId).createdAt),
                "StatusText", o.status, "Scenario", "PAYMENT", "AmountWithoutFee", o.amount.toPlainString(),
                "PayCurrency", o.currency, "ShopName", m.name, "ShopLogoURL", "", "CardChecksum", source.id,
                "CardShowFee", "N", "CardFeeAmount", "0.00", "PayAmount", o.amount.toPlainString(),
                "CardType", source.cardType, "MaskedCardNumber", source.maskedNumber, "CardName", source.name,
                "PayDate", DATE.format(o.createdAt), "PayTime", TIME.format(o.createdAt),
                "PayAlias", m.number, "PayAliastype", "NUMBER"));
    }

    private Reply numberOfRequests(Op op) {
        User user = op.user(store);
        long pending = store.requestsOf(user.id).stream()
                .filter(r -> user.id.equals(r.payerId) && r.status == RequestStatus.PENDING).count();
        return ModuleGateway.ok(Json.obj("NumberOfRequests", pending));
    }

    private Reply receiptImage(Op op) {
        User user = op.user(store);
        String image = op.in("EncodedImage");
        if (image == null || image.isEmpty()) {
            throw new GatewayException(400, "04", "No image", 1);
        }
        String id = store.newId("img-" + user.id);
        return ModuleGateway.ok(Json.obj("ImageId", id));
    }
}

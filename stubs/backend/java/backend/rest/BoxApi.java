/*
 * Stands in for the REST gateway's shared money pot ("box") service (BoxServiceImpl),
 * occasions-restapi/api/v1:
 *   POST occasion/{id}/payin/mobilepayuser/validate {amount, currency}   who receives it
 *   POST occasion/{id}/payin/mobilepayuser {amount, currency, orderId, message, cardId}   money moves into the box
 *   POST occasion/{id}/payout/bankaccount | mobilepayuser | myshop         the owner takes money out
 *   GET  occasion/{id}/transactions/file                                   the box's transactions as a file
 *   GET  transaction/{eTransactionId}/receipt
 * A box holds its balance as a merchant of kind BOX in the state. Codes: 1004/1005 sender limits,
 * 1007 card not found, 1008 card expired, 1012 receiver account missing, 2000 pay-in limit.
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.Box;
import backend.state.Model.Merchant;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.SourceType;
import backend.state.Model.User;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

final class BoxApi extends Feature {

    private static final String BASE = "occasions-restapi/api/v1/";
    static final BigDecimal MAX_PAY_IN = new BigDecimal("5000");

    BoxApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        r.post(BASE + "occasion/{id}/payin/mobilepayuser/validate", this::validatePayIn)
                .post(BASE + "occasion/{id}/payin/mobilepayuser", this::payIn)
                .post(BASE + "occasion/{id}/payout/bankaccount", c -> payOut(c, "bankaccount"))
                .post(BASE + "occasion/{id}/payout/mobilepayuser", c -> payOut(c, "mobilepayuser"))
                .post(BASE + "occasion/{id}/payout/myshop", c -> payOut(c, "myshop"))
                .get(BASE + "occasion/{id}/transactions/file", this::file)
                .get(BASE + "transaction/{tid}/receipt", this::receipt);
    }

    private Box box(Call c) {
        String id = c.param("id");
        Box box = store.boxes.get(id);
        if (box == null) {
            box = store.boxes.values().stream().filter(b -> b.code.equalsIgnoreCase(id)).findFirst().orElse(null);
        }
        if (box == null) {
            throw ApiException.notFound("Box " + id);
        }
        return box;
    }

    private Merchant pot(Box box) {
        Merchant m = store.merchants.get(box.id);
        if (m == null) {
            throw ApiException.notFound("Box " + box.id);
        }
        return m;
    }

    private Reply validatePayIn(Call c) {
        User me = user(c);
        Box box = box(c);
        BigDecimal amount = amount(c.jsonObject(), "amount");
        if (amount.compareTo(MAX_PAY_IN) > 0) {
            throw ApiException.badRequest("2000", "At most " + MAX_PAY_IN + " per pay-in");
        }
        if (store.sentToday(me.id).add(amount).compareTo(store.dailyLimit(me)) > 0) {
            throw ApiException.badRequest("1004", "The daily limit is reached");
        }
        User owner = store.user(box.ownerId);
        return Reply.ok(Json.obj("amount", amount, "currency", Json.field(c.jsonObject(), "currency"), "receiverOccasionId", box.id,
                "receiverOccasionAlias", box.code, "receiverOccasionName", box.name, "receiverOccasionImageUrl", logoUrl(pot(box)),
                "ownerUserId", owner.id, "ownerProfileId", owner.profileImageId, "ownerUserName", owner.name,
                "ownerUserAlias", owner.phone, "confirmUrl", BASE + "occasion/" + box.id + "/payin/mobilepayuser"));
    }

    private Reply payIn(Call c) {
        User me = user(c);
        Box box = box(c);
        JsonObject body = c.jsonObject();
        BigDecimal amount = amount(body, "amount");
        if (amount.compareTo(MAX_PAY_IN) > 0) {
            throw ApiException.badRequest("2000", "At most " + MAX_PAY_IN + " per pay-in");
        }
        String cardId = Json.field(body, "cardId");
        if (cardId != null && !store.sources.containsKey(cardId)) {
            throw ApiException.badRequest("1007", "Card not found");
        }
        Payment p;
        try {
            p = store.pay(PaymentKind.BOX_IN, me.id, cardId, null, box.id, amount, Json.field(body, "currency"), Json.field(body, "message"));
        } catch (ApiException e) {
            throw switch (e.code) {
                case "5600" -> ApiException.badRequest("1004", e.getMessage());
                case "10057" -> ApiException.badRequest("1005", e.getMessage());
                case "5203" -> ApiException.badRequest("1008", e.getMessage());
                default -> e;
            };
        }
        p.relatedId = box.id;
        p.reference = Json.field(body, "orderId");
        box.paymentIds.add(p.id);
        return Reply.ok(Json.obj("eTransactionId", p.id, "paymentApiStatus", "Completed"));
    }

    private Reply payOut(Call c, String to) {
        User me = user(c);
        Box box = box(c);
        if (!box.ownerId.equals(me.id)) {
            throw new ApiException(403, "403", "Only the owner can pay out of the box");
        }
        Merchant pot = pot(box);
        JsonObject body = c.jsonObject();
        BigDecimal amount = amount(body, "amount");
        if (pot.balance.compareTo(amount) < 0) {
            throw ApiException.badRequest("1011", "The box holds " + pot.balance);
        }
        Payment p = new Payment();
        p.id = store.newId("box");
        p.kind = PaymentKind.BOX_OUT;
        p.merchantId = box.id;
        p.amount = amount;
        p.message = Json.field(body, "message");
        p.reference = to;
        p.relatedId = box.id;
        p.createdAt = store.now();
        switch (to) {
            case "mobilepayuser" -> {
                User receiver = store.user(required(Json.field(body, "receiverMobilePayUserId"), "receiverMobilePayUserId"));
                PaymentSource account = receiver == null ? null : store.receivingAccount(receiver.id);
                if (account == null) {
                    throw ApiException.badRequest("1012", "The receiver has no account");
                }
                account.balance = account.balance.add(amount);
                p.receiverId = receiver.id;
                p.receiverSourceId = account.id;
            }
            case "myshop" -> {
                Merchant shop = store.requireMerchant(required(Json.field(body, "receiverMyShopId"), "receiverMyShopId"));
                shop.balance = shop.balance.add(amount);
                p.receiverMerchantId = shop.id;
                p.message = "To " + shop.name;
            }
            default -> {
                String reg = required(Json.field(body, "receiverRegNumber"), "receiverRegNumber");
                String number = required(Json.field(body, "receiverAccountNumber"), "receiverAccountNumber");
                PaymentSource own = store.sourcesOf(me.id).stream()
                        .filter(s -> s.type == SourceType.ACCOUNT && s.regNo.equals(reg) && s.accountNumber.equals(number)).findFirst().orElse(null);
                // The money reaches a bank account, not a user: no receiver, so no row in the owner's activity list.
                if (own != null) {
                    own.balance = own.balance.add(amount);
                    p.receiverSourceId = own.id;
                }
                p.message = reg + " " + number;
            }
        }
        pot.balance = pot.balance.subtract(amount);
        store.payments.put(p.id, p);
        box.paymentIds.add(p.id);
        return Reply.ok(Json.obj("eTransactionId", p.id, "paymentApiStatus", "Completed"));
    }

    private Reply file(Call c) {
        User me = user(c);
        Box box = box(c);
        if (!box.ownerId.equals(me.id)) {
            throw new ApiException(403, "403", "Only the owner can export the box");
        }
        StringBuilder csv = new StringBuilder("date;type;name;amount;message\n");
        for (String id : box.paymentIds) {
            Payment p = store.payments.get(id);
            boolean in = p.kind == PaymentKind.BOX_IN;
            csv.append(Json.date(p.createdAt)).append(';').append(in ? "in" : "out").append(';')
                    .append(store.displayName(in ? p.senderId : p.receiverId, null)).append(';')
                    .append((in ? p.amount : p.amount.negate()).toPlainString()).append(';')
                    .append(p.message == null ? "" : p.message.replace(';', ',')).append('\n');
        }
        return Reply.bytes("text/csv", csv.toString().getBytes(StandardCharsets.UTF_8))
                .header("Content-Disposition", "attachment; filename=\"" + box.code + ".csv\"");
    }

    private Reply receipt(Call c) {
        User me = user(c);
        Payment p = store.payments.get(c.param("tid"));
        if (p == null || (p.kind != PaymentKind.BOX_IN && p.kind != PaymentKind.BOX_OUT)) {
            throw ApiException.notFound("Transaction " + c.param("tid"));
        }
        Box box = store.boxes.get(p.relatedId);
        if (!me.id.equals(p.senderId) && !me.id.equals(p.receiverId) && !me.id.equals(box.ownerId)) {
            throw ApiException.notFound("Transaction " + c.param("tid"));
        }
        JsonObject data = Json.obj("paymentState", "Completed", "amount", p.amount, "currencyCode", p.currency,
                "message", p.message == null ? "" : p.message, "imageId", p.imageId == null ? "" : p.imageId, "shouldShowAmount", true,
                "senderOccasionName", box.name, "senderOccasionAlias", box.code, "paymentCreatedDate", p.createdAt);
        String type;
        if (p.kind == PaymentKind.BOX_IN) {
            type = "PayInMobilePayUser";
            // The pay-in's receipt (the app's box ReceiptData): the box as receiver, its owner, the payer's source.
            User owner = store.user(box.ownerId);
            PaymentSource source = store.sources.get(p.senderSourceId);
            data.addProperty("receiverOccasionName", box.name);
            data.addProperty("receiverOccasionAlias", box.code);
            data.addProperty("ownerMobilePayUserId", owner.id);
            data.addProperty("ownerProfileId", owner.profileImageId);
            data.addProperty("ownerMobilePayUserName", owner.name);
            data.addProperty("ownerMobilePayUserAlias", owner.phone);
            data.addProperty("isAccount2Account", false);
            data.addProperty("paymentStarted", Json.date(p.createdAt));
            data.addProperty("transactionId", p.id);
            if (source != null) {
                data.addProperty("debAccountTp", source.type == SourceType.CARD ? "CARD" : "ACCOUNT");
                data.addProperty("debAccount", source.type == SourceType.CARD ? source.maskedNumber : source.regNo + source.accountNumber);
                data.addProperty("maskedCardNumber", source.maskedNumber);
                data.addProperty("cardType", source.cardType);
            }
        } else {
            type = switch (p.reference == null ? "" : p.reference) {
                case "mobilepayuser" -> "PayOutMobilePayUser";
                case "myshop" -> "PayOutMyShop";
                default -> "PayOutBankAccount";
            };
            data.addProperty("eTransactionId", p.id);
            if (type.equals("PayOutBankAccount")) {
                String[] account = p.message.split(" ");
                data.addProperty("receiverRegNumber", account[0]);
                data.addProperty("receiverAccountNumber", account.length > 1 ? account[1] : "");
            } else if (type.equals("PayOutMyShop")) {
                Merchant shop = store.merchants.get(p.receiverMerchantId);
                data.addProperty("receiverMyShopName", shop.name);
                data.addProperty("receiverMyShopAlias", shop.number);
            } else {
                User receiver = store.user(p.receiverId);
                User owner = store.user(box.ownerId);
                data.addProperty("receiverMobilePayUserName", receiver.name);
                data.addProperty("receiverMobilePayUserAlias", receiver.phone);
                data.addProperty("receiverMobilePayUserProfileId", receiver.profileImageId);
                data.addProperty("occasionOwnerMobilePayUserName", owner.name);
                data.addProperty("occasionOwnerMobilePayUserAlias", owner.phone);
                data.addProperty("occasionOwnerMobilePayUserProfileId", owner.profileImageId);
            }
        }
        return Reply.ok(Json.obj("eTransactionType", type, "data", data));
    }
}

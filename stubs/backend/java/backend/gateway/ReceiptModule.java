/*
 * Stands in for the gateway's digital-receipt ("green receipts") operations that the app calls
 * through dk.lorbelio.p2p.service.ReceiptService on the rei server: Receipt/AddCard,
 * CheckEmailCreateOtp, CreateGreenUser, DeleteCard, DeleteReceipt, DeleteMultipleReceipts,
 * DisableUser, EnableGreenProfile, DisableGreenProfile, GetGreenProfileStatus, GetPdfUrl,
 * GetUserInfo, GetReceipt, SearchReceipts, ShareMultipleReceipts, ValidateGreenOtp, and
 * Customer/CreateUpdatePushSettings. The receipts are the user's shop and online card payments
 * with their lines; deleted and shared ones are kept per user.
 */
package backend.gateway;

import backend.gateway.ModuleGateway.GatewayException;
import backend.gateway.ModuleGateway.Op;
import backend.http.Json;
import backend.http.Reply;
import backend.state.Model.Merchant;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.ReceiptLine;
import backend.state.Model.User;
import backend.state.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ReceiptModule implements ModuleGateway.Module {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    private final Store store;
    /** Per user (the state's): receipts deleted from the inbox, cards enrolled for receipts, receipts shared with them (id -> sharer). */
    private final Map<String, Set<String>> deleted;
    private final Map<String, Set<String>> cards;
    private final Map<String, Map<String, String>> sharedWith;

    ReceiptModule(Store store) {
        this.store = store;
        this.deleted = store.receiptsDeleted;
        this.cards = store.receiptCards;
        this.sharedWith = store.receiptsShared;
    }

    @Override
    public Reply handle(String operation, Op op) {
        if (op.name.toLowerCase().startsWith("customer/")) {
            return operation.equals("CreateUpdatePushSettings") ? pushSettings(op) : null;
        }
        User user = op.user(store);
        return switch (operation) {
            case "AddCard" -> {
                PaymentSource card = store.source(user.id, op.in("CardChecksum"));
                cards.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(card.id);
                yield ModuleGateway.ok();
            }
            case "DeleteCard" -> {
                cards.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).remove(op.in("CardChecksum"));
                yield ModuleGateway.ok();
            }
            case "CheckEmailCreateOtp" -> {
                String otpId = store.newId("otp");
                String code = String.format("%06d", (int) (Math.random() * 1_000_000));
                store.otps.put(otpId, new String[]{user.phone, code, "green:" + op.in("Email")});
                System.out.println("[backend] e-mail to " + op.in("Email") + ": one-time code " + code + " (" + otpId + ")");
                yield ModuleGateway.ok(Json.obj("OneTimePasswordId", otpId, "OtpId", otpId, "EmailExists", "N"));
            }
            case "ValidateGreenOtp" -> {
                String[] otp = store.otps.get(op.in("OneTimePasswordId"));
                if (otp == null || !otp[1].equals(op.in("Code"))) {
                    throw new GatewayException(200, "04", "Wrong code", 1);
                }
                store.otps.remove(op.in("OneTimePasswordId"));
                user.greenEmail = otp[2].substring("green:".length());
                user.greenReceipts = "Y".equals(op.in("GreenProfile"));
                yield ModuleGateway.ok();
            }
            case "CreateGreenUser" -> {
                user.greenReceipts = "Y".equals(op.in("GreenProfile"));
                store.sourcesOf(user.id).stream().filter(s -> s.cardType != null)
                        .forEach(s -> cards.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(s.id));
                yield ModuleGateway.ok();
            }
            case "DisableUser" -> {
                user.greenReceipts = false;
                cards.remove(user.id);
                yield ModuleGateway.ok();
            }
            case "EnableGreenProfile" -> {
                user.greenReceipts = true;
                yield ModuleGateway.ok();
            }
            case "DisableGreenProfile" -> {
                user.greenReceipts = false;
                yield ModuleGateway.ok();
            }
            case "GetGreenProfileStatus" -> ModuleGateway.ok(Json.obj("GreenProfileStatus", user.greenReceipts ? "Y" : "N"));
            case "GetUserInfo" -> {
                JsonArray list = new JsonArray();
                for (String id : cards.getOrDefault(user.id, Set.of())) {
                    list.add(PaymentModule.paySource(store, store.sources.get(id)));
                }
                yield ModuleGateway.ok(Json.obj("Name", user.name, "Email", user.greenEmail != null ? user.greenEmail : user.email,
                        "Phone", user.phone, "Cards", list));
            }
            case "GetPdfUrl" -> {
                Payment p = receipt(user, op.in("ReceiptId"));
                // A full link the app fetches as it is (DownloadHelper, without its sign-in): it names the receipt's holder.
                yield ModuleGateway.ok(Json.obj("PdfUrl", op.call.base() + "pos-receipts-restapi/api/v2/receipts/" + p.id + "/pdf?AuthenticatedUser=" + p.senderId));
            }
            case "GetReceipt" -> ModuleGateway.ok(receiptJson(user, receipt(user, op.in("ReceiptId")), true));
            case "DeleteReceipt" -> {
                deleted.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(receipt(user, op.in("ReceiptId")).id);
                yield ModuleGateway.ok();
            }
            case "DeleteMultipleReceipts" -> {
                for (JsonElement e : Json.arrAt(op.input, "Receipts")) {
                    String id = Json.str(e.getAsJsonObject(), "ReceiptId", "Id");
                    deleted.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(receipt(user, id).id);
                }
                yield ModuleGateway.ok();
            }
            case "SearchReceipts" -> search(user, op);
            case "ShareMultipleReceipts" -> share(user, op);
            default -> null;
        };
    }

    private Reply pushSettings(Op op) {
        User user = op.user(store);
        if ("U".equals(op.in("Action"))) {
            user.settings.put("push:" + op.in("PushFunc"), op.in("PushSetValue"));
        }
        String value = user.settings.getOrDefault("push:" + op.in("PushFunc"), "Y");
        return ModuleGateway.ok(Json.obj("PushFunc", op.in("PushFunc"), "PushSetValue", value, "Active", value));
    }

    /** A receipt the user may see: a card payment to a shop they made, or one shared with them. */
    private Payment receipt(User user, String id) {
        Payment p = id == null ? null : store.payments.get(id);
        boolean own = p != null && user.id.equals(p.senderId) && p.merchantId != null;
        boolean shared = p != null && sharedWith.getOrDefault(user.id, Map.of()).containsKey(id);
        if (!own && !shared) {
            throw new GatewayException(200, "04", "Unknown receipt", 11);
        }
        return p;
    }

    private List<Payment> inbox(User user) {
        List<Payment> list = new ArrayList<>();
        for (Payment p : store.paymentsOf(user.id)) {
            if (user.id.equals(p.senderId) && p.merchantId != null
                    && (p.kind == PaymentKind.POS || p.kind == PaymentKind.ONLINE || p.kind == PaymentKind.APPSWITCH)
                    && !deleted.getOrDefault(user.id, Set.of()).contains(p.id)) {
                list.add(p);
            }
        }
        for (String id : sharedWith.getOrDefault(user.id, Map.of()).keySet()) {
            if (!deleted.getOrDefault(user.id, Set.of()).contains(id)) {
                list.add(store.payments.get(id));
            }
        }
        return list;
    }

    /**
     * A receipt as the app's models read it: a list entry (Receipt: ReceiptId, StoreName, MerchantLogo, Total and Date
     * "dd-MM-yyyy") or, with its lines, the whole receipt (ReceiptDetails: Name, address, PurchaseDate "dd-MM-yyyy HH:mm",
     * TotalPrice, TotalVat, ReceiptLines, Payments, SharedBy, SharedTo). Dates are the server's local time.
     */
    private JsonObject receiptJson(User user, Payment p, boolean withLines) {
        Merchant m = store.merchants.get(p.merchantId);
        PaymentSource source = store.sources.get(p.senderSourceId);
        LocalDateTime at = LocalDateTime.ofInstant(p.createdAt, ZoneId.systemDefault());
        String logo = "mobilepaynumber-restapi/api/v1/mobilepaynumbers/" + m.number + "/logo?format=png";
        if (!withLines) {
            return Json.obj("ReceiptId", p.id, "StoreName", m.name, "MerchantLogo", logo,
                    "Total", p.amount.toPlainString(), "Date", DATE.format(at));
        }
        JsonArray lines = new JsonArray();
        for (ReceiptLine line : p.lines) {
            lines.add(Json.obj("Name", line.text, "Count", line.quantity,
                    "ItemPrice", line.amount.divide(BigDecimal.valueOf(line.quantity), 2, RoundingMode.HALF_UP).toPlainString(),
                    "TotalPrice", line.amount.toPlainString()));
        }
        JsonArray sharedBy = new JsonArray();
        String sharer = sharedWith.getOrDefault(user.id, Map.of()).get(p.id);
        if (sharer != null) {
            User u = store.user(sharer);
            sharedBy.add(Json.obj("ReceiptId", p.id, "Name", u.name, "ProfileId", u.profileImageId, "Alias", u.phone));
        }
        JsonArray sharedTo = new JsonArray();
        for (Map.Entry<String, Map<String, String>> to : sharedWith.entrySet()) {
            if (user.id.equals(to.getValue().get(p.id))) {
                User u = store.user(to.getKey());
                sharedTo.add(Json.obj("ReceiptId", p.id, "Name", u.name, "ProfileId", u.profileImageId, "Alias", u.phone));
            }
        }
        return Json.obj(
                "ReceiptId", p.id,
                "Name", m.name,
                "OrderNumber", p.id,
                "StoreRegNumber", m.cvr,
                "AddressLine1", m.address,
                "City", m.city,
                "PurchaseDate", DATE_TIME.format(at),
                "LogoUrl", logo,
                "TotalPrice", p.amount.toPlainString(),
                // Danish prices include 25 % VAT: a fifth of the total.
                "TotalVat", p.amount.divide(BigDecimal.valueOf(5), 2, RoundingMode.HALF_UP).toPlainString(),
                "ReceiptLines", lines,
                "Payments", Json.arr(Json.obj("PaymentType", "CARD", "CardName", source == null ? "" : source.name,
                        "TruncatedCardNumber", source == null ? "" : source.maskedNumber, "PriceValue", p.amount.toPlainString(),
                        "PriceCurrency", p.currency)),
                "SharedBy", sharedBy,
                "SharedTo", sharedTo);
    }

    private Reply search(User user, Op op) {
        String term = op.in("SearchTerm") == null ? "" : op.in("SearchTerm").toLowerCase();
        int offset = op.in("Offset") == null ? 0 : (int) Double.parseDouble(op.in("Offset"));
        int limit = op.in("Limit") == null ? 35 : (int) Double.parseDouble(op.in("Limit"));
        List<Payment> found = new ArrayList<>();
        for (Payment p : inbox(user)) {
            if (term.isEmpty() || store.merchants.get(p.merchantId).name.toLowerCase().contains(term)) {
                found.add(p);
            }
        }
        if ("ASC".equalsIgnoreCase(op.in("Direction"))) {
            java.util.Collections.reverse(found);
        }
        JsonArray page = new JsonArray();
        JsonArray sharedBy = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            Payment p = found.get(i);
            page.add(receiptJson(user, p, false));
            String sharer = sharedWith.getOrDefault(user.id, Map.of()).get(p.id);
            if (sharer != null) {
                User u = store.user(sharer);
                sharedBy.add(Json.obj("ReceiptId", p.id, "Name", u.name, "ProfileId", u.profileImageId, "Alias", u.phone));
            }
        }
        return ModuleGateway.ok(Json.obj("Receipts", page, "SharedBy", sharedBy, "TotalSize", found.size()));
    }

    private Reply share(User user, Op op) {
        JsonArray sharedTo = new JsonArray();
        JsonArray failed = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : Json.arrAt(op.input, "Receipts")) {
            ids.add(receipt(user, Json.str(e.getAsJsonObject(), "Id", "ReceiptId")).id);
        }
        for (JsonElement e : Json.arrAt(op.input, "ShareTo")) {
            String alias = Json.str(e.getAsJsonObject(), "Alias");
            User to = store.userByPhone(alias);
            if (to == null || to.id.equals(user.id)) {
                failed.add(Json.obj("Alias", alias));
                continue;
            }
            ids.forEach(id -> sharedWith.computeIfAbsent(to.id, k -> new LinkedHashMap<>()).put(id, user.id));
            sharedTo.add(Json.obj("Alias", alias, "Name", to.name));
        }
        return ModuleGateway.ok(Json.obj("SharedToUsers", sharedTo, "FailedReceipts", failed));
    }
}

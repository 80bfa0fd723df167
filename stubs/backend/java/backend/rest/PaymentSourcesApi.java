/*
 * Stands in for the REST gateway's payment-source services:
 *   paymentsources-restapi/api/v1/app/payment-sources[/{id}/set-favorite]      PaymentSourcesServiceImpl (list with ETag, favourite)
 *   paymentsources-cards-restapi/api/v2/app/card-holders/cards[/{id}[/name]|/primary], api/v3/app/card-signup-errors
 *   paymentsources-accounts-restapi/api/v2/app/sending-accounts[/{id}[/change-name]], partner-banks, authorization-urls
 *   paymentsources-accounts-restapi/api/v2/app/private-account-owners/accounts[/take-over]   AccountsServiceImpl
 *   cardpassthrough-card-restapi/api/v1/users/me[/mainframe]                   OnlinePaymentCardsServiceImpl
 * Cards and accounts are the state's payment sources; a card draws on the owner's account, whose
 * balance payments move.
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.PaymentSource;
import backend.state.Model.SourceType;
import backend.state.Model.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

final class PaymentSourcesApi extends Feature {

    PaymentSourcesApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        r.get("paymentsources-restapi/api/v1/app/payment-sources", this::list)
                .put("paymentsources-restapi/api/v1/app/payment-sources/{id}/set-favorite", this::setFavorite);
        String cards = "paymentsources-cards-restapi/api/v2/app/card-holders/cards";
        r.post(cards, this::addCard)
                .put(cards + "/primary", this::setPrimary)
                .put(cards + "/{id}", this::replaceCard)
                .delete(cards + "/{id}", this::deleteSource)
                .put(cards + "/{id}/name", this::renameCard)
                .post("paymentsources-cards-restapi/api/v3/app/card-signup-errors", this::signupError);
        String accounts = "paymentsources-accounts-restapi/api/v2/app/";
        r.get(accounts + "partner-banks", this::partnerBanks)
                .get(accounts + "authorization-urls", this::authorizationUrl)
                .post(accounts + "sending-accounts", this::addSendingAccount)
                .delete(accounts + "sending-accounts/{id}", this::deleteSource)
                .put(accounts + "sending-accounts/{id}/change-name", this::renameAccount)
                .get(accounts + "private-account-owners/accounts", this::receivingAccount)
                .post(accounts + "private-account-owners/accounts", this::addReceivingAccount)
                .post(accounts + "private-account-owners/accounts/take-over", this::addReceivingAccount);
        r.get("cardpassthrough-card-restapi/api/v1/users/me", this::onlineCards)
                .get("cardpassthrough-card-restapi/api/v1/users/me/mainframe", this::onlineCards);
    }

    /** The "details" object of a source, read with plain Gson into PaymentSourceDetails.Card / .SendingAccount. */
    static JsonObject details(PaymentSource s) {
        if (s.type == SourceType.CARD) {
            String[] expiry = s.expiry == null ? new String[]{"12", "29"} : s.expiry.split("/");
            return Json.obj("cardName", s.name, "cardType", s.cardType, "maskedCardNumber", s.maskedNumber, "checksum", s.id,
                    "expirationYear", expiry[1], "expirationMonth", expiry[0], "isExpired", s.expired);
        }
        return Json.obj("accountNumber", s.regNo + s.accountNumber, "accountName", s.name, "bankName", s.bankName,
                "bankIdentifier", s.regNo);
    }

    /** enabled: whether the list was asked with the source's type enabled for payment. */
    static JsonObject source(PaymentSource s, boolean enabled) {
        return Json.obj("id", s.id, "type", s.type == SourceType.CARD ? "Card" : "SendingAccount",
                "isEnabledForPayment", enabled && !s.blocked && !s.expired, "details", details(s));
    }

    /** typeEnabledForPayment names the types that may pay; the others are listed too, as not enabled (the wallet shows all). */
    private Reply list(Call c) {
        User user = user(c);
        List<String> types = c.queryAll("typeEnabledForPayment");
        boolean cards = types.isEmpty() || types.stream().anyMatch(t -> t.equalsIgnoreCase("card"));
        boolean accounts = types.isEmpty() || types.stream().anyMatch(t -> t.equalsIgnoreCase("sendingaccount"));
        JsonArray list = new JsonArray();
        String favorite = null;
        for (PaymentSource s : store.sourcesOf(user.id)) {
            if (s.favorite) {
                favorite = s.id;
            }
            list.add(source(s, (s.type == SourceType.CARD && cards) || (s.type == SourceType.ACCOUNT && accounts)));
        }
        JsonObject body = Json.obj("favoritePaymentSourceId", favorite, "paymentSources", list);
        // The ETag changes with every change of the sources; the app polls for it after a change.
        return Reply.ok(body).header("ETag", "\"" + Integer.toHexString(body.toString().hashCode()) + "\"");
    }

    private Reply setFavorite(Call c) {
        User user = user(c);
        PaymentSource chosen = store.source(user.id, c.param("id"));
        if (chosen.blocked || chosen.expired) {
            throw ApiException.badRequest("11012", "The payment source cannot be used");
        }
        store.sourcesOf(user.id).forEach(s -> s.favorite = s == chosen);
        return Reply.noContent();
    }

    private Reply setPrimary(Call c) {
        User user = user(c);
        String id = required(Json.field(c.jsonObject(), "cardId"), "cardId");
        PaymentSource chosen = store.source(user.id, id);
        store.sourcesOf(user.id).forEach(s -> s.favorite = s == chosen);
        return Reply.noContent();
    }

    /** A card registered through the card-entry page: its ticket, checksum and masked number. */
    private Reply addCard(Call c) {
        User user = user(c);
        JsonObject body = c.jsonObject();
        String[] ticket = ticket(body);
        String masked = ticket[1];
        String checksum = ticket[0];
        for (PaymentSource s : store.sourcesOf(user.id)) {
            if (s.type == SourceType.CARD && (masked.equals(s.maskedNumber) || (checksum != null && checksum.equals(s.id)))) {
                return Reply.json(409, Json.obj("code", "110", "message", "The card is already registered",
                        "errorData", Json.obj("ExistingCardId", s.id)));
            }
        }
        PaymentSource card = newCard(user, body, ticket);
        if (store.sourcesOf(user.id).stream().noneMatch(s -> s.favorite)) {
            card.favorite = true;
        }
        store.sources.put(card.id, card);
        store.cardTickets.remove(Json.field(body, "ticket"));
        return Reply.ok(Json.snake(Json.obj("cardId", card.id, "id", card.id, "paymentSourceId", card.id)));
    }

    /**
     * The card PSP's ticket named in the body ([checksum, masked number, card type, expiry, 3-D Secure token]),
     * used up once the card is stored: an unknown ticket, another card's checksum or a 3-D Secure token that is not the ticket's is refused.
     */
    private String[] ticket(JsonObject body) {
        String id = required(Json.field(body, "ticket"), "ticket");
        String[] ticket = store.cardTickets.get(id);
        JsonObject threeDSecure = Json.objAt(body, "threeDSecure", "ThreeDSecure", "three_d_secure");
        String token = threeDSecure == null ? null : Json.field(threeDSecure, "token");
        if (ticket == null || !ticket[0].equals(Json.field(body, "checksum"))
                || (ticket[4] != null && !ticket[4].equals(token))) {
            throw ApiException.badRequest("101", "Invalid card ticket");
        }
        return ticket;
    }

    private PaymentSource newCard(User user, JsonObject body, String[] ticket) {
        String expiry = ticket[3];
        String masked = ticket[1];
        if (expiry != null && expiry.matches("\\d{4}")) {
            expiry = expiry.substring(0, 2) + "/" + expiry.substring(2);
        }
        if (expiry != null && expiry.matches("\\d{2}/\\d{2}")) {
            int month = Integer.parseInt(expiry.substring(0, 2));
            int year = 2000 + Integer.parseInt(expiry.substring(3));
            if (month < 1 || month > 12) {
                throw ApiException.badRequest("101", "Invalid card");
            }
            if (java.time.YearMonth.of(year, month).isBefore(java.time.YearMonth.now())) {
                throw ApiException.badRequest("102", "The card has expired");
            }
        }
        PaymentSource card = new PaymentSource();
        card.id = store.newId("card");
        card.ownerId = user.id;
        card.type = SourceType.CARD;
        card.cardType = ticket[2];
        String name = Json.field(body, "cardName");
        card.name = name == null || name.isBlank() ? java.util.Map.of("VISA", "Visa", "MC", "Mastercard", "DK", "Dankort").getOrDefault(card.cardType, "Maestro") : name;
        card.maskedNumber = masked;
        card.expiry = expiry == null ? "12/29" : expiry;
        PaymentSource account = store.receivingAccount(user.id);
        card.fundingAccountId = account == null ? null : account.id;
        card.createdAt = store.now();
        if (account == null) {
            card.balance = new BigDecimal("5000.00");
        }
        return card;
    }

    private Reply replaceCard(Call c) {
        User user = user(c);
        PaymentSource old = store.source(user.id, c.param("id"));
        PaymentSource card = newCard(user, c.jsonObject(), ticket(c.jsonObject()));
        card.favorite = old.favorite;
        card.fundingAccountId = old.fundingAccountId;
        card.balance = old.balance;
        store.sources.remove(old.id);
        store.sources.put(card.id, card);
        store.cardTickets.remove(Json.field(c.jsonObject(), "ticket"));
        return Reply.ok(Json.snake(Json.obj("cardId", card.id, "id", card.id, "oldCardId", old.id)));
    }

    private Reply deleteSource(Call c) {
        User user = user(c);
        PaymentSource s = store.source(user.id, c.param("id"));
        boolean usedByCard = store.sources.values().stream().anyMatch(o -> s.id.equals(o.fundingAccountId));
        if (s.type == SourceType.ACCOUNT && (s.receiving || usedByCard)) {
            throw ApiException.conflict("409", "The account receives payments or funds a card");
        }
        store.sources.remove(s.id);
        if (s.favorite) {
            store.sourcesOf(user.id).stream().findFirst().ifPresent(o -> o.favorite = true);
        }
        return Reply.noContent();
    }

    private Reply renameCard(Call c) {
        User user = user(c);
        PaymentSource s = store.source(user.id, c.param("id"));
        s.name = required(Json.field(c.jsonObject(), "cardName"), "CardName");
        return Reply.noContent();
    }

    private Reply renameAccount(Call c) {
        User user = user(c);
        PaymentSource s = store.source(user.id, c.param("id"));
        s.name = required(Json.field(c.jsonObject(), "accountName"), "AccountName");
        return Reply.noContent();
    }

    private Reply signupError(Call c) {
        user(c);
        System.out.println("[backend] card sign-up error " + Json.field(c.jsonObject(), "code") + ": "
                + Json.field(c.jsonObject(), "message"));
        return Reply.noContent();
    }

    private Reply partnerBanks(Call c) {
        String country = c.query("countryCode", "DK");
        return Reply.ok(Json.arr(
                Json.obj("bankName", "Testbanken", "bankIdentifier", "1234", "isEnabledForSendingAccounts", true,
                        "bankCodes", Json.arr("1234", "1235")),
                Json.obj("bankName", "Andelskassen", "bankIdentifier", "5678", "isEnabledForSendingAccounts", true,
                        "bankCodes", Json.arr("5678")),
                Json.obj("bankName", country.equalsIgnoreCase("FI") ? "Pankki" : "Sparekassen", "bankIdentifier", "9070",
                        "isEnabledForSendingAccounts", false, "bankCodes", Json.arr("9070"))));
    }

    /**
     * The web view of the account details opens this: it sends the browser on to the partner bank's authorisation
     * page (WebPages' bank stand-in), which returns to the app's callback with a code for the new sending account.
     */
    private Reply authorizationUrl(Call c) {
        String base = "http://" + (c.header("Host") != null ? c.header("Host") : "localhost") + "/";
        String target = base + "bank/authorize?state=" + store.newId("state")
                + "&redirect_uri=" + URLEncoder.encode("mobilepay://callbackurl_sendingaccount", StandardCharsets.UTF_8);
        return new Reply(302, "text/html; charset=utf-8",
                ("<html><body><a href=\"" + target + "\">Continue</a></body></html>").getBytes(StandardCharsets.UTF_8))
                .header("Location", target);
    }

    /**
     * {bankAccount (reg. no. + account no.), accountName, authorization: {redirectUri}}: the redirect URI carries the
     * code the bank's authorisation gave (used up here); without one the bank has not authorised the account (3002).
     */
    private Reply addSendingAccount(Call c) {
        User user = user(c);
        JsonObject body = c.jsonObject();
        JsonObject authorization = Json.objAt(body, "authorization");
        String redirect = authorization == null ? null : Json.field(authorization, "redirectUri");
        String code = redirect == null || !redirect.contains("?") ? null
                : Call.parseQuery(redirect.substring(redirect.indexOf('?') + 1)).get("code");
        if (code == null || store.bankCodes.remove(code) == null) {
            throw ApiException.badRequest("3002", "The bank has not authorised the account");
        }
        String number = required(Json.field(body, "bankAccount"), "bankAccount").replaceAll("\\D", "");
        if (number.length() < 8 || number.length() > 14) {
            throw ApiException.badRequest("3004", "Invalid account number");
        }
        if (!number.startsWith("1234") && !number.startsWith("5678")) {
            throw ApiException.badRequest("3005", "The bank does not offer sending accounts");
        }
        PaymentSource account = account(user, number, Json.field(body, "accountName"));
        account.balance = new BigDecimal("2500.00");
        store.sources.put(account.id, account);
        return Reply.ok(Json.obj("id", account.id, "paymentSourceId", account.id, "authorization", null));
    }

    private PaymentSource account(User user, String number, String name) {
        for (PaymentSource s : store.sourcesOf(user.id)) {
            if (s.type == SourceType.ACCOUNT && number.equals(s.regNo + s.accountNumber)) {
                throw ApiException.conflict("3002", "The account is already registered");
            }
        }
        PaymentSource account = new PaymentSource();
        account.id = store.newId("acct");
        account.ownerId = user.id;
        account.type = SourceType.ACCOUNT;
        account.regNo = number.substring(0, 4);
        account.accountNumber = number.substring(4);
        account.bankName = account.regNo.equals("5678") ? "Andelskassen" : "Testbanken";
        account.name = name == null || name.isBlank() ? "Konto" : name;
        account.createdAt = store.now();
        return account;
    }

    private Reply receivingAccount(Call c) {
        User user = user(c);
        PaymentSource account = store.receivingAccount(user.id);
        if (account == null) {
            throw ApiException.notFound("Account");
        }
        return Reply.ok(Json.obj("AccountId", account.id, "BankAccount", account.regNo + account.accountNumber));
    }

    /**
     * {BankAccount}: the account payments to the user land on (a new one, or taken over). Changing
     * the account a user already has is a high-risk call (confirmed with the PIN).
     */
    private Reply addReceivingAccount(Call c) {
        User user = user(c);
        String number = required(Json.field(c.jsonObject(), "bankAccount"), "BankAccount").replaceAll("\\D", "");
        if (number.length() < 8 || number.length() > 14) {
            throw ApiException.badRequest("3004", "Invalid account number");
        }
        if (store.receivingAccount(user.id) != null) {
            requireReauthorization(c, user);
        }
        PaymentSource existing = store.sourcesOf(user.id).stream()
                .filter(s -> s.type == SourceType.ACCOUNT && number.equals(s.regNo + s.accountNumber)).findFirst().orElse(null);
        PaymentSource account = existing != null ? existing : account(user, number, "Konto");
        store.sourcesOf(user.id).forEach(s -> s.receiving = false);
        account.receiving = true;
        store.sources.put(account.id, account);
        return Reply.ok(Json.obj("AccountId", account.id));
    }

    /** The sources usable for an online payment, the one chosen before preselected. */
    private Reply onlineCards(Call c) {
        User user = user(c);
        JsonArray cards = new JsonArray();
        for (PaymentSource s : store.sourcesOf(user.id)) {
            if (!s.onlineEnabled) {
                continue;
            }
            cards.add(Json.obj("id", s.id, "type", s.type == SourceType.CARD ? "Card" : "SendingAccount",
                    "isUsableForPayment", !s.blocked && !s.expired, "details", details(s)));
        }
        String preselected = null;
        String paymentId = c.query("paymentId") != null ? c.query("paymentId") : c.query("payKey");
        if (paymentId != null && store.onlinePayments.containsKey(paymentId)) {
            preselected = store.onlinePayments.get(paymentId).paymentSourceId;
        }
        if (preselected == null) {
            preselected = store.defaultSource(user.id).id;
        }
        return Reply.ok(Json.obj("cards", cards, "preSelectedCardId", preselected));
    }
}

/*
 * Plain stand-in for the card payment service provider's card-entry page that the app opens in a
 * web view (card_psp_base_syst, ".../cardpsp/"; the wallet's CardNumberFragment and the onboarding's
 * OnboardingCardFragment, each with its "MPAndroid" bridge): a form for number, expiry and CVC; the page
 * asks cardpsp/ticket for a ticket and calls MPAndroid.onSuccess with the ticket, the card's data and the
 * 3-D Secure token, transaction id and merchant (unless the page was opened with threeDSecure=false), or
 * onError. The wallet's bridge (PspWebBridge) takes the card's data as ticket, prefix, cardType, checksum,
 * maskedNumber, expiry; the onboarding's (PspJavascriptBridge), which alone opens the page with canSkip,
 * as ticket, maskedNumber, prefix, cardType, checksum, expiry. The ticket's data is what
 * paymentsources-cards-restapi then registers.
 * Also a plain stand-in for a partner bank's authorisation page (bank/authorize, where the
 * gateway's authorization-urls sends the account details' web view): the account holder approves,
 * and bank/approve returns to the app's callback with a code for the new sending account, or
 * declines, and the page returns with an error.
 * Also a plain stand-in for the box's web page (box_base_syst, ".../box/"; BoxWebViewFragment with the
 * "Android" bridge, BoxJsInterface): for the user its "bearertoken" header names (without a token, its
 * "userAlias"), each box the user owns with its balance and a form for a receiver's phone number and an
 * amount; the page asks box/payout who that is and hands the pay-out to the app (Android.payOutToMPUser),
 * whose confirm screen pays it out.
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.YearMonth;
import java.util.HexFormat;

final class WebPages extends Feature {

    WebPages(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        r.get("cardpsp", this::cardPage)
                .post("cardpsp/ticket", this::ticket)
                .get("bank/authorize", this::bankPage)
                .get("bank/approve", this::bankApprove)
                .get("box", this::boxPage)
                .get("box/payout", this::boxPayOut);
    }

    private Reply bankPage(Call c) {
        String query = "state=" + URLEncoder.encode(c.query("state", ""), StandardCharsets.UTF_8)
                + "&redirect_uri=" + URLEncoder.encode(c.query("redirect_uri", ""), StandardCharsets.UTF_8);
        String declined = c.query("redirect_uri", "") + "?error=access_denied&state=" + c.query("state", "");
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Bank</title></head>"
                + "<body><p>Give access to your account for payments from the app?</p>"
                + "<a id=\"approve\" href=\"/bank/approve?" + query + "\">Approve</a> "
                + "<a id=\"decline\" href=\"" + declined + "\">Decline</a></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Reply bankApprove(Call c) {
        String code = store.newId("bank-code");
        store.bankCodes.put(code, c.query("state", ""));
        String target = c.query("redirect_uri", "") + "?code=" + code + "&state=" + c.query("state", "");
        return new Reply(302, "text/html; charset=utf-8",
                ("<html><body><a href=\"" + target + "\">Continue</a></body></html>").getBytes(StandardCharsets.UTF_8))
                .header("Location", target);
    }

    private Reply boxPage(Call c) {
        String bearer = c.header("bearertoken") == null ? "" : c.header("bearertoken").replaceFirst("(?i)^Bearer ", "");
        // On "ME Mock" the app holds no token (bearertoken ""): the page knows the user by the number it sends, as the
        // gateway knows the mock AuthenticatedUser.
        backend.state.Model.User me = bearer.isEmpty() ? store.userByPhone(c.header("userAlias")) : store.user(tokens.subject(bearer));
        if (me == null) {
            throw ApiException.unauthorized("No signed-in user");
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Box</title></head><body>");
        store.boxes.values().stream().filter(b -> b.ownerId.equals(me.id)).forEach(b -> html.append("<form data-box=\"").append(b.id)
                .append("\"><h2>").append(b.name).append(" (").append(b.code).append(")</h2><p>").append(store.merchants.get(b.id).balance)
                .append("</p><input name=\"phone\" placeholder=\"Phone\"> <input name=\"amount\" inputmode=\"decimal\">")
                .append("<button type=\"submit\">Pay out</button></form>"));
        html.append("""
                <script>
                document.querySelectorAll('form').forEach(function (f) { f.onsubmit = function (e) {
                  e.preventDefault();
                  fetch('/box/payout?box=' + f.dataset.box + '&phone=' + encodeURIComponent(f.phone.value) + '&amount=' + f.amount.value)
                    .then(function (r) { return r.ok ? r.text() : Promise.reject(r.status); })
                    .then(function (t) { Android.payOutToMPUser(t); }, function () { alert('Unknown receiver'); });
                }; });
                </script></body></html>""");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** box, phone, amount: the pay-out to a user as the box page hands it to the app. */
    private Reply boxPayOut(Call c) {
        backend.state.Model.Box box = store.boxes.get(c.query("box", ""));
        backend.state.Model.User receiver = store.userByPhone(c.query("phone", ""));
        if (box == null || receiver == null) {
            throw ApiException.notFound("No such box or receiver");
        }
        return Reply.ok(Json.obj("amount", new java.math.BigDecimal(c.query("amount", "0")), "eCurrency", "DKK",
                "receiverMobilePayUserId", receiver.id, "receiverMobilePayUserAlias", receiver.phone,
                "receiverMobilePayUserName", receiver.name, "receiverMobilePayUserProfileId", receiver.profileImageId,
                "senderOccasionId", box.id, "senderOccasionName", box.name, "senderOccasionAlias", box.code));
    }

    private Reply cardPage(Call c) {
        String card = "true".equals(c.query("canSkip", "")) ? "t.maskedCardNumber, t.prefix, t.cardType, t.checksum, t.expirationDate"
                : "t.prefix, t.cardType, t.checksum, t.maskedCardNumber, t.expirationDate";
        String html = """
                <!DOCTYPE html><html><head><meta name="viewport" content="width=device-width"><title>Card</title></head>
                <body><form id="f">
                <input id="number" inputmode="numeric" placeholder="Card number">
                <input id="expiry" placeholder="MM/YY"> <input id="cvc" inputmode="numeric" placeholder="CVC">
                <button type="submit">Add card</button></form>
                <script>
                document.getElementById('f').onsubmit = function (e) {
                  e.preventDefault();
                  if (window.MPAndroid) MPAndroid.onLoadingChanged('true');
                  var body = JSON.stringify({number: document.getElementById('number').value,
                    expiry: document.getElementById('expiry').value, cvc: document.getElementById('cvc').value,
                    threeDSecure: new URLSearchParams(location.search).get('threeDSecure') !== 'false'});
                  fetch('/cardpsp/ticket', {method: 'POST', headers: {'Content-Type': 'application/json'}, body: body})
                    .then(function (r) { return r.json(); })
                    .then(function (t) {
                      if (window.MPAndroid) MPAndroid.onLoadingChanged('false');
                      if (t.ticket && t.threeDToken) MPAndroid.onSuccess(t.ticket, CARD, t.threeDToken, t.transactionId, t.threeDMerchant);
                      else if (t.ticket) MPAndroid.onSuccess(t.ticket, CARD);
                      else MPAndroid.onError(t.code ? parseInt(t.code) : 400, t.message || 'Invalid card', 'psp');
                    });
                };
                </script></body></html>
                """.replace("CARD", card);
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * {number, expiry "MM/YY", cvc, threeDSecure}: a Luhn-valid, unexpired card gets a ticket and a checksum
     * (and, checked with 3-D Secure, a token for the check); the ticket is kept until the card is registered.
     */
    private Reply ticket(Call c) {
        String number = Json.field(c.jsonObject(), "number") == null ? "" : Json.field(c.jsonObject(), "number").replaceAll("\\D", "");
        String expiry = Json.field(c.jsonObject(), "expiry") == null ? "" : Json.field(c.jsonObject(), "expiry").trim();
        String cvc = Json.field(c.jsonObject(), "cvc") == null ? "" : Json.field(c.jsonObject(), "cvc").trim();
        if (number.length() < 13 || number.length() > 19 || !luhn(number)) {
            throw ApiException.badRequest("101", "Invalid card number");
        }
        if (!expiry.matches("\\d{2}/\\d{2}") || !cvc.matches("\\d{3,4}")) {
            throw ApiException.badRequest("101", "Invalid expiry date or CVC");
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        if (month < 1 || month > 12 || YearMonth.of(2000 + Integer.parseInt(expiry.substring(3)), month).isBefore(YearMonth.now())) {
            throw ApiException.badRequest("102", "The card has expired");
        }
        String type = number.startsWith("4") ? "VISA" : number.startsWith("5019") ? "DK" : number.startsWith("5") ? "MC" : "MTRO";
        String ticket = store.newId("ticket");
        boolean threeDSecure = !Boolean.FALSE.equals(Json.bool(c.jsonObject(), "threeDSecure"));
        String token = threeDSecure ? sha256(ticket + number) : null;
        String[] data = {sha256(number), number.substring(0, 6) + "X".repeat(number.length() - 10) + number.substring(number.length() - 4), type, expiry.replace("/", ""), token};
        store.cardTickets.put(ticket, data);
        return Reply.ok(Json.obj("ticket", ticket, "prefix", number.substring(0, 6), "cardType", type,
                "checksum", data[0], "maskedCardNumber", data[1], "expirationDate", data[3],
                "threeDToken", token, "transactionId", threeDSecure ? store.newId("3ds") : null,
                "threeDMerchant", threeDSecure ? "cardpsp" : null));
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

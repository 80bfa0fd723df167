/*
 * Stands in for the REST gateway's user, sign-up and sign-in services:
 *   release-restapi/api/v1/toggles[/public]          IntrepidToggleService (toggles and configurations, JweKid among them)
 *   user-restapi/api/v1/...                          UserRetailServiceImpl, OnboardingApiImpl, OnboardingServiceImpl,
 *                                                    GeneralBeginningServiceImpl (state, names, personal data, aliases,
 *                                                    identity level, onboarding state, phone validation)
 *   terms-restapi/api/v1/...                         TermsServiceImpl
 *   clientauth-restapi/api/v1/...                    app.service.di.LoginEvents (sign-up one-time code, regain access,
 *                                                    authorize URL, sync status, login status)
 *   payment-aliasdictionary-restapi/api/v2/aliases   AliasServiceImpl
 *   privatepayments-users-restapi/api/v1/users       UsersDetailsServiceImpl
 *   eid/authorize                                    a plain stand-in for the national eID page: it sends the browser
 *                                                    straight back to the app's callback with a code for the user
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.Merchant;
import backend.state.Model.User;
import backend.state.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class UserApi extends Feature {

    static final String[] ENABLED_TOGGLES = {
            "UseSignatureInOnboardingEnabled", "ThreeDSecureTwoPointOne", "AndroidAvailabilityEnabled",
            "FreshInstallOnIntrepidToggle", "PrivatePaymentOnIntrepid", "CardPassthroughDeliveryAddressOnIntrepid",
            "NewLimitsOnIntrepid", "SendingAccountsEnabled", "GiftsRedeemCodeDeliveryMethodEnabled",
            "CardPassthroughShowDeliveryOptionInSettingsOnIntrepid", "TipAFriendEnabled",
            "P2PRequestSplitOnIntrepid", "ActivityListExportEnabled", "ActivityListSearchEnabled",
            "SendingAccountsForPrivatePaymentsEnabled", "UserReactionsEnabled", "MoneyGiftsP2PShortcutEnabled",
            "HomeScreenFaceliftEnabled", "ContactsSuggestionsEnabled", "OccasionsOnIntrepid", "SendingAccountsForGiftsEnabled",
            "SendingAccountsForBoxEnabled", "IsHomeActivityEnabled"};
    /**
     * GiftsRedeemCodeRecipientEnabled is off: with it a gift sent as a code needs a receiver (DeliveryOptionsViewModel),
     * which no view of the app lets the giver choose.
     */
    static final String[] DISABLED_TOGGLES = {
            "ActivationCodeDelayForFreshAppLoginEnabled", "SubsIntrepidMigrationForceUpgrade", "DisableForgotPinCardFlow",
            "DisableUnknownUserPayment", "GiftsRedeemCodeRecipientEnabled"};

    private static final String TERMS_VERSION = "terms-2";
    /** Sign-up in progress: phone -> name / person id given so far. */
    private final Map<String, String> pendingNames = new LinkedHashMap<>();

    UserApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        r.get("release-restapi/api/v1/toggles", this::toggles)
                .get("release-restapi/api/v1/toggles/public", this::toggles);

        String u = "user-restapi/api/v1/";
        r.get(u + "user/state", this::state)
                .get(u + "user/name", c -> Reply.ok(Json.obj("Name", user(c).name, "name", user(c).name)))
                .get(u + "user/canchangename", c -> Reply.ok(Json.obj("CanChangeName", store.canChangeName(user(c)))))
                .get(u + "user/personal-data", this::personalData)
                .get(u + "user/usersettings", this::userSettings)
                .get(u + "user/request-raise-idlevel", this::requestRaiseIdLevel)
                .put(u + "user/email", this::changeEmail)
                .patch(u + "user/{callback}", this::raiseIdLevel)
                .post(u + "alias/request-change-user", this::requestAliasChange)
                .patch(u + "alias/change-user", this::changeAlias)
                .get(u + "user/onboardingstate", this::onboardingState)
                .get(u + "user/host/syncstatus", c -> Reply.ok(syncStatus()))
                .post(u + "user/savepersonid", this::savePersonId)
                .post(u + "user/updateemail", this::updateEmail)
                .get(u + "phonenumber/validate", this::validatePhoneNumber)
                .post(u + "phonenumber/validate", this::validatePhoneNumber)
                .get(u + "user/security-client-authorize-url", this::ftnAuthorizeUrl)
                .post(u + "user/authenticate-and-save-ssn-fi", this::ftnAuthenticate)
                .get(u + "user/can-use-signature", c -> Reply.ok(Json.obj("canUseSignature", user(c).idLevel >= 2)))
                .post(u + "general-beginning/flow", this::generalBeginning)
                .get(u + "users/{id}/profile-image", this::profileImage);

        String t = "terms-restapi/api/v1/";
        r.get(t + "user/TermsAccepted", this::termsAccepted)
                .post(t + "user/AcceptTermsRetail", this::acceptTerms)
                .post(t + "user/AcceptTerms", this::acceptTerms)
                .get(t + "terms/{product}/{country}/versions/text/{language}", this::terms);

        String a = "clientauth-restapi/api/v1/";
        r.post(a + "onboarding", this::registerAlias)
                .post(a + "regain-access/phonenumber/validate", this::regainValidatePhone)
                .get(a + "authorize", this::authorize)
                .post(a + "regain-access/ssn/token", this::ssnToken)
                .get(a + "sync/{id}/status", c -> Reply.ok(syncStatus()))
                .get(a + "onboarding/host/syncstatus", c -> Reply.ok(syncStatus()))
                .post(a + "loginstatus", this::loginStatus);

        r.get("payment-aliasdictionary-restapi/api/v2/aliases", this::lookupAlias)
                .get("privatepayments-users-restapi/api/v1/users", this::userDetails);

        r.get("eid/authorize", this::eidPage);
    }

    // --- toggles -------------------------------------------------------------------------------

    private Reply toggles(Call c) {
        JsonArray toggles = new JsonArray();
        for (String key : ENABLED_TOGGLES) {
            toggles.add(Json.obj("Key", key, "Enabled", store.toggles.getOrDefault(key, true)));
        }
        for (String key : DISABLED_TOGGLES) {
            toggles.add(Json.obj("Key", key, "Enabled", store.toggles.getOrDefault(key, false)));
        }
        JsonArray configurations = new JsonArray();
        Map<String, String> config = new LinkedHashMap<>();
        config.put("JweKid", backend.token.Keys.KID);
        config.put("GiftsJweKid", backend.token.Keys.KID);
        config.put("ActivationCodeDelayForFreshAppLoginInSeconds", "1800");
        config.put("OccasionAliasRegex", "^((((?i)box)\\d+)|(\\d{4}[a-zA-Z]{2}))$");
        config.put("MyShopAliasRegex", "^(?i)MP\\d{4}$");
        config.forEach((k, v) -> configurations.add(Json.obj("Key", k, "Value", v)));
        return Reply.ok(Json.obj("Toggles", toggles, "Configurations", configurations));
    }

    // --- user ----------------------------------------------------------------------------------

    /**
     * UPPER_CAMEL_CASE: IsActive, PageId, PageType, ForceIdLevelDate, ForceIdLevelType, LivingAbroad, Name. A user
     * with no address at home or abroad is asked for it at login (missingAddress), else for what the user is due.
     */
    private Reply state(Call c) {
        User user = user(c);
        String force = user.addressLine1 == null && !user.livingAbroad ? "missingAddress" : user.forceIdLevel;
        return Reply.ok(Json.obj(
                "IsActive", user.active,
                "PageId", force == null ? null : "ForceIdLevel_" + force,
                "PageType", force == null ? null : "forceIdLevel",
                "ForceIdLevelDate", null,
                "ForceIdLevelType", force,
                "LivingAbroad", user.livingAbroad,
                "Name", user.name,
                "IdLevel", user.idLevel));
    }

    private Reply personalData(Call c) {
        User user = user(c);
        String ssn = user.ssn == null ? null : user.ssn.substring(0, 6) + "-XXXX";
        return Reply.ok(Json.obj(
                "MaskedSsn", ssn,
                "Name", user.name,
                "Address", Json.obj("Line1", user.addressLine1, "Line2", user.zipCode + " " + user.city, "Line3", user.country),
                "InfoFromRegistry", user.idLevel >= 2));
    }

    private Reply userSettings(Call c) {
        User user = user(c);
        return Reply.ok(Json.obj(
                "Email", user.email,
                "Name", user.name,
                "Phone", user.phone,
                "IdLevel", user.idLevel,
                "PushEnabled", user.pushEnabled,
                "OnlineEnabled", user.onlineEnabled,
                "Language", user.language));
    }

    private Reply changeEmail(Call c) {
        User user = user(c);
        String email = required(Json.field(c.jsonObject(), "email"), "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiException.badRequest("509", "Invalid e-mail address");
        }
        user.email = email;
        return Reply.noContent();
    }

    private Reply requestRaiseIdLevel(Call c) {
        User user = user(c);
        if (user.idLevel >= 3) {
            throw ApiException.badRequest("110", "The identity level is already raised");
        }
        String state = store.newId("state");
        String base = c.base();
        String url = base + "eid/authorize?state=" + state + "&user=" + user.id
                + "&redirect_uri=" + URLEncoder.encode("mobilepay://callbackurl_raiseidlevel", StandardCharsets.UTF_8);
        return Reply.ok(Json.obj("authorizeUrl", url));
    }

    /**
     * The eID stand-in: the person is the user the authorize URL was made for, or, when that names no
     * one it knows (regain access, sign-up), the person whose ID number its form sends (ssn); the
     * register (store.register) knows each person. The person approves (the browser goes back to the
     * app's callback with a code for the person), or refuses (answer=reject): the callback then carries
     * the provider's error and no code.
     */
    private Reply eidPage(Call c) {
        User user = store.user(c.query("user"));
        String ssn = c.query("ssn") != null ? c.query("ssn").replaceAll("\\D", "") : user != null ? user.ssn : null;
        if (ssn == null) {
            String hidden = "<input type=\"hidden\" name=\"state\" value=\"" + c.query("state", "") + "\">"
                    + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + c.query("redirect_uri", "") + "\">"
                    + (user == null ? "" : "<input type=\"hidden\" name=\"user\" value=\"" + user.id + "\">");
            return new Reply(200, "text/html; charset=utf-8", ("<html><body><form method=\"get\" action=\"authorize\">" + hidden
                    + "ID number <input name=\"ssn\"> <button type=\"submit\">Log in</button></form></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        if (!store.register.containsKey(ssn) || user != null && user.ssn != null && !user.ssn.equals(ssn)) {
            return Reply.text(400, "Unknown person");
        }
        String redirect = c.query("redirect_uri", "mobilepay://callbackurl_raiseidlevel");
        String target = redirect + (redirect.contains("?") ? "&" : "?");
        if ("reject".equals(c.query("answer", ""))) {
            target += "error=access_denied&state=" + c.query("state", "");
        } else {
            String code = store.newId("eid-code");
            store.eidCodes.put(code, new String[]{user == null ? "" : user.id, c.query("state", ""), ssn});
            target += "code=" + code + "&state=" + c.query("state", "");
        }
        return new Reply(302, "text/html; charset=utf-8",
                ("<html><body><a href=\"" + target + "\">Continue</a></body></html>").getBytes(StandardCharsets.UTF_8))
                .header("Location", target);
    }

    /** PATCH user/{callback} {code, state, idLevel}: the eID code raises the identity level one step. */
    private Reply raiseIdLevel(Call c) {
        User user = user(c);
        JsonObject body = c.jsonObject();
        String code = Json.field(body, "code");
        String[] issued = code == null ? null : store.eidCodes.remove(code);
        if (issued == null || !issued[0].equals(user.id)) {
            throw ApiException.badRequest("111", "The identification code is not valid");
        }
        if (user.idLevel >= 3) {
            throw ApiException.badRequest("110", "The identity level is already raised");
        }
        user.idLevel = Math.max(2, user.idLevel + 1);
        return Reply.noContent();
    }

    private Reply requestAliasChange(Call c) {
        User user = user(c);
        String alias = required(Json.field(c.jsonObject(), "alias"), "alias");
        User other = store.userByPhone(alias);
        if (other != null && !other.id.equals(user.id)) {
            throw ApiException.conflict("409", "The phone number belongs to another user");
        }
        String otpId = sendOtp(alias, "alias-change:" + user.id);
        user.pendingAlias = alias;
        return Reply.ok(Json.obj("otpId", otpId));
    }

    private Reply changeAlias(Call c) {
        User user = user(c);
        JsonObject body = c.jsonObject();
        String alias = required(Json.field(body, "alias"), "alias");
        checkOtp(Json.field(body, "otpId"), Json.field(body, "otpValue"), alias, "103");
        user.phone = "+45" + backend.state.Store.digits(alias);
        user.pendingAlias = null;
        return Reply.noContent();
    }

    private Reply profileImage(Call c) {
        User owner = store.user(c.param("id"));
        if (owner == null || owner.profileImage == null) {
            throw ApiException.notFound("Profile image");
        }
        return Reply.bytes("image/jpeg", java.util.Base64.getDecoder().decode(owner.profileImage));
    }

    // --- sign-up -------------------------------------------------------------------------------

    String sendOtp(String phone, String purpose) {
        return store.sendOtp(phone, purpose);
    }

    void checkOtp(String otpId, String value, String phone) {
        checkOtp(otpId, value, phone, "OTP");
    }

    /** errorCode: the code the calling flow answers a wrong code with (the alias change's is 103). */
    void checkOtp(String otpId, String value, String phone, String errorCode) {
        String[] otp = otpId == null ? null : store.otps.get(otpId);
        if (otp == null || !otp[1].equals(value) || !backend.state.Store.digits(otp[0]).equals(backend.state.Store.digits(phone))) {
            throw ApiException.badRequest(errorCode, "Wrong or expired one-time code");
        }
        store.otps.remove(otpId);
    }

    /**
     * clientauth onboarding {appCountryCode, phoneNumber}: a one-time code goes to the phone; an
     * unknown number becomes a new, not yet active user.
     */
    private Reply registerAlias(Call c) {
        JsonObject body = c.jsonObject();
        String phone = required(Json.field(body, "phoneNumber"), "phoneNumber");
        User user = store.userByPhone(phone);
        if (user == null) {
            user = new User();
            user.id = store.newId("user");
            user.phone = "+45" + backend.state.Store.digits(phone);
            user.name = "";
            user.idLevel = 1;
            user.active = false;
            user.createdAt = store.now();
            user.notificationUserId = store.newId("regbrug");
            user.profileImageId = "profile-" + user.id;
            store.users.put(user.id, user);
        }
        String otpId = sendOtp(user.phone, "onboarding");
        return Reply.ok(Json.obj("otpId", otpId, "username", user.phone));
    }

    private Reply validatePhoneNumber(Call c) {
        String phone = c.query("phoneNumber") != null ? c.query("phoneNumber") : Json.field(c.jsonObject(), "phoneNumber");
        User existing = store.userByPhone(phone);
        if (existing != null && existing.active) {
            // 409 is let through by the caller: the number is taken, the user may force a move.
            return Reply.json(409, Json.obj("PageId", "PhoneNumberInUse", "CanForce", true));
        }
        return Reply.ok(Json.obj("PageId", null, "CanForce", false));
    }

    private Reply regainValidatePhone(Call c) {
        JsonObject body = c.jsonObject();
        String phone = required(Json.field(body, "phoneNumber"), "phoneNumber");
        User user = store.userByPhone(phone);
        // The token the eID identification gave (regain-access/ssn/token): none, or one the service did not give, is refused.
        String ssnUser = ssnTokens.get(Json.field(body, "ssnToken"));
        if (ssnUser == null) {
            throw ApiException.badRequest("111", "The identification is not valid");
        }
        if (user == null || !ssnUser.equals(user.id)) {
            return Reply.json(409, Json.obj("PageId", "PhoneNumberUnknown", "CanForce", false));
        }
        return Reply.ok(Json.obj("PageId", null, "CanForce", false, "otpId", sendOtp(user.phone, "regain"), "userName", user.phone));
    }

    private final Map<String, String> ssnTokens = new LinkedHashMap<>();

    private Reply authorize(Call c) {
        String base = c.base();
        String callback = c.query("callbackPath", "regainaccess");
        String url = base + "eid/authorize?state=" + store.newId("state")
                + "&redirect_uri=" + URLEncoder.encode("mobilepay://callbackurl_" + callback, StandardCharsets.UTF_8);
        return Reply.ok(Json.obj("authorizeUrl", url));
    }

    /** The eID callback URL becomes a token naming the user the eID code was issued for; 404 when the person has no user. */
    private Reply ssnToken(Call c) {
        String callback = required(Json.field(c.jsonObject(), "callbackUrl"), "callbackUrl");
        String code = Call.parseQuery(callback.contains("?") ? callback.substring(callback.indexOf('?') + 1) : "").get("code");
        String[] issued = code == null ? null : store.eidCodes.remove(code);
        if (issued == null) {
            throw ApiException.badRequest("111", "The identification code is not valid");
        }
        User person = store.users.values().stream().filter(u -> issued[2].equals(u.ssn)).findFirst().orElse(null);
        if (person == null) {
            throw ApiException.notFound("A user of the person");
        }
        String token = store.newId("ssn-token");
        ssnTokens.put(token, person.id);
        return Reply.ok(Json.obj("ssnToken", token));
    }

    /** The host has the user's data: "Succeeded" (SyncStatus.SUCCEEDED, which the sign-up's sync check waits for). */
    private JsonObject syncStatus() {
        return Json.obj("status", "Succeeded", "Status", "Succeeded", "isSynced", true, "IsSynced", true);
    }

    private Reply loginStatus(Call c) {
        JsonObject body = c.jsonObject();
        System.out.println("[backend] login status for " + Json.field(body, "userName") + ": http "
                + Json.field(body, "httpStatusCode") + " " + Json.field(body, "error"));
        return Reply.noContent();
    }

    /** UserOnboardingStateResponse {isActive, reason, pageId}: active once named, with an e-mail and an account. */
    private Reply onboardingState(Call c) {
        User user = user(c);
        boolean hasAccount = store.receivingAccount(user.id) != null;
        String reason = user.blocked ? "Blocked" : user.name.isEmpty() ? "MissingPersonId"
                : user.email == null || user.email.isEmpty() ? "MissingEmail" : !hasAccount ? "MissingAccount" : null;
        boolean active = reason == null;
        if (active && !user.active) {
            user.active = true;
        }
        JsonObject state = Json.obj("isActive", active, "reason", reason, "pageId", reason);
        JsonObject out = (JsonObject) Json.snake(state);
        out.addProperty("IsActive", active);
        out.addProperty("Reason", reason);
        out.addProperty("PageId", reason);
        return Reply.ok(out);
    }

    /** {Name, PersonId}: the person id (CPR) is checked and kept; the user becomes named. */
    private Reply savePersonId(Call c) {
        User user = user(c);
        JsonObject body = c.jsonObject();
        String personId = Json.field(body, "personId") == null ? "" : Json.field(body, "personId").replaceAll("\\D", "");
        boolean valid = personId.length() == 10;
        boolean exists = valid && store.users.values().stream().anyMatch(o -> personId.equals(o.ssn) && !o.id.equals(user.id));
        if (valid && !exists) {
            user.ssn = personId;
            String name = Json.field(body, "name");
            if (name != null && !name.isBlank()) {
                user.name = name.trim();
            }
        }
        return Reply.ok(Json.obj("PersonIdExists", exists, "PersonIdValid", valid, "PersonIdRejected", false,
                "PersonIdBlocked", false, "PersonIdProtected", false, "PersonIdAbroad", user.livingAbroad,
                "PageId", exists ? "PersonIdExists" : null));
    }

    private Reply updateEmail(Call c) {
        User user = user(c);
        String email = required(Json.field(c.jsonObject(), "email"), "Email");
        user.email = email;
        user.active = true;
        return Reply.noContent();
    }

    private Reply ftnAuthorizeUrl(Call c) {
        User user = user(c);
        String base = c.base();
        String url = base + "eid/authorize?state=" + store.newId("state") + "&user=" + user.id
                + "&redirect_uri=" + URLEncoder.encode("mobilepay://callbackurl_ftn", StandardCharsets.UTF_8);
        return Reply.ok(Json.obj("url", url, "authorizeUrl", url));
    }

    private Reply ftnAuthenticate(Call c) {
        User user = user(c);
        JsonObject body = c.jsonObject();
        String code = Json.field(body, "code");
        if (code == null) {
            String url = Json.field(body, "url") != null ? Json.field(body, "url") : Json.field(body, "callbackUrl");
            code = url == null ? null : Call.parseQuery(url.contains("?") ? url.substring(url.indexOf('?') + 1) : "").get("code");
        }
        String[] issued = code == null ? null : store.eidCodes.remove(code);
        if (issued == null || !issued[0].equals(user.id)) {
            throw ApiException.badRequest("111", "The identification code is not valid");
        }
        if (store.users.values().stream().anyMatch(o -> issued[2].equals(o.ssn) && !o.id.equals(user.id))) {
            throw ApiException.badRequest("10057", "The person already has a user");
        }
        // The eID tells who the person is: the ID number, and the name and address the register holds.
        user.ssn = issued[2];
        user.name = store.register.get(issued[2]);
        String[] address = store.registerAddresses.get(issued[2]);
        if (address != null) {
            user.addressLine1 = address[0];
            user.zipCode = address[1];
            user.city = address[2];
        }
        user.idLevel = Math.max(user.idLevel, 2);
        return Reply.noContent();
    }

    /** Session tokens of the general-beginning flow: token -> phone. */
    final Map<String, String> sessionTokens = new LinkedHashMap<>();

    /**
     * {phoneNumber, personId}: 200 {"sessionToken", "flow"} - Onboard (neither known), FreshInstall
     * (the number's owner has this person id: a new device), RegainAccess (the person is a user
     * under another number); 403 when the number belongs to someone else.
     */
    private Reply generalBeginning(Call c) {
        JsonObject body = c.jsonObject();
        String phone = required(Json.field(body, "phoneNumber"), "phoneNumber");
        String personId = Json.field(body, "personId") == null ? "" : Json.field(body, "personId").replaceAll("\\D", "");
        User byPhone = store.userByPhone(phone);
        User byPerson = store.users.values().stream().filter(u -> personId.equals(u.ssn)).findFirst().orElse(null);
        String flow;
        if (byPhone != null && byPhone.active) {
            if (byPerson == null || !byPerson.id.equals(byPhone.id)) {
                return Reply.json(403, Json.obj("code", "403", "message", "The number belongs to another person"));
            }
            flow = "FreshInstall";
        } else if (byPerson != null) {
            flow = "RegainAccess";
        } else {
            flow = "Onboard";
        }
        String token = store.newId("gb-session");
        sessionTokens.put(token, phone);
        return Reply.ok(Json.obj("sessionToken", token, "flow", flow));
    }

    // --- terms ---------------------------------------------------------------------------------

    private Reply termsAccepted(Call c) {
        User user = user(c);
        boolean accepted = TERMS_VERSION.equals(user.termsAccepted);
        return Reply.ok(Json.snake(Json.obj(
                "termsId", "terms-private-" + c.query("countryCode", "DK"),
                "currentTermsVersionId", TERMS_VERSION,
                "hasAcceptedCurrentTerms", accepted,
                "newTermsMessage", accepted ? null : "We have updated our terms")));
    }

    private Reply acceptTerms(Call c) {
        User user = user(c);
        String version = Json.field(c.jsonObject(), "termsVersionId");
        if (version != null && !version.equals(TERMS_VERSION)) {
            throw ApiException.badRequest("400", "Unknown terms version " + version);
        }
        user.termsAccepted = TERMS_VERSION;
        return Reply.noContent();
    }

    private Reply terms(Call c) {
        return Reply.ok(Json.snake(Json.obj(
                "termsId", "terms-" + c.param("product") + "-" + c.param("country"),
                "termsVersionId", TERMS_VERSION,
                "versionId", TERMS_VERSION,
                "title", "Terms and conditions",
                "text", "You can pay people and shops. Limits follow your identity level.",
                "url", "http://localhost/terms/2",
                "language", c.param("language"))));
    }

    // --- lookups -------------------------------------------------------------------------------

    /**
     * GET ?aliases=a,b&countryCode=DK: per alias {"alias", "details": {"id", "productType"
     * (PrivatePayment | Occasion | MyShop | Unknown), "isKnown"}}; an alias nobody has is Unknown and not known.
     */
    private Reply lookupAlias(Call c) {
        user(c);
        String aliases = required(c.query("aliases"), "aliases");
        JsonArray list = new JsonArray();
        for (String alias : aliases.split(",")) {
            String a = alias.trim();
            if (a.isEmpty()) {
                continue;
            }
            User u = store.userByPhone(a);
            Merchant m = store.merchantByNumber(a);
            // The app sends a MyShop number with the MobilePay number prefix (0045 in Denmark, 00358 in Finland).
            for (int cut = 4; m == null && a.startsWith("00") && cut <= 5 && cut < a.length(); cut++) {
                m = store.merchantByNumber(a.substring(cut));
            }
            backend.state.Model.Box box = store.boxes.values().stream().filter(b -> b.code.equalsIgnoreCase(a)).findFirst().orElse(null);
            JsonObject details = null;
            if (box != null) {
                details = Json.obj("id", box.id, "productType", "Occasion", "isKnown", true);
            } else if (m != null && m.kind == backend.state.Model.MerchantKind.MYSHOP) {
                details = Json.obj("id", m.id, "productType", "MyShop", "isKnown", true);
            } else if (u != null && u.active) {
                details = Json.obj("id", u.id, "productType", "PrivatePayment", "isKnown", true);
            } else if (m != null) {
                details = Json.obj("id", m.id, "productType", "Unknown", "isKnown", true);
            } else if (a.matches("(\\+|00)?\\d+") && Store.digits(a).length() == 8) {
                // A phone number of no MobilePay user: a private alias with no user behind it.
                details = Json.obj("id", null, "productType", "PrivatePayment", "isKnown", false);
            } else {
                details = Json.obj("id", null, "productType", "Unknown", "isKnown", false);
            }
            list.add(Json.obj("alias", a, "details", details));
        }
        return Reply.ok(Json.obj("aliases", list));
    }

    /** GET with the header userIds = "id1,id2": {"users": [{"userId", "details": {userName, alias, profilePictureId, countryCode}}]}. */
    private Reply userDetails(Call c) {
        user(c);
        String ids = c.header("userIds") != null ? c.header("userIds") : c.query("userIds", "");
        JsonArray users = new JsonArray();
        for (String id : ids.split(",")) {
            User u = store.user(id.trim());
            if (u != null) {
                users.add(Json.obj("userId", u.id, "details", Json.obj("userName", u.name, "alias", u.phone,
                        "profilePictureId", u.profileImageId, "countryCode", u.countryCode)));
            }
        }
        return Reply.ok(Json.obj("users", users));
    }
}

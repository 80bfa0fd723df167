/*
 * Stands in for the gateway's Customer, Security and ProfileImage operations that the app calls
 * through dk.lorbelio.p2p.service.CustomerService (and the cloud profile-image calls through
 * DbCloudHttpBackend): Customer/GetInitialData (device identification challenge, the user's
 * names, and the PIN check when called with USER credentials), VerifyCpr, Email, GetProfileToken,
 * GetFavoritesList, AppVersion, ChangeName, GetSharepointText, GetSignedProfile, VerifyMerchant,
 * Security/ResetPinInit, Security/ResetPinConfirmCard, Security/ChangePin, ProfileImage, ProfileImage/Download,
 * ProfileImage/Delete.
 */
package backend.gateway;

import backend.gateway.ModuleGateway.GatewayException;
import backend.gateway.ModuleGateway.Op;
import backend.http.Json;
import backend.http.Reply;
import backend.state.Model.Merchant;
import backend.state.Model.Payment;
import backend.state.Model.PaymentSource;
import backend.state.Model.SourceType;
import backend.state.Model.User;
import backend.state.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class CustomerModule implements ModuleGateway.Module {

    /**
     * The pages of the texts service (GetSharepointText) that the app asks for, by id: the ones this backend names
     * in its answers (PageId, LimitPageId) and the ones the app names itself. Header, message, action, cancel.
     */
    private static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("ForceIdLevel_missingAddress", new String[]{"Your address is missing",
                "We have no address for you. Tell us where you live and send us its documentation.", "Add address", "Later"});
        PAGES.put("ForceIdLevel_fullid", new String[]{"Identify yourself fully",
                "Send us a photo of your passport or health card to go on paying.", "Identify", "Later"});
        PAGES.put("Limits", new String[]{"Raise your limit", "Identify yourself fully to raise your limits.", "Identify", "Cancel"});
        PAGES.put("EnterCprReinstall", new String[]{"Your ID number", "Enter your ID number to use the app on this phone.", "Continue", "Cancel"});
        String[] inUse = {"The number is in use", "Another user has this phone number. Move it to your user?", "Move", "Cancel"};
        PAGES.put("PhoneNumberInUse", inUse);
        PAGES.put("NumberexistsR021Android", inUse);
        PAGES.put("PersonIdExists", new String[]{"You are already a user", "A user with your ID number exists: log in with its phone number.",
                "Log in", "Cancel"});
        PAGES.put("CPRinvalidR054", new String[]{"The ID number is not valid", "Check the ID number and try again.", "Try again", "Cancel"});
        PAGES.put("MinorBlock", new String[]{"You are too young", "You must be 15 years old to use the app.", "OK", ""});
        PAGES.put("PhoneNumberBlocked", new String[]{"The number is blocked", "This phone number cannot be used.", "OK", ""});
        PAGES.put("BusinessNumberReject", new String[]{"A business number", "A business's phone number cannot be used.", "OK", ""});
        PAGES.put("PrefixError", new String[]{"Unknown country code", "Use a phone number of this country.", "OK", ""});
        PAGES.put("change_phone_number_quarantine", new String[]{"Wait a while", "The phone number was changed recently. Try again later.", "OK", ""});
        PAGES.put("too_many_wrong_otp", new String[]{"Too many wrong codes", "Wait a while before you try again.", "OK", ""});
        PAGES.put("MissingAddress_Blocked", new String[]{"Your address is missing", "We cannot find your address in the register.", "OK", ""});
        PAGES.put("LivingAbroad_Blocked", new String[]{"You live abroad", "The app is for people who live in this country.", "OK", ""});
        PAGES.put("ProtectedAddress_Blocked", new String[]{"Your address is protected", "Send us a proof of your address.", "OK", ""});
    }

    private final Store store;

    CustomerModule(Store store) {
        this.store = store;
    }

    @Override
    public Reply handle(String operation, Op op) {
        String module = op.name.split("/")[0].toLowerCase();
        if (module.equals("profileimage")) {
            return profileImage(operation, op);
        }
        if (module.equals("security")) {
            return switch (operation) {
                case "ResetPinInit" -> resetPinInit(op);
                case "ResetPinConfirmCard" -> resetPinConfirmCard(op);
                case "ChangePin" -> changePin(op);
                default -> null;
            };
        }
        return switch (operation) {
            case "GetInitialData" -> initialData(op);
            case "VerifyCpr" -> verifyCpr(op);
            case "Email" -> email(op);
            case "GetProfileToken" -> profileToken(op);
            case "GetFavoritesList" -> favorites(op);
            case "AppVersion" -> appVersion(op);
            case "ChangeName" -> changeName(op);
            case "GetSharepointText" -> sharepointText(op);
            case "GetSignedProfile" -> signedProfile(op);
            case "VerifyMerchant" -> verifyMerchant(op);
            default -> null;
        };
    }

    /**
     * An app older than the gateway's minimum version is refused with status 04, reason 24
     * (upgrade required); versions compare number by number ("5.9" is older than "5.10").
     */
    private Reply appVersion(Op op) {
        String[] version = String.valueOf(op.in("AppVersion")).split("\\D+");
        String[] minimum = store.minimumAppVersion.split("\\D+");
        for (int i = 0; i < minimum.length; i++) {
            long have = i < version.length && !version[i].isEmpty() ? Long.parseLong(version[i]) : 0;
            long need = minimum[i].isEmpty() ? 0 : Long.parseLong(minimum[i]);
            if (have != need) {
                if (have < need) {
                    throw new GatewayException(200, "04", "The app must be upgraded", 24);
                }
                break;
            }
        }
        return ModuleGateway.ok(Json.obj("AppVersion", op.in("AppVersion"), "ShowWarning", "N", "Force", "N"));
    }

    /**
     * USER credentials (alias + PIN) sign the user in: the PIN was checked by the gateway, the
     * session is opened and the names come back. ALTERNATE credentials (alias + PIN, checked by the
     * gateway) answer the identification challenge with the names; when the input names the alias
     * (a new device's login, LoginViewModel.loginWithPasscode) the gateway issues the device an app
     * id and sends the phone a one-time code that enrols it: TOKEN credentials with the function
     * ENROLLAPPID and that code as the secret get the names without a challenge, a wrong code the
     * challenge again. TOKEN credentials with the function FORGOTPIN and the one-time code of a PIN
     * reset (Security/ResetPinInit) get the challenge of the user's card, whose security code
     * confirms the reset (ResetPinConfirmCard); a wrong code gets the device's challenge. Other TOKEN
     * and CALL credentials get the device's challenge.
     */
    private Reply initialData(Op op) {
        User user = store.userByPhone(op.credential("user") != null ? op.credential("user") : op.in("Alias"));
        if (user == null) {
            throw new GatewayException(401, "K30", "Unknown user", 0);
        }
        JsonObject names = names(user);
        if (op.authType.equals("USER")) {
            return ModuleGateway.ok(names);
        }
        String appId = null;
        if (op.authType.equals("ALTERNATE") && op.in("Alias") != null) {
            appId = store.newId("app-" + user.id);
            store.sendOtp(user.phone, "enroll:" + appId);
        } else if (op.authType.equals("TOKEN") && "ENROLLAPPID".equals(op.credential("function"))) {
            for (Map.Entry<String, String[]> otp : store.otps.entrySet()) {
                String[] sent = otp.getValue();
                if (sent[2].startsWith("enroll:") && sent[0].equals(user.phone) && sent[1].equals(op.credential("secret"))) {
                    user.appIds.add(sent[2].substring("enroll:".length()));
                    store.otps.remove(otp.getKey());
                    return ModuleGateway.ok(names);
                }
            }
        } else if (op.authType.equals("TOKEN") && "FORGOTPIN".equals(op.credential("function"))) {
            for (Map.Entry<String, String[]> otp : store.otps.entrySet()) {
                String[] sent = otp.getValue();
                PaymentSource card = store.sourcesOf(user.id).stream().filter(s -> s.type == SourceType.CARD).findFirst().orElse(null);
                if (sent[2].equals("reset-pin") && sent[0].equals(user.phone) && sent[1].equals(op.credential("secret")) && card != null) {
                    store.otps.remove(otp.getKey());
                    return ModuleGateway.challenge(store, user, card.id, "CARD", null, names);
                }
            }
        }
        // A TOKEN login whose one-time code was not the user's gets the challenge again, without the user's names.
        return ModuleGateway.challenge(store, user, op.deviceId(), "APP", appId, op.authType.equals("TOKEN") ? new JsonObject() : names);
    }

    private JsonObject names(User user) {
        JsonArray pairs = new JsonArray();
        Map<String, String> values = new LinkedHashMap<>();
        values.put("Name", user.name);
        values.put("RegbrugID", user.notificationUserId);
        values.put("WebPayAllowed", user.onlineEnabled ? "Y" : "N");
        values.put("RequestPayKey", user.id);
        values.put("RequestPayType", "MOBILE");
        values.put("AccountNo", store.receivingAccount(user.id) == null ? "" : store.receivingAccount(user.id).accountNumber);
        values.put("StoreboxCustomer", user.greenReceipts ? "Y" : "N");
        values.put("EnableReceipts", "Y");
        values.put("EnableConnect", "Y");
        values.forEach((k, v) -> pairs.add(Json.obj("Key", k, "Value", v)));
        return Json.obj("KeyValuePairs", pairs, "Name", user.name, "IdLevel", String.valueOf(user.idLevel));
    }

    private Reply verifyCpr(Op op) {
        User user = op.user(store);
        String cpr = op.in("Cpr") == null ? "" : op.in("Cpr").replaceAll("\\D", "");
        boolean valid = cpr.length() == 10 && (user.ssn == null || user.ssn.equals(cpr));
        if (valid && user.ssn == null) {
            user.ssn = cpr;
        }
        if (!valid) {
            // Status 04 with reason 20: a refusal that the app's gateway client lets through for CprValidation to read.
            throw new GatewayException(200, "04", "The CPR number is not the user's", 20);
        }
        return ModuleGateway.ok(Json.obj("CprValid", "Y", "Valid", true, "Name", user.name));
    }

    private Reply email(Op op) {
        User user = op.user(store);
        return ModuleGateway.ok(Json.obj("Email", user.email, "EmailAddress", user.email, "EmailVerified", "Y"));
    }

    private Reply profileToken(Op op) {
        User user = op.user(store);
        user.profileToken = store.newId("pt-" + user.id);
        return ModuleGateway.ok(Json.obj("ProfileId", user.id, "AuthToken", user.profileToken));
    }

    /** The people and shops the user paid most often. */
    private Reply favorites(Op op) {
        User user = op.user(store);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Payment p : store.paymentsOf(user.id)) {
            if (user.id.equals(p.senderId)) {
                String key = p.receiverId != null ? "u:" + p.receiverId : "m:" + p.merchantId;
                counts.merge(key, 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            String id = e.getKey().substring(2);
            if (e.getKey().startsWith("u:")) {
                User u = store.user(id);
                list.add(Json.obj("Alias", u.phone, "Name", u.name, "IsStore", "N", "ProfileID", u.profileImageId,
                        "BonusPercentage", 0, "UsedCount", e.getValue()));
            } else {
                Merchant m = store.merchants.get(id);
                list.add(Json.obj("Alias", m.number, "Name", m.name, "IsStore", "Y", "ProfileID", m.id,
                        "BonusPercentage", 0, "UsedCount", e.getValue()));
            }
        });
        return ModuleGateway.ok(Json.obj("FavoritesList", list));
    }

    private Reply changeName(Op op) {
        User user = op.user(store);
        String name = op.in("NewName");
        if (name == null || name.isBlank()) {
            throw new GatewayException(200, "04", "The name is empty", 1);
        }
        if (!store.canChangeName(user)) {
            throw new GatewayException(200, "04", "The name is the register's and cannot be changed", 2);
        }
        user.name = name.trim();
        return ModuleGateway.ok(Json.obj("Name", user.name));
    }

    private Reply sharepointText(Op op) {
        String page = op.in("PageId") == null ? "" : op.in("PageId");
        if (page.equals("TermsInfo")) {
            // The page's text is itself JSON (TermsInfo.fromJSON parses the Message).
            return ModuleGateway.ok(Json.obj("Message", Json.obj(
                    "TermsSummary", "Payments between users and shops, limits by identity level.",
                    "TermsTitle", "Terms and conditions",
                    "TermsUrl", "http://localhost/terms/2",
                    "TermsHistory", Json.arr(Json.obj("Title", "Terms 2", "Url", "http://localhost/terms/2"),
                            Json.obj("Title", "Terms 1", "Url", "http://localhost/terms/1"))).toString()));
        }
        String[] text = PAGES.get(page);
        if (text == null) {
            throw new GatewayException(200, "04", "No text for the page " + page, 1);
        }
        // The pages that raise the limits tell the user's daily limit.
        User user = store.user(op.userId);
        String limits = user == null || !(page.equals("Limits") || page.equals("ForceIdLevel_fullid")) ? ""
                : " Your daily limit is " + store.dailyLimit(user) + " DKK.";
        return ModuleGateway.ok(Json.obj("Header", text[0], "Message", text[1] + limits, "Action", text[2], "Cancel", text[3],
                "Phone", "", "PageId", page));
    }

    /** The profile signed with the nonce and the app key (HMAC-SHA256), for the merchant to check. */
    private Reply signedProfile(Op op) {
        User user = op.user(store);
        String data = Base64.getEncoder().encodeToString(Json.obj("Name", user.name, "Phone", user.phone, "Email", user.email,
                "Nonce", op.in("Nonce")).toString().getBytes(StandardCharsets.UTF_8));
        String key = op.in("AppKey") == null ? "" : op.in("AppKey");
        return ModuleGateway.ok(Json.obj("Data", data, "Signature", Base64.getEncoder().encodeToString(hmac(key.getBytes(StandardCharsets.UTF_8),
                data.getBytes(StandardCharsets.UTF_8)))));
    }

    private Reply verifyMerchant(Op op) {
        op.user(store);
        Merchant m = store.merchantByNumber(op.in("MerchantId"));
        if (m == null) {
            throw new GatewayException(200, "04", "Unknown merchant", 10);
        }
        return ModuleGateway.ok(Json.obj("Alias", m.number, "AliasType", "NUMBER", "Name", m.name));
    }

    private Reply resetPinInit(Op op) {
        User user = store.userByPhone(op.in("Alias"));
        if (user == null) {
            throw new GatewayException(200, "04", "Unknown alias", 1);
        }
        String appId = op.in("AppID");
        if (appId == null || appId.isEmpty()) {
            appId = store.newId("app-" + user.id);
        }
        user.appIds.add(appId);
        String otpId = store.newId("otp");
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        store.otps.put(otpId, new String[]{user.phone, code, "reset-pin"});
        System.out.println("[backend] SMS to " + user.phone + ": one-time code " + code + " (" + otpId + ")");
        JsonObject out = Json.obj("AppID", appId, "OtpId", otpId);
        return Reply.ok(Json.obj("Output", Json.obj("ModuleOutput", out, "StaticOutput",
                Json.obj("FixedOutput", Json.obj("StatusCode", "00", "ReturnText", "", "ReasonCode", 0), "ModuleOutput", out))));
    }

    /**
     * The device (its app id from ResetPinInit) confirms the reset with the security code of one of
     * the user's cards: a match answers with a service status and no output, a mismatch with the
     * status of the check.
     */
    private Reply resetPinConfirmCard(Op op) {
        User user = null;
        for (User u : store.users.values()) {
            if (u.appIds.contains(op.in("AppID"))) {
                user = u;
            }
        }
        if (user == null) {
            throw new GatewayException(200, "04", "Unknown device", 1);
        }
        for (PaymentSource source : store.sourcesOf(user.id)) {
            if (source.type == SourceType.CARD && op.in("CardDigits").equals(source.securityCode)) {
                // The card stands for a challenge: the device signs the new PIN with an empty one (ChangePin).
                store.challenges.put("", user.id);
                return Reply.ok(Json.obj("ServiceStatus", Json.obj("StatusCode", "00")));
            }
        }
        return ModuleGateway.ok();
    }

    /**
     * The new PIN and its HMAC come encrypted with the call's key; the HMAC is keyed with a
     * challenge the gateway handed this user. Action "1" sets the PIN, "2" removes the device's PIN.
     */
    private Reply changePin(Op op) {
        User user = op.user(store);
        byte[] pin = op.decrypt(op.in("EncryptedNewPin"));
        byte[] mac = op.decrypt(op.in("EncryptedHMac"));
        String signed = null;
        for (Map.Entry<String, String> challenge : store.challenges.entrySet()) {
            if (challenge.getValue().equals(user.id)
                    && MessageDigest.isEqual(mac, hmac(challenge.getKey().getBytes(StandardCharsets.UTF_8), pin))) {
                signed = challenge.getKey();
            }
        }
        if (signed == null) {
            throw new GatewayException(401, "K25", "The PIN change is not signed with a valid challenge", 0);
        }
        if (signed.isEmpty()) {
            store.challenges.remove(signed); // a card confirms one reset
        }
        String newPin = new String(pin, StandardCharsets.UTF_8);
        if (!newPin.matches("\\d{4,8}")) {
            throw new GatewayException(200, "04", "The PIN must be 4 to 8 digits", 3);
        }
        if ("1".equals(op.in("Action"))) {
            store.setPin(user, newPin);
        }
        return ModuleGateway.ok(Json.obj("Changed", "Y"));
    }

    private Reply profileImage(String operation, Op op) {
        switch (operation) {
            case "Download" -> {
                String profileId = op.in("ProfileId");
                User owner = null;
                for (User u : store.users.values()) {
                    if (u.profileImageId != null && u.profileImageId.equals(profileId) || u.id.equals(profileId)) {
                        owner = u;
                    }
                }
                if (owner == null || owner.profileImage == null) {
                    return ModuleGateway.ok(Json.obj("EncodedImage", "", "Timestamp", "", "LogoURL", ""));
                }
                boolean current = owner.profileImageTimestamp.equals(op.in("Timestamp"));
                return ModuleGateway.ok(Json.obj("EncodedImage", current ? "" : owner.profileImage,
                        "Timestamp", owner.profileImageTimestamp, "LogoURL", ""));
            }
            case "Delete" -> {
                User user = op.user(store);
                user.profileImage = null;
                user.profileImageTimestamp = null;
                return ModuleGateway.ok();
            }
            case "" -> {
                User user = op.user(store);
                String image = op.in("EncodedImage");
                if (image == null || image.isEmpty()) {
                    throw new GatewayException(400, "04", "No image", 1);
                }
                user.profileImage = image;
                user.profileImageTimestamp = String.valueOf(System.currentTimeMillis());
                return ModuleGateway.ok(Json.obj("ProfileId", user.profileImageId, "Timestamp", user.profileImageTimestamp));
            }
            default -> {
                return null;
            }
        }
    }

    static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

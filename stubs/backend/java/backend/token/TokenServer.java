/*
 * Stands in for the token service (sign-in) that the app reaches at its issuer URL
 * (intrepid_issuer, "http://localhost:8180/private/") through JweAuthClient, JwsAuthClient and
 * CertificateCache (com.galbeto.security.jwt.*):
 *   GET   .well-known/openid-configuration/jwks      the key (kid + x5c) tokens are signed with and JWEs are encrypted to
 *   POST  connect/token                              grants: jwe-secure-password (PIN + app id in an RSA-OAEP JWE),
 *                                                    client-authentication-register-jwe and -regain-access-otp-jwe (OTP),
 *                                                    jwt-bearer (JwsAuthClient's PIN/app-id keyed JWE), refresh_token
 *   PATCH client-authentication/users/me             register the PIN (hashed, in the X-Jwe-Protocol JWE)
 *   POST  client-authentication/users/me/appids      create an app id (answered as a "dir" JWE under the request's key)
 *   PATCH client-authentication/change-password      change the PIN (403 once wrong PINs have blocked the user)
 * It issues tokens only for a registered user with the right PIN (or a valid one-time code).
 */
package backend.token;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.User;
import backend.state.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jose4j.jwa.AlgorithmConstraints;
import org.jose4j.jwe.ContentEncryptionAlgorithmIdentifiers;
import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jwe.KeyManagementAlgorithmIdentifiers;
import org.jose4j.keys.AesKey;
import org.jose4j.lang.JoseException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

public final class TokenServer {

    static final String GRANT_PASSWORD = "urn:ietf:params:oauth:grant-type:jwe-secure-password";
    static final String GRANT_REGISTER = "urn:ietf:params:oauth:grant-type:client-authentication-register-jwe";
    static final String GRANT_REGAIN = "urn:ietf:params:oauth:grant-type:client-authentication-regain-access-otp-jwe";
    static final String GRANT_JWT_BEARER = "urn:ietf:params:oauth:grant-type:jwt-bearer";
    static final String GRANT_REFRESH = "refresh_token";
    /** The refusals' error_description, in the form the app reads (LoginExceptionExtensions). */
    static final String USER_BLOCKED = "error02:UserBlocked";
    static final String USER_NOT_FOUND = "error03:UserNotFound";
    static final String NO_VALID_CREDENTIALS = "error04:NoValidCredentialsFound";
    static final String WRONG_PIN = "error05:ValidationFailed";

    private final Store store;
    private final Tokens tokens;
    private final Routes routes = new Routes();

    public TokenServer(Store store, Tokens tokens) {
        this.store = store;
        this.tokens = tokens;
        routes.get(".well-known/openid-configuration/jwks", c -> jwks())
                .get(".well-known/openid-configuration", this::configuration)
                .post("connect/token", this::token)
                .patch("client-authentication/users/me", this::registerPassword)
                .post("client-authentication/users/me/appids", this::createAppId)
                .patch("client-authentication/change-password", this::changePassword);
    }

    /** path is relative to "private/". */
    public Reply handle(Call call, String path, String issuer) {
        Call relative = new Call(call.method, path, call.query, call.headers(), call.body);
        relative.attributes.put("issuer", issuer);
        Routes.Handler handler = routes.find(relative);
        if (handler == null) {
            return error(404, "not_found", "No such endpoint: " + path, null);
        }
        try {
            synchronized (store) {
                return handler.handle(relative);
            }
        } catch (ApiException e) {
            return error(e.status, e.code, e.getMessage(), null);
        }
    }

    private static Reply error(int status, String error, String description, String code) {
        return Reply.json(status, Json.obj("error", error, "error_description", description, "error_code", code));
    }

    private Reply jwks() {
        RSAPublicKey key = (RSAPublicKey) tokens.keys().certificate.getPublicKey();
        Base64.Encoder b64url = Base64.getUrlEncoder().withoutPadding();
        JsonObject jwk = Json.obj(
                "kty", "RSA",
                "use", "sig",
                "alg", "RS256",
                "kid", Keys.KID,
                "n", b64url.encodeToString(unsigned(key.getModulus().toByteArray())),
                "e", b64url.encodeToString(unsigned(key.getPublicExponent().toByteArray())),
                "x5c", Json.arr(tokens.keys().x5c()));
        return Reply.ok(Json.obj("keys", Json.arr(jwk)));
    }

    private Reply configuration(Call call) {
        String issuer = (String) call.attributes.get("issuer");
        return Reply.ok(Json.obj(
                "issuer", issuer,
                "jwks_uri", issuer + ".well-known/openid-configuration/jwks",
                "token_endpoint", issuer + "connect/token",
                "grant_types_supported", Json.arr(GRANT_PASSWORD, GRANT_REGISTER, GRANT_REGAIN, GRANT_JWT_BEARER, GRANT_REFRESH)));
    }

    private static byte[] unsigned(byte[] bytes) {
        return bytes.length > 1 && bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    // --- connect/token -------------------------------------------------------------------------

    private Reply token(Call call) {
        Map<String, String> form = call.form();
        String grant = form.getOrDefault("grant_type", "");
        List<String> scopes = new ArrayList<>();
        for (String scope : form.getOrDefault("scope", "").split(" ")) {
            if (!scope.isBlank()) {
                scopes.add(scope.trim());
            }
        }
        String clientId = call.header("x-ibm-client-id") != null ? call.header("x-ibm-client-id") : "app";
        String issuer = (String) call.attributes.get("issuer");
        switch (grant) {
            case GRANT_PASSWORD -> {
                Jwe.Opened opened = open(form.get("assertion"));
                User user = userFor(opened.username());
                JsonArray credentials = credentials(opened.payload());
                String hash = credential(credentials, 0, "Value");
                String appId = credential(credentials, 1, "Value");
                if (user == null) {
                    return error(400, "invalid_grant", USER_NOT_FOUND, "10056");
                }
                if (user.blocked) {
                    return error(400, "invalid_grant", USER_BLOCKED, "K31");
                }
                if (appId == null || !user.appIds.contains(appId)) {
                    return error(400, "invalid_grant", NO_VALID_CREDENTIALS, "10058");
                }
                if (!store.checkPinHash(user, hash)) {
                    return error(400, "invalid_grant", user.blocked ? USER_BLOCKED : WRONG_PIN, user.blocked ? "K31" : "K30");
                }
                return granted(user, scopes, clientId, issuer, List.of("password", "clientStoredCodeUsed"));
            }
            case GRANT_REGISTER, GRANT_REGAIN -> {
                Jwe.Opened opened = open(form.get("assertion"));
                JsonArray credentials = credentials(opened.payload());
                // The one-time code is credential type 4 (CredentialType.OTP).
                String otpId = credential(credentials, 4, "Id");
                String otpValue = credential(credentials, 4, "Value");
                String[] otp = otpId == null ? null : store.otps.get(otpId);
                if (otp == null || !otp[1].equals(otpValue) || Store.digits(otp[0]).isEmpty()
                        || !Store.digits(otp[0]).equals(Store.digits(opened.username()))) {
                    return error(400, "invalid_grant", "Wrong or expired one-time code", "error05");
                }
                store.otps.remove(otpId);
                User user = store.userByPhone(otp[0]);
                if (user == null) {
                    return error(400, "invalid_grant", "Unknown user", "10056");
                }
                if (GRANT_REGAIN.equals(grant)) {
                    user.blocked = false;
                    user.failedPinAttempts = 0;
                    user.failedGatewayPinAttempts = 0;
                }
                return granted(user, scopes, clientId, issuer, List.of("otp"));
            }
            case GRANT_JWT_BEARER -> {
                User user = userFor(form.get("username"));
                if (user == null) {
                    return error(400, "invalid_grant", USER_NOT_FOUND, "10056");
                }
                if (user.blocked) {
                    return error(400, "invalid_grant", USER_BLOCKED, "K31");
                }
                for (String appId : user.appIds) {
                    if (openKeyed(form.get("assertion"), user.pinHash, appId)) {
                        user.failedPinAttempts = 0;
                        return granted(user, scopes, clientId, issuer, List.of("password", "userEnteredCodeUsed"));
                    }
                }
                user.failedPinAttempts++;
                if (user.failedPinAttempts >= 3) {
                    user.blocked = true;
                }
                return error(400, "invalid_grant", user.blocked ? USER_BLOCKED : WRONG_PIN, user.blocked ? "K31" : "K30");
            }
            case GRANT_REFRESH -> {
                Tokens.Refresh refresh = tokens.redeem(form.get("refresh_token"));
                User user = refresh == null ? null : store.user(refresh.userId());
                if (user == null || user.blocked) {
                    return error(400, "invalid_grant", "Unknown refresh token", null);
                }
                return granted(user, scopes.isEmpty() ? refresh.scopes() : scopes, refresh.clientId(), issuer, List.of("refresh"));
            }
            default -> {
                return error(400, "unsupported_grant_type", "Grant type " + grant + " is not supported", null);
            }
        }
    }

    private Reply granted(User user, List<String> requested, String clientId, String issuer, List<String> amr) {
        Set<String> scopes = new LinkedHashSet<>(requested);
        scopes.add("offline_access");
        List<String> granted = new ArrayList<>(scopes);
        return Reply.ok(Json.obj(
                "access_token", tokens.accessToken(user, issuer, granted, clientId, amr),
                "token_type", "Bearer",
                "expires_in", Tokens.LIFETIME_SECONDS,
                "refresh_token", tokens.refreshToken(user, granted, clientId),
                "scope", String.join(" ", granted)));
    }

    /** The user a JWE's "username" names: a phone alias or a user id (the app sends the token's "sub"). */
    private User userFor(String username) {
        if (username == null) {
            return null;
        }
        User byId = store.user(username);
        return byId != null ? byId : store.userByPhone(username);
    }

    private static JsonArray credentials(String payload) {
        try {
            JsonElement json = JsonParser.parseString(payload);
            return Json.arrAt(json.getAsJsonObject(), "Credentials");
        } catch (RuntimeException e) {
            throw ApiException.badRequest("invalid_request", "The assertion holds no credentials");
        }
    }

    private static String credential(JsonArray credentials, int type, String field) {
        for (JsonElement e : credentials) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("Type") && c.get("Type").getAsInt() == type) {
                return Json.str(c, field);
            }
        }
        return null;
    }

    // --- client-authentication -----------------------------------------------------------------

    private Reply registerPassword(Call call) {
        Jwe.Opened opened = open(call.header("X-Jwe-Protocol"));
        User user = userFor(opened.username());
        if (user == null) {
            throw new ApiException(404, "not_found", "Unknown user");
        }
        String hash = Json.str(JsonParser.parseString(opened.payload()).getAsJsonObject(), "hashedPassword");
        if (hash == null || hash.isEmpty()) {
            throw ApiException.badRequest("invalid_request", "No hashedPassword");
        }
        user.pinHash = hash.replace('-', '+').replace('_', '/');
        user.failedPinAttempts = 0;
        user.failedGatewayPinAttempts = 0;
        user.blocked = false;
        user.active = true;
        return Reply.text(200, "");
    }

    private Reply createAppId(Call call) {
        Jwe.Opened opened = open(call.header("X-Jwe-Protocol"));
        User user = userFor(opened.username());
        if (user == null) {
            throw new ApiException(404, "not_found", "Unknown user");
        }
        String appId = store.newId("app-" + user.id);
        user.appIds.add(appId);
        return Reply.text(200, Jwe.seal(Json.obj("appId", appId).toString(), opened.contentKey()));
    }

    private Reply changePassword(Call call) {
        Jwe.Opened opened = open(call.header("X-Jwe-Protocol"));
        User user = userFor(opened.username());
        if (user == null) {
            throw new ApiException(404, "not_found", "Unknown user");
        }
        JsonObject body = JsonParser.parseString(opened.payload()).getAsJsonObject();
        if (!store.checkPinHash(user, Json.str(body, "currentPassword"))) {
            // The app reads 403 as too many attempts (ChangePasscodeViewModel): the wrong PIN that blocks the user and any after it.
            if (user.blocked) {
                return error(403, "invalid_password", USER_BLOCKED, "K31");
            }
            throw new ApiException(400, "invalid_password", "The current PIN is wrong");
        }
        String next = Json.str(body, "newPassword");
        if (next == null || next.isEmpty()) {
            throw ApiException.badRequest("invalid_request", "No newPassword");
        }
        user.pinHash = next.replace('-', '+').replace('_', '/');
        return Reply.text(200, "");
    }

    // --- JWE -----------------------------------------------------------------------------------

    Jwe.Opened open(String compact) {
        return Jwe.open(tokens.keys(), compact);
    }

    /**
     * Whether a JwsAuthClient assertion opens with the key its codec derives from the PIN and the
     * app id: A256KW under SHA-256(SHA-256(PIN) | SHA-256(app id) | IV) (EncryptedJwe).
     */
    static boolean openKeyed(String compact, String pinHash, String appId) {
        if (compact == null || pinHash == null) {
            return false;
        }
        try {
            String[] parts = compact.split("\\.", -1);
            byte[] iv = Base64.getUrlDecoder().decode(parts[2]);
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] pinDigest = Base64.getDecoder().decode(pinHash);
            byte[] appDigest = sha.digest(appId.getBytes(StandardCharsets.UTF_8));
            sha.reset();
            sha.update(pinDigest);
            sha.update(appDigest);
            sha.update(iv);
            byte[] key = sha.digest();
            JsonWebEncryption jwe = new JsonWebEncryption();
            jwe.setAlgorithmConstraints(new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.PERMIT,
                    KeyManagementAlgorithmIdentifiers.A256KW));
            jwe.setCompactSerialization(compact);
            jwe.setKey(new AesKey(key));
            return jwe.getPlaintextString() != null;
        } catch (Exception e) {
            return false;
        }
    }
}

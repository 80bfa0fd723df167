/*
 * Stands in for the Service Gateway in front of the legacy "Module/Operation" services that the
 * app reaches through HttpBackend, DbCloudHttpBackend and GatewayRequest at the sg_server_secure_*
 * (".../secure/"), sg_server_public_* (".../public/"), sg_server_rei_* (".../rei/") and
 * cloud_server_* (".../cloud/") URLs.
 *
 * What it reads is what com.obnefen.android.servicegateway.client.ServiceGatewayClient writes: the
 * SG-* identity headers (SG-Session-Id, SG-Device-Id ...), an Authorization header
 * `SG type="USER|ALTERNATE|TOKEN|CALL|SESSION|APP", user="b64", secret="b64", ..., key="b64"`
 * (credential values Base64 of UTF-8; key = the client's AES-128 key for the values it encrypted
 * with AES-128-CBC, IV first), and the body envelope {"Input":{"ModuleInput":{...}}}. Calls that
 * identify the device are answered with a WWW-Authenticate challenge in the same parameter form.
 * The cloud server is reached with `Authorization: MobilePayToken b64(profile token)` and
 * `MP-Access-Token: Bearer <user id>`. The gateway secret the app resolves from its embedded blob
 * is not asked for.
 *
 * Answers: {"Output":{"StaticOutput":{"FixedOutput":{"StatusCode","ReturnText","ReasonCode"},
 * "ModuleOutput":{...}}}}; StatusCode "00" is success, "04" with a ReasonCode a refused payment,
 * HTTP 401 with K30 a wrong PIN, K31 a blocked user.
 */
package backend.gateway;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.state.Model.User;
import backend.state.Store;
import backend.token.Tokens;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ModuleGateway {

    /** One operation call as the modules see it. */
    public static final class Op {
        public final String name;
        public final String server;
        public final Call call;
        public final String authType;
        public final Map<String, String> credentials;
        public final JsonObject input;
        private final byte[] key;
        String userId;

        Op(String name, String server, Call call, String authType, Map<String, String> credentials, JsonObject input, byte[] key) {
            this.name = name;
            this.server = server;
            this.call = call;
            this.authType = authType;
            this.credentials = credentials;
            this.input = input;
            this.key = key;
        }

        public String credential(String name) {
            return credentials.get(name);
        }

        public String in(String field) {
            return Json.str(input, field);
        }

        public String sessionId() {
            return header(call, "SG-Session-Id");
        }

        public String deviceId() {
            return header(call, "SG-Device-Id");
        }

        /** The signed-in user; a call without one is refused as an expired session (K21). */
        public User user(Store store) {
            User u = store.user(userId);
            if (u == null) {
                throw new GatewayException(401, "K21", "The session has expired", 0);
            }
            return u;
        }

        /** A value the app encrypted with ServiceGatewayClient.encrypt, read with the key of this call. */
        public byte[] decrypt(String value) {
            if (key == null || value == null) {
                throw new GatewayException(400, "K98", "No encryption key", 0);
            }
            try {
                byte[] data = Base64.getDecoder().decode(value);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(data, 16)));
                return cipher.doFinal(data, 16, data.length - 16);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new GatewayException(400, "K98", "The value cannot be decrypted", 0);
            }
        }
    }

    /** A refused operation: HTTP status, FixedOutput StatusCode, ReturnText and ReasonCode. */
    public static final class GatewayException extends RuntimeException {
        public final int httpStatus;
        public final String statusCode;
        public final int reasonCode;

        public GatewayException(int httpStatus, String statusCode, String text, int reasonCode) {
            super(text);
            this.httpStatus = httpStatus;
            this.statusCode = statusCode;
            this.reasonCode = reasonCode;
        }
    }

    public interface Module {
        /** Null when the module has no such operation. */
        Reply handle(String operation, Op op);
    }

    private static final Pattern PARAMETER = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final Store store;
    private final Tokens tokens;
    private final Map<String, Module> modules = new LinkedHashMap<>();

    public ModuleGateway(Store store, Tokens tokens) {
        this.store = store;
        this.tokens = tokens;
        CustomerModule customer = new CustomerModule(store);
        ReceiptModule receipts = new ReceiptModule(store);
        // Customer/CreateUpdatePushSettings is a receipt setting (ReceiptService calls it).
        modules.put("customer", (operation, op) -> {
            Reply reply = customer.handle(operation, op);
            return reply != null ? reply : receipts.handle(operation, op);
        });
        modules.put("security", customer);
        modules.put("profileimage", customer);
        PaymentModule payment = new PaymentModule(store);
        modules.put("payment", payment);
        modules.put("online", payment);
        modules.put("image", payment);
        modules.put("receipt", receipts);
        modules.put("push", new PushModule(store));
        modules.put("document", new PushModule(store));
        modules.put("address", new AddressModule(store));
    }

    static String header(Call call, String name) {
        String value = call.header(name);
        // GatewayRequest hands the gateway values to the client's parameter slot, so they may
        // arrive as query parameters instead of headers.
        return value != null ? value : call.query(name);
    }

    /** server is "secure", "public", "rei" or "cloud"; path is "Module/Operation". */
    public Reply handle(Call call, String server, String path) {
        String[] parts = path.split("/");
        String moduleName = parts[0].toLowerCase();
        String operation = parts.length > 1 ? String.join("/", Arrays.copyOfRange(parts, 1, parts.length)) : "";
        Map<String, String> credentials = new LinkedHashMap<>();
        String authType = "NONE";
        byte[] key = null;
        String authorization = header(call, "Authorization");
        if (authorization != null && authorization.startsWith("SG ")) {
            Matcher m = PARAMETER.matcher(authorization);
            while (m.find()) {
                String name = m.group(1);
                String value = m.group(2);
                if (name.equals("type")) {
                    authType = value;
                } else if (name.equals("key")) {
                    key = Base64.getDecoder().decode(value);
                } else if (name.equals("function")) {
                    credentials.put(name, value);
                } else {
                    credentials.put(name, new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
                }
            }
        } else if (authorization != null && authorization.startsWith("MobilePayToken ")) {
            authType = "PROFILE_TOKEN";
            credentials.put("token", new String(Base64.getDecoder().decode(authorization.substring(15).trim()), StandardCharsets.UTF_8));
        }
        JsonElement body = call.json();
        JsonObject input = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        // {"Input":{"ModuleInput":{...}}}; a few calls send {"Input":{...}} or the fields bare.
        JsonObject outer = Json.objAt(input, "Input");
        JsonObject moduleInput = outer == null ? input : Json.objAt(outer, "ModuleInput") != null ? Json.objAt(outer, "ModuleInput") : outer;
        Op op = new Op(path, server, call, authType, credentials, moduleInput, key);
        try {
            synchronized (store) {
                op.userId = identify(op);
                Module module = modules.get(moduleName);
                Reply reply = module == null ? null : module.handle(operation, op);
                if (reply == null) {
                    return fail(new GatewayException(404, "912", "Unknown operation " + path, 0));
                }
                return reply;
            }
        } catch (GatewayException e) {
            return fail(e);
        } catch (ApiException e) {
            return fail(new GatewayException(e.status == 404 ? 200 : e.status, "04", e.getMessage(), reasonFor(e.code)));
        }
    }

    /** The reason codes of the legacy payment errors (PosPaymentService's checks). */
    private static int reasonFor(String restCode) {
        return switch (restCode) {
            case "5202" -> 2;
            case "5600" -> 4;
            case "10057" -> 5;
            case "10025" -> 6;
            default -> 99;
        };
    }

    /**
     * Who the call is for: credentials that name a user (USER and ALTERNATE check the PIN, TOKEN the one-time code), else the user the
     * session or device was opened for, else MP-Access-Token's user id, else a profile token.
     */
    private String identify(Op op) {
        String sessionId = op.sessionId();
        String deviceId = op.deviceId();
        String userAlias = op.credential("user");
        User named = null;
        switch (op.authType) {
            case "USER", "ALTERNATE" -> {
                // The alias and the PIN (CustomerService.loginPin and fetchInitialData send the PIN as the secret).
                named = store.userByPhone(userAlias);
                if (named == null) {
                    throw new GatewayException(401, "K30", "Wrong user or PIN", 0);
                }
                if (named.blocked) {
                    throw new GatewayException(401, "K31", "The user is blocked", 0);
                }
                if (!store.checkPin(named, op.credential("secret"))) {
                    throw new GatewayException(401, named.blocked ? "K31" : "K30", "Wrong user or PIN", 0);
                }
            }
            case "TOKEN" -> {
                // The one-time code the gateway sent the user's phone for the function (ENROLLAPPID a device's enrolment,
                // FORGOTPIN a PIN reset) names the user; another user's code or none names nobody.
                User owner = store.userByPhone(userAlias);
                if (owner != null && owner.blocked) {
                    throw new GatewayException(401, "K31", "The user is blocked", 0);
                }
                String purpose = "FORGOTPIN".equals(op.credential("function")) ? "reset-pin" : "enroll:";
                boolean sent = owner != null && store.otps.values().stream().anyMatch(o -> o[0].equals(owner.phone)
                        && o[1].equals(op.credential("secret")) && o[2].startsWith(purpose));
                named = sent ? owner : null;
            }
            case "CALL" -> {
                named = store.userByPhone(userAlias);
                if (named == null) {
                    named = store.user(op.credential("user"));
                }
            }
            case "PROFILE_TOKEN" -> {
                for (User u : store.users.values()) {
                    if (op.credential("token").equals(u.profileToken)) {
                        named = u;
                    }
                }
            }
            default -> {
            }
        }
        if (named != null) {
            if (sessionId != null) {
                store.sessions.put(sessionId, named.id);
            }
            if (deviceId != null) {
                store.devices.put(deviceId, named.id);
            }
            return named.id;
        }
        if (sessionId != null && store.sessions.containsKey(sessionId)) {
            return store.sessions.get(sessionId);
        }
        String accessToken = header(op.call, "MP-Access-Token");
        if (accessToken != null && accessToken.startsWith("Bearer ")) {
            String value = accessToken.substring(7).trim();
            if (store.user(value) != null) {
                return value;
            }
            String sub = tokens.subject(value);
            if (sub != null) {
                return sub;
            }
        }
        if (deviceId != null && store.devices.containsKey(deviceId)) {
            return store.devices.get(deviceId);
        }
        return null;
    }

    // --- answers -------------------------------------------------------------------------------

    public static Reply ok(JsonObject moduleOutput) {
        return Reply.ok(envelope("00", "", 0, moduleOutput));
    }

    public static Reply ok() {
        return ok(new JsonObject());
    }

    /**
     * The answer envelope. The module output is also copied to the top level (PascalCase and
     * camelCase keys), where the clients that parse the body with Gson (BackendTextService,
     * GatewayRequest's response types) read it.
     */
    public static JsonObject envelope(String statusCode, String text, int reasonCode, JsonObject moduleOutput) {
        JsonObject output = moduleOutput == null ? new JsonObject() : moduleOutput;
        JsonObject fixed = Json.obj("StatusCode", statusCode, "ReturnText", text, "ReasonCode", reasonCode);
        JsonObject staticOutput = Json.obj("FixedOutput", fixed, "ModuleOutput", output);
        JsonObject envelope = Json.obj("Output", Json.obj("StaticOutput", staticOutput));
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : output.entrySet()) {
            String key = e.getKey();
            String camel = Character.toLowerCase(key.charAt(0)) + key.substring(1);
            if (!key.equals("Output") && !key.equals("ServiceStatus")) {
                envelope.add(key, e.getValue());
                envelope.add(camel, e.getValue());
            }
        }
        return envelope;
    }

    static Reply fail(GatewayException e) {
        return Reply.json(e.httpStatus, envelope(e.statusCode, e.getMessage(), e.reasonCode, new JsonObject()));
    }

    /**
     * The challenge the device (APP) or a card (CARD) answers: 401 with `WWW-Authenticate: SG deviceId=..., deviceType=...,
     * secSystem=..., challenge=..., appId=...` (ServiceGatewayClient.parseChallenge).
     */
    static Reply challenge(Store store, User user, String deviceId, String deviceType, String appId, JsonObject moduleOutput) {
        String challenge = store.newId("chl") + "-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        store.challenges.put(challenge, user.id);
        String header = "SG deviceId=\"" + (deviceId == null ? "" : deviceId) + "\", deviceType=\"" + deviceType + "\", secSystem=\"SG2\", challenge=\""
                + challenge + "\", appId=\"" + (appId == null ? "" : appId) + "\"";
        return Reply.json(401, envelope("00", "", 0, moduleOutput)).header("WWW-Authenticate", header);
    }
}

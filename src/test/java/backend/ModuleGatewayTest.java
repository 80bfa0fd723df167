package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import backend.state.Model.PaymentSource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnefen.android.servicegateway.client.IOVData;
import com.obnefen.android.servicegateway.client.ServiceGatewayClient;
import com.obnefen.android.servicegateway.client.ServiceGatewayConfiguration;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Module/Operation gateway of the backend replacement, reached with the credentials, session
 * headers and encryption of the app's own ServiceGatewayClient.
 */
public class ModuleGatewayTest {

    private BackendServer server;
    private final ServiceGatewayClient client = new ServiceGatewayClient();
    private final ServiceGatewayConfiguration configuration = new ServiceGatewayConfiguration() {
        @Override public String getAppName() { return "App"; }
        @Override public String getAppVersion() { return "1.0"; }
        @Override public String getApplicationId() { return "app-id"; }
        @Override public String getBrand() { return "BRAND"; }
        @Override public String[] getUserAgentHeader() { return new String[]{"User-Agent", "App/1.0"}; }
        @Override public byte[] getSecret() { return null; }
        @Override public String getCountryCode() { return "DK"; }
        @Override public String getDeviceId() { return "device-1"; }
        @Override public boolean isTestMode() { return false; }
        @Override public String getKeyIdentifier() { return "syst"; }
        @Override public String getLanguageCode() { return "da"; }
        @Override public String getSessionId() { return "session-1"; }
        @Override public String getChannelName() { return "P2I"; }
        @Override public boolean isEncryptionEnabled() { return true; }
    };

    @Before
    public void start() throws IOException {
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> post(String path, Map<String, String> headers, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .POST(HttpRequest.BodyPublishers.ofString(body));
        headers.forEach(request::header);
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject fixedOutput(HttpResponse<String> response) {
        return JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonObject("Output")
                .getAsJsonObject("StaticOutput").getAsJsonObject("FixedOutput");
    }

    @Test
    public void signInWithPinOpensTheSessionAndAPaymentMovesMoney() throws Exception {
        HttpResponse<String> login = post("secure/Customer/GetInitialData",
                client.createUserAuthentication("MOBILE  +4511111111", "1111", configuration).getAuthorization(), "{}");
        assertEquals(200, login.statusCode());
        assertTrue(login.body().contains("Anna Andersen"));

        BigDecimal before = server.store().sources.get("acct-2").balance;
        String send = "{\"Input\":{\"ModuleInput\":{\"Action\":\"P\",\"OtherAlias\":\"+4522222222\",\"Amount\":\"120.00\","
                + "\"Message\":\"Tak\",\"CheckSum\":\"card-1\",\"UseDefaultCard\":\"N\"}}}";
        HttpResponse<String> paid = post("secure/Payment/SendMoney",
                client.getHeaders(configuration).toMap(), send);
        assertEquals(200, paid.statusCode());
        assertEquals("00", fixedOutput(paid).get("StatusCode").getAsString());
        PaymentSource receiver = server.store().sources.get("acct-2");
        assertEquals(0, before.add(new BigDecimal("120.00")).compareTo(receiver.balance));
    }

    @Test
    public void wrongPinIsRefusedAndThreeBlockTheUser() throws Exception {
        for (int i = 0; i < 3; i++) {
            HttpResponse<String> refused = post("secure/Customer/GetInitialData",
                    client.createUserAuthentication("MOBILE  +4522222222", "0000", configuration).getAuthorization(), "{}");
            assertEquals(401, refused.statusCode());
            assertEquals(i < 2 ? "K30" : "K31", fixedOutput(refused).get("StatusCode").getAsString());
        }
        HttpResponse<String> blocked = post("secure/Customer/GetInitialData",
                client.createUserAuthentication("MOBILE  +4522222222", "2222", configuration).getAuthorization(), "{}");
        assertEquals("K31", fixedOutput(blocked).get("StatusCode").getAsString());
    }

    /**
     * A one-time code names the user it was sent to: a TOKEN login with Anna's number and the code that enrols a device of
     * Bo's gets the device's challenge again, without her names, and no session for her (its next call is refused as
     * expired); no device is enrolled.
     */
    @Test
    public void aTokenLoginWithAnotherUsersCodeIsRefused() throws Exception {
        String bosCode = server.store().otps.get(server.store().sendOtp("+4522222222", "enroll:app-bo"))[1];
        HttpResponse<String> token = post("secure/Customer/GetInitialData", client.createTokenAuthentication("MOBILE  +4511111111", bosCode,
                configuration, ServiceGatewayClient.A04FunctionType.ENROLLAPPID, "sync-1").getAuthorization(), "{}");
        assertEquals(401, token.statusCode());
        assertFalse(token.body().contains("Anna Andersen"));

        HttpResponse<String> next = post("secure/Payment/GetNumberOfRequests", client.getHeaders(configuration).toMap(), "{}");
        assertEquals("K21", fixedOutput(next).get("StatusCode").getAsString());
        assertFalse(server.store().user("mock-user-1").appIds.contains("app-bo"));
        assertFalse(server.store().user("mock-user-2").appIds.contains("app-bo"));
    }

    @Test
    public void pinChangeIsReadWithTheClientsKeyAndSignedWithTheChallenge() throws Exception {
        HttpResponse<String> identified = post("secure/Customer/GetInitialData",
                client.createAlternateAuthentication("MOBILE  +4533333333", "3333", configuration).getAuthorization(), "{}");
        assertEquals(401, identified.statusCode());
        IOVData challenge = client.parseChallenge(configuration, identified.headers().firstValue("WWW-Authenticate").orElse(null));
        assertNotNull(challenge.getChallenge());

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(challenge.getChallenge().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] pin = "4711".getBytes(StandardCharsets.UTF_8);
        String change = "{\"Input\":{\"ModuleInput\":{\"EncryptedHMac\":\"" + client.encrypt(mac.doFinal(pin))
                + "\",\"EncryptedNewPin\":\"" + client.encrypt(pin) + "\",\"EncryptionMethod\":\"A128CBC\",\"Action\":\"1\"}}}";
        HttpResponse<String> changed = post("secure/Security/ChangePin", client.getHeaders(configuration).toMap(), change);
        assertEquals("00", fixedOutput(changed).get("StatusCode").getAsString());

        HttpResponse<String> newPin = post("secure/Customer/GetInitialData",
                client.createUserAuthentication("MOBILE  +4533333333", "4711", configuration).getAuthorization(), "{}");
        assertEquals(200, newPin.statusCode());
    }
}

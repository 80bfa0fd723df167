package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The REST gateway of the backend replacement: a payment between two users moves money under the
 * sender's limits.
 */
public class RestGatewayTest {

    private BackendServer server;

    @Before
    public void start() throws IOException {
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> call(String method, String path, String user, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("AuthenticatedUser", user)
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void paymentToAnotherUserMovesTheBalanceAndShowsOnBothReceipts() throws Exception {
        BigDecimal senderBefore = server.store().sources.get("acct-1").balance;
        BigDecimal receiverBefore = server.store().sources.get("acct-2").balance;

        HttpResponse<String> prepared = call("POST", "privatepayments-send-restapi/api/v1/preparepayment", "mock-user-1",
                "{\"receiverId\":\"mock-user-2\",\"amount\":75.5,\"currencyCode\":\"DKK\"}");
        assertEquals(200, prepared.statusCode());
        assertEquals("Bo Berg", JsonParser.parseString(prepared.body()).getAsJsonObject().get("name").getAsString());

        HttpResponse<String> sent = call("POST", "privatepayments-send-restapi/api/v1/send", "mock-user-1",
                "{\"receiptId\":\"mock-user-2\",\"paymentSourceId\":\"card-1\",\"amount\":75.5,\"currencyCode\":\"DKK\","
                        + "\"requestId\":\"req-a\",\"countryCode\":\"DK\",\"message\":\"Frokost\"}");
        assertEquals(200, sent.statusCode());
        String paymentId = JsonParser.parseString(sent.body()).getAsJsonObject().get("paymentId").getAsString();

        assertEquals(0, senderBefore.subtract(new BigDecimal("75.50")).compareTo(server.store().sources.get("acct-1").balance));
        assertEquals(0, receiverBefore.add(new BigDecimal("75.50")).compareTo(server.store().sources.get("acct-2").balance));

        HttpResponse<String> receipt = call("GET", "privatepayments-send-restapi/api/v1/send/" + paymentId + "/receiver-receipt",
                "mock-user-2", null);
        assertEquals(200, receipt.statusCode());
        assertTrue(receipt.body().contains("Frokost"));
        assertEquals(404, call("GET", "privatepayments-send-restapi/api/v1/send/" + paymentId + "/sender-receipt",
                "mock-user-3", null).statusCode());
    }

    @Test
    public void paymentAboveTheDailyLimitOfTheIdentityLevelIsRefused() throws Exception {
        HttpResponse<String> refused = call("POST", "privatepayments-send-restapi/api/v1/send", "mock-user-3",
                "{\"receiptId\":\"mock-user-1\",\"paymentSourceId\":\"card-3\",\"amount\":1600,\"currencyCode\":\"DKK\","
                        + "\"requestId\":\"req-b\"}");
        assertEquals(400, refused.statusCode());
        JsonObject error = JsonParser.parseString(refused.body()).getAsJsonObject();
        assertEquals("5600", error.get("code").getAsString());
    }
}

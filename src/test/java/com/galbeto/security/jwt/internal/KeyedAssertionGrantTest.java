package com.galbeto.security.jwt.internal;

import static org.junit.Assert.assertEquals;

import backend.BackendServer;

import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import org.jose4j.jwt.JwtClaims;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The token service's jwt-bearer grant reads the assertion the app's EncryptedJwe makes: keyed by
 * the PIN and the app id, so only the right PIN opens it.
 */
public class KeyedAssertionGrantTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** What DefaultJwtCodec.encryptPayload builds for a PIN login, with the app's EncryptedJwe. */
    private static String assertion(String pin, String appId) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] salt = new byte[64];
        System.arraycopy(sha.digest(pin.getBytes(StandardCharsets.UTF_8)), 0, salt, 0, 32);
        System.arraycopy(sha.digest(appId.getBytes(StandardCharsets.UTF_8)), 0, salt, 32, 32);
        byte[] cek = new byte[32];
        new SecureRandom().nextBytes(cek);
        JwtClaims claims = new JwtClaims();
        claims.setIssuer("app/");
        claims.setGeneratedJwtId();
        claims.setClaim("payload", "eyJTZWN1cml0eSI6eyJjc2MiOiIifX0=");
        EncryptedJwe jwe = new EncryptedJwe();
        jwe.setPlaintext(claims.toJson());
        jwe.setKeySalt(salt);
        jwe.setContentEncryptionKey(cek);
        jwe.setKeyIdHeaderValue("/uec/ach/" + appId.charAt(0));
        jwe.setAlgorithmHeaderValue("A256KW");
        jwe.setEncryptionMethodHeaderParameter("A128CBC-HS256");
        jwe.setHeader("context", "password");
        return jwe.getCompactSerialization();
    }

    private HttpResponse<String> grant(String pin) throws Exception {
        String form = "grant_type=" + URLEncoder.encode("urn:ietf:params:oauth:grant-type:jwt-bearer", StandardCharsets.UTF_8)
                + "&username=%2B4511111111&scope=db_mobilepay_standard&assertion="
                + URLEncoder.encode(assertion(pin, "app-mock-user-1"), StandardCharsets.UTF_8);
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "private/connect/token"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void onlyTheRightPinOpensTheAssertion() throws Exception {
        HttpResponse<String> refused = grant("1234");
        assertEquals(400, refused.statusCode());
        assertEquals("K30", JsonParser.parseString(refused.body()).getAsJsonObject().get("error_code").getAsString());
        assertEquals(200, grant("1111").statusCode());
    }
}

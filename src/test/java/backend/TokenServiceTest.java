package backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jws.JsonWebSignature;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The token service of the backend replacement: the PIN grant as the app's JWE client sends it
 * (RSA-OAEP/A256GCM to the JWKS certificate), a token only for the right PIN, signed by the key
 * whose certificate is the app's syst certificate asset.
 */
public class TokenServiceTest {

    private BackendServer server;

    @Before
    public void start() throws IOException {
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String get(String path) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    private HttpResponse<String> passwordGrant(X509Certificate certificate, String kid, String pin) throws Exception {
        String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8)));
        return grant(certificate, kid, "urn:ietf:params:oauth:grant-type:jwe-secure-password",
                "{\"Credentials\":[{\"Type\":0,\"Value\":\"" + hash + "\",\"Id\":\"\"},"
                + "{\"Type\":1,\"Value\":\"app-mock-user-1\",\"Id\":\"\"}]}");
    }

    /** A grant as the app's JWE client sends it: the credentials in an RSA-OAEP JWE for Anna's number. */
    private HttpResponse<String> grant(X509Certificate certificate, String kid, String grantType, String credentials) throws Exception {
        JsonWebEncryption jwe = new JsonWebEncryption();
        jwe.setPayload(credentials);
        jwe.setAlgorithmHeaderValue("RSA-OAEP");
        jwe.setEncryptionMethodHeaderParameter("A256GCM");
        jwe.setHeader("username", "+4511111111");
        jwe.setHeader("kid", kid);
        jwe.setKey(certificate.getPublicKey());
        String form = "grant_type=" + URLEncoder.encode(grantType, StandardCharsets.UTF_8)
                + "&scope=db_mobilepay_standard&assertion=" + URLEncoder.encode(jwe.getCompactSerialization(), StandardCharsets.UTF_8);
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "private/connect/token"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void tokenOnlyForTheRightPinAndSignedByTheAppsCertificate() throws Exception {
        JsonObject key = JsonParser.parseString(get("private/.well-known/openid-configuration/jwks")).getAsJsonObject()
                .getAsJsonArray("keys").get(0).getAsJsonObject();
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        X509Certificate listed = (X509Certificate) factory.generateCertificate(new java.io.ByteArrayInputStream(
                Base64.getDecoder().decode(key.getAsJsonArray("x5c").get(0).getAsString())));
        X509Certificate asset;
        try (InputStream in = new FileInputStream("src/main/assets/intrepid_cert_syst_2018.cer")) {
            asset = (X509Certificate) factory.generateCertificate(in);
        }
        assertEquals(asset, listed);

        HttpResponse<String> refused = passwordGrant(listed, key.get("kid").getAsString(), "9999");
        assertEquals(400, refused.statusCode());
        assertEquals("invalid_grant", JsonParser.parseString(refused.body()).getAsJsonObject().get("error").getAsString());

        HttpResponse<String> granted = passwordGrant(listed, key.get("kid").getAsString(), "1111");
        assertEquals(200, granted.statusCode());
        JsonObject token = JsonParser.parseString(granted.body()).getAsJsonObject();
        assertEquals("offline_access", token.get("scope").getAsString().split(" ")[1]);
        JsonWebSignature jws = new JsonWebSignature();
        jws.setCompactSerialization(token.get("access_token").getAsString());
        jws.setKey(asset.getPublicKey());
        assertEquals(true, jws.verifySignature());
        assertEquals("mock-user-1", JsonParser.parseString(jws.getPayload()).getAsJsonObject().get("sub").getAsString());
    }

    /**
     * The one-time code of regaining access (credential type 4, CredentialType.OTP): a wrong code is refused with
     * the error code the app reads as a mismatch (error05), the right one gets a token once.
     */
    @Test
    public void aOneTimeCodeGetsATokenOnceAndAWrongOneIsRefused() throws Exception {
        JsonObject key = JsonParser.parseString(get("private/.well-known/openid-configuration/jwks")).getAsJsonObject()
                .getAsJsonArray("keys").get(0).getAsJsonObject();
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new java.io.ByteArrayInputStream(Base64.getDecoder().decode(key.getAsJsonArray("x5c").get(0).getAsString())));
        String otpId = server.store().sendOtp("+4511111111", "regain");
        String code = server.store().otps.get(otpId)[1];
        String regain = "urn:ietf:params:oauth:grant-type:client-authentication-regain-access-otp-jwe";

        HttpResponse<String> wrong = grant(certificate, key.get("kid").getAsString(), regain,
                "{\"Credentials\":[{\"Type\":4,\"Value\":\"" + (code.equals("000000") ? "111111" : "000000") + "\",\"Id\":\"" + otpId + "\"}]}");
        assertEquals("error05", JsonParser.parseString(wrong.body()).getAsJsonObject().get("error_code").getAsString());
        String right = "{\"Credentials\":[{\"Type\":4,\"Value\":\"" + code + "\",\"Id\":\"" + otpId + "\"}]}";
        assertEquals(200, grant(certificate, key.get("kid").getAsString(), regain, right).statusCode());
        assertEquals(400, grant(certificate, key.get("kid").getAsString(), regain, right).statusCode());
    }
}

/*
 * Works without any network. getCertificateStorage and refreshAccessToken(TokenFormat) both hand
 * out one MockJwtClient, whose operations report success and whose results carry the fixed
 * mockToken with status 200. The TokenService getters return empty strings or null. The header and
 * parameter maps are new and empty on each call.
 */
package dk.lorbelio.p2p.service.backend.intrepid;

import auth.AccessToken;
import auth.AuthenticationContext;
import auth.TokenService;

import com.galbeto.security.jwt.AuthResult;
import com.galbeto.security.jwt.JwtListener;
import com.galbeto.security.jwt.JwtResponse;
import com.galbeto.security.jwt.common.JwtClient;
import com.galbeto.security.jwt.jwe.JweStringResponse;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Token service that hands out a fixed mocked token, for use in tests.
 */
public class MockIntrepidService implements TokenService {

    /**
     * The fixed token returned by every AuthResult of the JwtClient from getCertificateStorage().
     */
    private final AccessToken mockToken;

    /**
     * Created once per service, so callers of getCertificateStorage and
     * refreshAccessToken(TokenFormat) get the same object.
     */
    private final JwtClient client = new MockJwtClient();

    /**
     * The token is built once here. Any exception is rethrown as a RuntimeException, so a failed
     * build stops construction rather than leaving the final mockToken unassigned.
     */
    public MockIntrepidService() {
        try {
            mockToken = new AccessToken("eyJhbGciOiJSUzI1NiIsImtpZCI6IjFBMEUwOThERUM1QkMwN0I3MzE1RDVBQjRBNUZFNjQzNDMxMzU2MjUiLCJ0eXAiOiJKV1QiLCJ4NXQiOiJHZzRKamV4YndIdHpGZFdyU2xfbVEwTVRWaVUifQ.eyJuYmYiOjE0OTQyNTA5NTksImV4cCI6MTQ5NDI1MTQzOSwiaXNzIjoiaHR0cHM6Ly9hcGkubW9iaWxlcGF5LmRrL3ByaXZhdGUiLCJhdWQiOiJodHRwczovL2FwaS5tb2JpbGVwYXkuZGsvcHJpdmF0ZS9yZXNvdXJjZXMiLCJjbGllbnRfaWQiOiJkYl9tb2JpbGVwYXlfYXBwX2FuZHJvaWQiLCJzdWIiOiI3Y2QzODRlNi1jOWFhLTQzYTMtODMzZC1kYTg4ZTE0YmRlNzMiLCJhdXRoX3RpbWUiOjE0OTQyNTA5NTksImlkcCI6Imh0dHBzOi8vYXBpLm1vYmlsZXBheS5kay9wcml2YXRlIiwic2NvcGUiOlsiZGJfbW9iaWxlcGF5X2Jhc2UiLCJkYl9tb2JpbGVwYXlfc3RhbmRhcmQiXSwiYW1yIjpbInBhc3N3b3JkIiwidXNlckVudGVyZWRDb2RlVXNlZCIsImNsaWVudFN0b3JlZENvZGVVc2VkIl19.dlm0bKMI5tlrx7AslZBK2tX6Vo1FpBqtbfgm39ddNclrSwPyf9ttzsu6s3dx4x9XLVeD3QF_9r5ofqJy8AeWV5wZq30uQRhlrrhQKF-Cbd4QRO40g9Qs4up2SFOlbVxFLbP9CJ-ZQSpUxTyvlkyx4GkKS5iYvj0K2xLvI7wACnTEAIb6tF-ybWlQQAhUvSg70CMNmqOYPotGN7ECb_d6kpM3APgTFB4eQbOFE2oSdHqQ4beBjIiQ6Rp5tkjGgUucw-0GPubJw9IlOVKC1Rh7tD2AEZzrVscGgTeOmUqSy1qVe97HTONVIzGyXFS2BaFvI1z9l0jMiRY1RY5eorjtrw", "Bearer", "refresh_token", 30L);
        } catch (Exception e) {
            throw new RuntimeException("Failed to create mocked token");
        }
    }

    /**
     * Every call builds a new AuthResult that answers with the mock token and status 200; the JWE
     * part is a fixed placeholder string.
     */
    private AuthResult mockResult() {
        return new AuthResult() {
            @Override
            public JwtResponse execute() {
                return JwtResponse.of(mockToken, 200);
            }

            @Override
            public JweStringResponse executeWithStringResponse() {
                return new JweStringResponse("mocked response", 200);
            }
        };
    }

    /**
     * Stub JwtClient. It always holds a valid token, and login, refresh, register and passcode
     * change all succeed with the mock token.
     */
    private final class MockJwtClient implements JwtClient {
        @Override
        public boolean refreshAccessToken(boolean force) {
            // Reports success whatever force is, and mockToken never changes.
            return true;
        }

        @NotNull
        @Override
        public String createAppId(@NotNull String username) {
            // The same id is returned for every username.
            return "mock-app-id";
        }

        @Override
        public boolean ensureToken() {
            return true;
        }

        @NotNull
        @Override
        public AuthResult requestAccessToken(@Nullable String userId, @Nullable String password,
                @Nullable String appId, @NotNull AuthenticationContext authenticationMethod,
                @Nullable String macAddress, @Nullable String hostname,
                @Nullable Map<String, String> headers) {
            // The extra parameters are ignored; every login gives the same result.
            return mockResult();
        }

        @NotNull
        @Override
        public String getUrl() {
            // Empty URL, since this client contacts no endpoint.
            return "";
        }

        @NotNull
        @Override
        public AuthResult changePasscode(@NotNull String username, @NotNull String currentPassword,
                @NotNull String newPassword) {
            // Neither password is checked, so a wrong current passcode still succeeds.
            return mockResult();
        }

        @NotNull
        @Override
        public AuthResult requestMpOtpAccessToken(@NotNull String otpId, @NotNull String otpValue,
                @NotNull String username) {
            // The OTP id and value are not verified; the regain-access variant below behaves the
            // same way.
            return mockResult();
        }

        @NotNull
        @Override
        public AuthResult registerPassword(@NotNull String username, @NotNull String password) {
            return mockResult();
        }

        @Override
        public AuthResult requestRegainAccessOtpAccessToken(String otpId, String otpValue, String username) {
            return mockResult();
        }

        /**
         * Listeners are dropped, so no JwtListener ever gets a callback from this client.
         */
        @Override
        public void addListener(@NotNull JwtListener listener) {
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new empty HashMap on each call, so entries a caller adds are not seen by later calls.
        return new HashMap<>();
    }

    @NotNull
    @Override
    public JwtClient getCertificateStorage() {
        // Returns the shared MockJwtClient held in client.
        return client;
    }

    /**
     * The TokenService accessors below return empty values and the setters do nothing. The mock
     * token is reachable only through getCertificateStorage().
     */
    @NotNull
    @Override
    public String getToken() {
        return "";
    }

    @Override
    public void setToken(@NotNull String token) {
    }

    @Override
    public void setBaseUrl(@NotNull String baseUrl) {
    }

    @Override
    public void clearTokens() {
    }

    @NotNull
    @Override
    public Map<String, String> getParameters() {
        return new HashMap<>();
    }

    @NotNull
    @Override
    public String getIssuer() {
        return "";
    }

    @Nullable
    @Override
    public AccessToken getAccessToken() {
        // Callers must handle null, since this always returns it.
        return null;
    }

    @NotNull
    @Override
    public String getClientId() {
        return "";
    }

    @NotNull
    @Override
    public JwtClient refreshAccessToken(@NotNull TokenFormat tokenFormat) {
        // The TokenFormat is ignored, and the same client instance comes back.
        return client;
    }

    @NotNull
    @Override
    public String getTokenType() {
        return "";
    }

    @NotNull
    @Override
    public String getScope() {
        return "";
    }
}

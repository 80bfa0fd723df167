package dk.lorbelio.p2p.service.backend.intrepid;

import auth.AccessToken;
import auth.AuthenticationContext;
import auth.TokenService;

import com.google.common.collect.Maps;
import com.galbeto.security.jwt.AuthResult;
import com.galbeto.security.jwt.JwtListener;
import com.galbeto.security.jwt.JwtResponse;
import com.galbeto.security.jwt.JwtService;
import com.galbeto.security.jwt.common.JwtClient;
import com.galbeto.security.jwt.jwe.JweStringResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Token service that hands out a fixed mocked token, for use in tests.
 */
public class MockIntrepidService implements TokenService {

    /**
     * The fixed token returned by every successful AuthResult from getCertificateStorage().
     */
    private final AccessToken mockToken;

    public MockIntrepidService() {
        try {
            mockToken = new AccessToken("eyJhbGciOiJSUzI1NiIsImtpZCI6IjFBMEUwOThERUM1QkMwN0I3MzE1RDVBQjRBNUZFNjQzNDMxMzU2MjUiLCJ0eXAiOiJKV1QiLCJ4NXQiOiJHZzRKamV4YndIdHpGZFdyU2xfbVEwTVRWaVUifQ.eyJuYmYiOjE0OTQyNTA5NTksImV4cCI6MTQ5NDI1MTQzOSwiaXNzIjoiaHR0cHM6Ly9hcGkubW9iaWxlcGF5LmRrL3ByaXZhdGUiLCJhdWQiOiJodHRwczovL2FwaS5tb2JpbGVwYXkuZGsvcHJpdmF0ZS9yZXNvdXJjZXMiLCJjbGllbnRfaWQiOiJkYl9tb2JpbGVwYXlfYXBwX2FuZHJvaWQiLCJzdWIiOiI3Y2QzODRlNi1jOWFhLTQzYTMtODMzZC1kYTg4ZTE0YmRlNzMiLCJhdXRoX3RpbWUiOjE0OTQyNTA5NTksImlkcCI6Imh0dHBzOi8vYXBpLm1vYmlsZXBheS5kay9wcml2YXRlIiwic2NvcGUiOlsiZGJfbW9iaWxlcGF5X2Jhc2UiLCJkYl9tb2JpbGVwYXlfc3RhbmRhcmQiXSwiYW1yIjpbInBhc3N3b3JkIiwidXNlckVudGVyZWRDb2RlVXNlZCIsImNsaWVudFN0b3JlZENvZGVVc2VkIl19.dlm0bKMI5tlrx7AslZBK2tX6Vo1FpBqtbfgm39ddNclrSwPyf9ttzsu6s3dx4x9XLVeD3QF_9r5ofqJy8AeWV5wZq30uQRhlrrhQKF-Cbd4QRO40g9Qs4up2SFOlbVxFLbP9CJ-ZQSpUxTyvlkyx4GkKS5iYvj0K2xLvI7wACnTEAIb6tF-ybWlQQAhUvSg70CMNmqOYPotGN7ECb_d6kpM3APgTFB4eQbOFE2oSdHqQ4beBjIiQ6Rp5tkjGgUucw-0GPubJw9IlOVKC1Rh7tD2AEZzrVscGgTeOmUqSy1qVe97HTONVIzGyXFS2BaFvI1z9l0jMiRY1RY5eorjtrw", "Bearer", "refresh_token", 30L);
        } catch (Exception e) {
            throw new RuntimeException("Failed to create mocked token");
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return Maps.newHashMap();
    }

    @Override
    public JwtService getCertificateStorage() {
        // Stub JwtService. It always reports logged in, and refresh, register and login all
        // succeed with the mock token and status 200. authorize, authenticate, getToken and
        // getClaim return null.
        return new JwtService() {
            @Override
            public void setListener(JwtListener jwtListener) {

            }

            @Override
            public AuthResult authorize(String username, String password) {
                return null;
            }

            @NotNull
            @Override
            public AuthResult authenticate(@NotNull String username, @NotNull String password, @NotNull String clientId) {
                return null;
            }

            @Override
            public boolean isLoggedIn(boolean forceRefresh) {
                return true;
            }

            @Override
            public AuthResult refresh(String username, String password, String clientId) {
                // Each call builds a new AuthResult. The JWE part is a fixed placeholder string
                // with status 200.
                return new AuthResult() {
                    @Override
                    public JwtResponse getJwtResponse() {
                        return JwtResponse.of(mockToken, 200);
                    }

                    @Override
                    public JweStringResponse getJweResponse() {
                        return new JweStringResponse("mocked response", 200);
                    }
                };
            }

            @Override
            public String getToken() {
                return null;
            }

            @Override
            public boolean isLoggedIn() {
                // Delegates with forceRefresh false, so this also always returns true.
                return isLoggedIn(false);
            }

            @Override
            public String getClaim(String name) {
                return null;
            }

            @Override
            public AuthResult register(String username, String password, String clientId) {
                return new AuthResult() {
                    @Override
                    public JwtResponse getJwtResponse() {
                        return JwtResponse.of(mockToken, 200);
                    }

                    @Override
                    public JweStringResponse getJweResponse() {
                        return new JweStringResponse("mocked response", 200);
                    }
                };
            }

            @Override
            public AuthResult loginWithParameters(String username, String password, String clientId, AuthenticationContext authenticationContext, String scheme, String header, Map<String, String> parameters) {
                // The extra parameters are ignored; the result is the same as login.
                return login(username, password, clientId, authenticationContext, scheme, header);
            }

            public AuthResult login(String username, String password, String clientId, AuthenticationContext authenticationContext, String scheme, String header) {
                return new AuthResult() {
                    @Override
                    public JwtResponse getJwtResponse() {
                        return JwtResponse.of(mockToken, 200);
                    }

                    @Override
                    public JweStringResponse getJweResponse() {
                        return new JweStringResponse("mocked response", 200);
                    }
                };
            }
        };
    }

    /**
     * The TokenService accessors below return null and the setters do nothing. The mock token is
     * reachable only through getCertificateStorage().
     */
    @Override
    public String getToken() {
        return null;
    }

    @Override
    public void setToken(String token) {

    }

    @Override
    public void setBaseUrl(String baseUrl) {

    }

    @Override
    public void clearTokens() {

    }

    @Override
    public Map<String, String> getParameters() {
        return null;
    }

    @Override
    public String getIssuer() {
        return null;
    }

    @Override
    public AccessToken getAccessToken() {
        return null;
    }

    @Override
    public String getClientId() {
        return null;
    }

    @Override
    public JwtClient refreshAccessToken(TokenFormat tokenFormat) {
        return null;
    }

    @Override
    public String getTokenType() {
        return null;
    }

    @Override
    public String getScope() {
        return null;
    }
}

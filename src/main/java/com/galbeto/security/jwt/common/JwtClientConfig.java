package com.galbeto.security.jwt.common;

import com.galbeto.security.http.AuthHeaders;
import com.galbeto.security.jwt.JwtListener;
import com.galbeto.security.jwt.JwtService;
import com.galbeto.security.jwt.internal.JwtValidator;
import com.galbeto.security.jwt.internal.ScopeStore;
import com.galbeto.security.jwt.internal.ValidationResult;
import com.galbeto.security.jwt.jwe.JweClientFactory;
import com.galbeto.security.jwt.validate.JwtValidation;

import app.jwt.interceptor.JwtInterceptor;
import auth.AccessToken;
import auth.JwtCallback;
import auth.TokenService;
import auth.TokenService.TokenFormat;

import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JwtClientConfig implements TokenService, JwtListener {
    @NotNull
    private final String baseUrl;
    @NotNull
    private final String resourcesUrl;
    @NotNull
    private final String clientId;
    @Nullable
    private final String clientSecret;
    @NotNull
    private final String issuer;
    @NotNull
    private final Map<String, String> headers;
    @NotNull
    private final OkHttpClient httpClient;
    @NotNull
    private final JwtClient jwsClient;
    @NotNull
    private final JwtClient jweClient;
    @Nullable
    private String subject;

    @Nullable
    private String sessionToken;

    private volatile AccessToken accessToken;

    public JwtClientConfig(
            @NotNull String issuerUrl,
            @NotNull String baseUrl,
            @NotNull String clientId,
            @Nullable String clientSecret,
            @NotNull String issuer,
            @NotNull Map<String, String> headers,
            @Nullable X509Certificate[] certificates,
            @NotNull CertificateMap certificateMap,
            @Nullable List<Interceptor> interceptors,
            @Nullable CertificatePinner certificatePinner,
            @NotNull ScopeStore settings,
            boolean isStateless,
            @Nullable JwtCallback callback
    ) {
        this.baseUrl = baseUrl;
        this.resourcesUrl = baseUrl + "/resources";
        this.clientId = clientId;

        this.clientSecret = clientSecret;

        this.issuer = issuer;
        this.headers = headers;

        // Create httpClient
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(JwtInterceptor.Companion.create(this, callback));

        if (interceptors != null) {
            addInterceptors(httpClientBuilder, interceptors);
        }

        httpClientBuilder.connectionSpecs(Arrays.asList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()));
        if (certificatePinner != null) {
            httpClientBuilder.certificatePinner(certificatePinner);
        }

        httpClient = httpClientBuilder.build();

        final JwtValidator validator = new JwtValidator(
                issuerUrl,
                httpClient,
                issuer,
                settings,
                isStateless
        );

        final JwtValidation validatorJws = JwtValidation.Companion.create(
                this,
                httpClient,
                issuerUrl,
                certificates,
                certificateMap
        );

        jwsClient = createJwsClient(this, httpClient, issuerUrl, validatorJws, validator);
        jweClient = createJweClient(this, httpClient, issuerUrl, validatorJws, validator, certificateMap);

    }

    private void addInterceptors(OkHttpClient.Builder httpClientBuilder, List<Interceptor> interceptors) {
        for (Interceptor interceptor : interceptors) {
            if (interceptor != null) {
                httpClientBuilder.addInterceptor(interceptor);
            }
        }
    }

    private JwtClient createJweClient(JwtClientConfig jwtClientConfig, OkHttpClient httpClient, String issuerUrl,
                                      JwtValidation validatorJws, ValidationResult validator,
                                      CertificateMap certificateMap) {
        final CertificateCache cache = new CertificateCache(
                jwtClientConfig,
                httpClient, issuerUrl,
                certificateMap
        );

        final JwtClient client = JweClientFactory.Factory.create(
                jwtClientConfig,
                httpClient,
                issuerUrl,
                validatorJws,
                validator,
                cache
        );

        client.addListener(this);
        return client;
    }

    private JwtClient createJwsClient(JwtClientConfig jwtClientConfig, OkHttpClient httpClient, String issuerUrl,
                                      JwtValidation validatorJws, ValidationResult validator) {
        final JwtClient client = JwtService.JwsFactory.create(
                jwtClientConfig,
                httpClient,
                issuerUrl,
                validatorJws,
                validator
        );

        client.addListener(this);
        return client;
    }

    @NotNull
    private Map<String, String> buildHeaders() {
        Map<String, String> jwsHeaders = new HashMap<>(headers);
        jwsHeaders.put("x-ibm-client-id", clientId);

        if (!(clientSecret == null || clientSecret.equals("")))
            jwsHeaders.put("x-ibm-client-secret", clientSecret);
        return jwsHeaders;
    }

    @Nullable
    @Override
    public String getToken() {
        return sessionToken;
    }

    @Override
    public void setAccessToken(AccessToken receiver) {
        this.accessToken = receiver;
    }

    @Override
    public void setToken(@NotNull String token) {
        this.sessionToken = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> result = buildHeaders();

        if (accessToken != null) {
            result.put("Authorization", AuthHeaders.bearer(accessToken.getToken()));
        }

        return result;
    }

    @Override
    public void setBaseUrl(@Nullable String baseUrl) {
        this.subject = baseUrl;
    }

    @Override
    public void clearTokens() {
        accessToken = null;
    }

    @Override
    public Map<String, String> getParameters() {
        return buildHeaders();
    }

    @Override
    public String getIssuer() {
        return issuer;
    }

    @Nullable
    @Override
    public AccessToken getAccessToken() {
        return accessToken;
    }

    @Nullable
    @Override
    public String getClientId() {
        return subject;
    }

    @Override
    public JwtClient refreshAccessToken(@NotNull TokenFormat tokenFormat) {
        switch (tokenFormat) {
            case JWT:
                return jwsClient;
            case JWE:
                return jweClient;
            default:
                throw new IllegalArgumentException("Auth method " + tokenFormat + " is unsupported.");
        }
    }

    @Override
    public JwtClient getCertificateStorage() {
        return jwsClient;
    }

    @Override
    public String getTokenType() {
        return baseUrl;
    }

    @Override
    public String getScope() {
        return resourcesUrl;
    }
}

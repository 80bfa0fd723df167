package com.galbeto.security.jwt.common;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jose4j.base64url.Base64;
import org.jose4j.json.JsonUtil;

import auth.TokenService;

public class CertificateCache {
    @Nullable
    private final TokenService config;
    @Nullable
    private final OkHttpClient httpClient;
    private final @Nullable
    String issuerUrl;
    @NotNull
    private final CertificateMap certificateMap;

    public CertificateCache(@NotNull TokenService config,
                            @NotNull OkHttpClient httpClient,
                            @NotNull String issuerUrl,
                            @NotNull CertificateMap certificateMap) {
        this.config = config;
        this.httpClient = httpClient;
        this.issuerUrl = issuerUrl;
        this.certificateMap = certificateMap;
    }

    /**
     * A cache of the stored certificates only: there is no issuer to fetch missing ones from.
     */
    public CertificateCache(@NotNull CertificateMap certificateMap) {
        this.config = null;
        this.httpClient = null;
        this.issuerUrl = null;
        this.certificateMap = certificateMap;
    }

    public void refreshCertificates() throws IOException {

        if (config == null || httpClient == null) {
            return;
        }
        final String uri = issuerUrl + ".well-known/openid-configuration/jwks";
        final Map<String, String> h = config.getHeaders();

        final Map<String, String> headerMap = h != null ? h : new HashMap<>();
        final Request newRequest = new Request.Builder()
                .url(uri)
                .headers(Headers.of(headerMap))
                .header("Accept", "application/json")
                .build();

        try (final Response response = httpClient.newCall(newRequest).execute()) {

            if (response.isSuccessful()) {

                final Map<String, Object> jsonObj = JsonUtil.parseJson(response.body().string());

                final List<Map<String, Object>> keys = (List<Map<String, Object>>) jsonObj.get("keys");

                certificateMap.clear();

                for (Map<String, Object> key : keys) {
                    String kid = (String) key.get("kid");
                    String certificate = ((List<String>) key.get("x5c")).get(0);

                    this.putCertificate(kid, certificate);

                }
            }
        } catch (Exception ex) {

            throw new IOException(ex);
        }
    }

    @SneakyThrows
    public String getCertificate(String kid) {

        String jwk;

        jwk = certificateMap.get(kid);

        if (jwk == null) {
            this.refreshCertificates();

            jwk = certificateMap.get(kid);

            if (jwk == null) {
                throw new IOException("Certificate not found");
            }
        }

        return jwk;
    }


    @SneakyThrows
    public X509Certificate parseCertificate(String jwkBase64) {


        final CertificateFactory cf = CertificateFactory.getInstance("X.509");
        final byte[] publicBytes = Base64.decode(jwkBase64);

        final ByteArrayInputStream bais = new ByteArrayInputStream(publicBytes);

        return (X509Certificate) cf.generateCertificate(bais);
    }

    public void putCertificate(String kid, String jwk) {
        certificateMap.put(kid, jwk);
    }

}

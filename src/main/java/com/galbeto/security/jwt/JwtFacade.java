package com.galbeto.security.jwt;

import com.galbeto.security.http.HttpBodySerializationException;
import com.galbeto.security.jwt.common.JwtClient;

import auth.AuthenticationContext;
import auth.TokenService;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JwtFacade implements JwtService {
    @NotNull
    private final TokenService tokenService;
    @NotNull
    private final JwtClient delegate;

    public JwtFacade(@NotNull TokenService tokenService,
                     @NotNull JwtClient delegate) {
        this.tokenService = tokenService;
        this.delegate = delegate;
    }

    @Override
    public synchronized boolean refreshToken(boolean force) {
        final boolean hasToken = tokenService.getAccessToken() != null;
        boolean hasValidatedToken = true;

        if (hasToken && (tokenService.getAccessToken().isExpired() || force)) {
            hasValidatedToken = delegate.refreshToken(force);
        }
        return hasValidatedToken;
    }


    @NotNull
    @Override
    public String decrypt(@NotNull String jwe) throws IOException {
        return delegate.decrypt(jwe);
    }

    @Override
    public boolean ensureToken() {
        return refreshToken(false);
    }


    @Override
    public AuthResult encrypt(@Nullable String jti,
                              @Nullable String purse,
                              @Nullable String creditCardNumberHash,
                              @NotNull AuthenticationContext authenticationData,
                              @Nullable String applicationId,
                              @Nullable String secToken,
                              @Nullable Map<String, String> headers) throws HttpBodySerializationException, NoSuchAlgorithmException {

        return delegate.encrypt(
                jti,
                purse,
                creditCardNumberHash,
                authenticationData,
                applicationId,
                secToken,
                headers);
    }

    @Override
    public String getIssuer() {
        return delegate.getIssuer();
    }

    @NotNull
    @Override
    public AuthResult encryptWithCertificate(@NotNull String payload,
                                             @NotNull String kid,
                                             @NotNull String jti) throws NoSuchAlgorithmException {
        return delegate.encryptWithCertificate(payload, kid, jti);
    }

    @Override
    public AuthResult createUnsignedToken(String username, String accessToken, String password) throws HttpBodySerializationException {
         return delegate.createUnsignedToken(username,accessToken, password);
    }

    @NotNull
    @Override
    public AuthResult createSignedToken(@NotNull String refreshToken, @NotNull String kid) throws NoSuchAlgorithmException {
        return delegate.createSignedToken(refreshToken, kid);
    }

    @Override
    public AuthResult createCredentialToken(String username, String password, String kid) throws HttpBodySerializationException {
        return delegate.createCredentialToken(username, password, kid);
    }

    @Override
    public void addListener(@NotNull JwtListener listener) {
        delegate.addListener(listener);
    }
}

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
    public synchronized boolean refreshAccessToken(boolean force) {
        final boolean hasToken = tokenService.getAccessToken() != null;
        boolean hasValidatedToken = true;

        if (hasToken && (tokenService.getAccessToken().isExpired() || force)) {
            hasValidatedToken = delegate.refreshAccessToken(force);
        }
        return hasValidatedToken;
    }


    @NotNull
    @Override
    public String createAppId(@NotNull String username) throws IOException {
        return delegate.createAppId(username);
    }

    @Override
    public boolean ensureToken() {
        return refreshAccessToken(false);
    }


    @Override
    public AuthResult requestAccessToken(@Nullable String userId,
                                         @Nullable String password,
                                         @Nullable String appId,
                                         @NotNull AuthenticationContext authenticationMethod,
                                         @Nullable String macAddress,
                                         @Nullable String hostname,
                                         @Nullable Map<String, String> headers) throws HttpBodySerializationException, NoSuchAlgorithmException {

        return delegate.requestAccessToken(
                userId,
                password,
                appId,
                authenticationMethod,
                macAddress,
                hostname,
                headers);
    }

    @Override
    public String getUrl() {
        return delegate.getUrl();
    }

    @NotNull
    @Override
    public AuthResult changePasscode(@NotNull String username,
                                     @NotNull String currentPassword,
                                     @NotNull String newPassword) throws NoSuchAlgorithmException {
        return delegate.changePasscode(username, currentPassword, newPassword);
    }

    @Override
    public AuthResult requestMpOtpAccessToken(String otpId, String otpValue, String username) throws HttpBodySerializationException {
         return delegate.requestMpOtpAccessToken(otpId, otpValue, username);
    }

    @NotNull
    @Override
    public AuthResult registerPassword(@NotNull String username, @NotNull String password) throws NoSuchAlgorithmException {
        return delegate.registerPassword(username, password);
    }

    @Override
    public AuthResult requestRegainAccessOtpAccessToken(String otpId, String otpValue, String username) throws HttpBodySerializationException {
        return delegate.requestRegainAccessOtpAccessToken(otpId, otpValue, username);
    }

    @Override
    public void addListener(@NotNull JwtListener listener) {
        delegate.addListener(listener);
    }
}

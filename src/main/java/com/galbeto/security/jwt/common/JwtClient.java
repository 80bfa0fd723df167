package com.galbeto.security.jwt.common;

import com.galbeto.security.http.HttpBodySerializationException;
import com.galbeto.security.jwt.AuthResult;
import com.galbeto.security.jwt.JwtListener;
import com.galbeto.security.jwt.JwtResponse;

import auth.AuthenticationContext;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JwtClient {
	boolean refreshToken(boolean isTokenRefresh);

    @NotNull
    String decrypt(@NotNull String jwe) throws IOException;

    boolean ensureToken();

    @NotNull
    AuthResult encrypt(
            @Nullable String jti,
            @Nullable String purse,
            @Nullable String creditCardNumberHash,
            @NotNull AuthenticationContext authenticationData,
            @Nullable String applicationId,
            @Nullable String secToken,
            @Nullable Map<String, String> headers
    ) throws HttpBodySerializationException, NoSuchAlgorithmException;

    @NotNull
    String getIssuer();

    @NotNull
    AuthResult encryptWithCertificate(@NotNull String payload, @NotNull String kid,
                                      @NotNull String jti) throws NoSuchAlgorithmException;

    @NotNull
    AuthResult createUnsignedToken(@NotNull String username,@NotNull String accessToken,
                                   @NotNull String password) throws HttpBodySerializationException;

    @NotNull
    AuthResult createSignedToken(@NotNull String refreshToken, @NotNull String kid) throws NoSuchAlgorithmException;

    AuthResult createCredentialToken(String username, String password, String kid) throws HttpBodySerializationException;

    void addListener(@NotNull JwtListener listener);

    interface ResponseCallback {
        void onValidated(@Nullable JwtResponse response);
        void onFailure(@Nullable IOException exception);
    }
}

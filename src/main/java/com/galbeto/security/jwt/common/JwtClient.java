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
	boolean refreshAccessToken(boolean force);

    @NotNull
    String createAppId(@NotNull String username) throws IOException;

    boolean ensureToken();

    @NotNull
    AuthResult requestAccessToken(
            @Nullable String userId,
            @Nullable String password,
            @Nullable String appId,
            @NotNull AuthenticationContext authenticationMethod,
            @Nullable String macAddress,
            @Nullable String hostname,
            @Nullable Map<String, String> headers
    ) throws HttpBodySerializationException, NoSuchAlgorithmException;

    @NotNull
    String getUrl();

    @NotNull
    AuthResult changePasscode(@NotNull String username, @NotNull String currentPassword,
                              @NotNull String newPassword) throws NoSuchAlgorithmException;

    @NotNull
    AuthResult requestMpOtpAccessToken(@NotNull String otpId,@NotNull String otpValue,
                                       @NotNull String username) throws HttpBodySerializationException;

    @NotNull
    AuthResult registerPassword(@NotNull String username, @NotNull String password) throws NoSuchAlgorithmException;

    AuthResult requestRegainAccessOtpAccessToken(String otpId, String otpValue, String username) throws HttpBodySerializationException;

    void addListener(@NotNull JwtListener listener);

    interface ResponseCallback {
        void onValidated(@Nullable JwtResponse response);
        void onFailure(@Nullable IOException exception);
    }
}

package com.galbeto.security.jwt;

import auth.AccessToken;

import java.util.List;

/**
 * The token endpoint's answer: the granted token and scopes, or the error it gave.
 */
public class JwtResponse {
    private final int statusCode;
    private final AccessToken accessToken;
    private final List<String> scopes;
    private final String error;
    private final String errorDescription;
    private final String errorCode;

    private JwtResponse(int statusCode, AccessToken accessToken, List<String> scopes,
                        String error, String errorDescription, String errorCode) {
        this.statusCode = statusCode;
        this.accessToken = accessToken;
        this.scopes = scopes;
        this.error = error;
        this.errorDescription = errorDescription;
        this.errorCode = errorCode;
    }

    public static JwtResponse of(AccessToken accessToken, int statusCode) {
        return granted(accessToken, null, statusCode);
    }

    /**
     * scopes null means the endpoint did not list them.
     */
    public static JwtResponse granted(AccessToken accessToken, List<String> scopes, int statusCode) {
        return new JwtResponse(statusCode, accessToken, scopes, null, null, null);
    }

    public static JwtResponse failed(int statusCode, String error, String errorDescription, String errorCode) {
        return new JwtResponse(statusCode, null, null, error, errorDescription, errorCode);
    }

    /**
     * A 2xx answer that carries a token.
     */
    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300 && accessToken != null;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorCode() {
        return errorCode;
    }
}

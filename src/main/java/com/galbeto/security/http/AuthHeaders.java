package com.galbeto.security.http;

/**
 * Values of the Authorization header.
 */
public class AuthHeaders {

    public static String bearer(String token) {
        return "Bearer " + token;
    }
}

package com.galbeto.security.http;

import java.nio.charset.StandardCharsets;

import okhttp3.Credentials;

public class HttpAuthorization {

    /**
     * HTTP Basic credentials, "Basic " and the Base64 of "user:password" in UTF-8.
     */
    public static String basic(String user, String password) {
        return Credentials.basic(user, password, StandardCharsets.UTF_8);
    }
}

package com.galbeto.security.jwt;

/**
 * A token that could not be built, encrypted or decrypted.
 */
public class JwtException extends Exception {

    public JwtException(Throwable cause) {
        super(cause);
    }
}

package com.galbeto.security.jwt.validate;

import java.io.IOException;

/**
 * A token or certificate that failed validation.
 */
public class JwtValidationException extends IOException {

    public JwtValidationException(String message) {
        super(message);
    }

    public JwtValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}

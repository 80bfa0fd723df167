package com.galbeto.security.http;

/**
 * A request body that could not be written in its content type.
 */
public class HttpBodySerializationException extends Exception {

    public HttpBodySerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}

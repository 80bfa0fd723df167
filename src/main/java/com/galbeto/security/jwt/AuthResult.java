package com.galbeto.security.jwt;

import com.galbeto.security.jwt.jwe.JweStringResponse;

import java.io.IOException;

/**
 * A prepared call to the token service; nothing is sent until one of the execute methods runs.
 */
public interface AuthResult {
    /**
     * Sends the call and reads the reply as a token response.
     */
    JwtResponse execute() throws IOException;

    /**
     * Sends the call and returns the reply body as it is.
     */
    JweStringResponse executeWithStringResponse() throws IOException;
}

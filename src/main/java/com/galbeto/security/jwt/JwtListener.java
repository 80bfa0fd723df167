package com.galbeto.security.jwt;

import auth.AccessToken;

/**
 * Told of every access token the token endpoint grants.
 */
public interface JwtListener {
    void setAccessToken(AccessToken accessToken);
}

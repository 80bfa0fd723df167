package com.galbeto.security.jwt;

import com.galbeto.security.jwt.common.JwtClient;
import com.galbeto.security.jwt.internal.JwtCodec;
import com.galbeto.security.jwt.internal.ValidationResult;
import com.galbeto.security.jwt.validate.JwtValidation;

import auth.TokenService;

import okhttp3.OkHttpClient;

/**
 * The token client the app is handed: a {@link JwtClient} that refreshes the token of its
 * {@link TokenService} only when that token needs it.
 */
public interface JwtService extends JwtClient {

    class JwsFactory {
        /**
         * The client for signed (JWS) tokens, which logs in with a password assertion and
         * refreshes tokens.
         */
        public static JwtClient create(TokenService jwtClient,
                                       OkHttpClient httpClient,
                                       String baseUrl,
                                       JwtValidation jwtValidation,
                                       ValidationResult scopeManager) {
            final JwsAuthClient oAuthClient = new JwsAuthClient(
                    jwtClient,
                    httpClient,
                    baseUrl,
                    jwtValidation,
                    scopeManager,
                    JwtCodec.JwtCodecFactory.createCodec(jwtClient.getIssuer(), jwtClient.getTokenType(), 128));
            return new JwtFacade(jwtClient, oAuthClient);
        }
    }
}

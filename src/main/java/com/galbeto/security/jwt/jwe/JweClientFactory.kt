package com.galbeto.security.jwt.jwe

import auth.TokenService
import com.galbeto.security.jwt.JwtFacade
import com.galbeto.security.jwt.common.CertificateCache
import com.galbeto.security.jwt.common.JwtClient
import com.galbeto.security.jwt.internal.ValidationResult
import com.galbeto.security.jwt.validate.JwtValidation
import okhttp3.OkHttpClient

class JweClientFactory {
    companion object Factory {
        /**
         * Builds a JweAuthClient and wraps it with the token service in a JwtFacade. Callers see
         * only the JwtClient interface.
         */
        fun create(jwtClient : TokenService,
                   httpClient : OkHttpClient,
                   baseUrl: String,
                   jwtValidation : JwtValidation,
                   scopeManager : ValidationResult,
                   certManager: CertificateCache): JwtClient {

            val oAuthClient = JweAuthClient(jwtClient, httpClient, baseUrl, jwtValidation, scopeManager, certManager)

            return JwtFacade(jwtClient, oAuthClient)
        }
    }
}

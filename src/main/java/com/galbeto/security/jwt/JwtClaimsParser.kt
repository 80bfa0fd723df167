package com.galbeto.security.jwt

import org.jose4j.jwt.JwtClaims
import org.jose4j.jwt.consumer.JwtConsumerBuilder

/**
 * The claims of a token that was validated when it was granted; parse reads them without checking
 * the signature again.
 */
class JwtClaimsParser private constructor(val claims: JwtClaims) {

    companion object {
        @JvmStatic
        fun parse(jwt: String): JwtClaimsParser =
            JwtClaimsParser(
                JwtConsumerBuilder()
                    .setSkipAllValidators()
                    .setDisableRequireSignature()
                    .setSkipSignatureVerification()
                    .build()
                    .processToClaims(jwt)
            )
    }
}

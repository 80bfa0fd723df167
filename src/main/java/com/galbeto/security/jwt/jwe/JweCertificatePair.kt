/*
 * Key id paired with the certificate string stored under it.
 */
package com.galbeto.security.jwt.jwe

data class JweCertificatePair(val kid: String, val x5c: String) {
}

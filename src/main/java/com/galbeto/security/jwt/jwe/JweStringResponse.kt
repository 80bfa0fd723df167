/*
 * Pairs a response's string value with its status code.
 */
package com.galbeto.security.jwt.jwe

data class JweStringResponse(
    val value: String,
    val statusCode: Int
)

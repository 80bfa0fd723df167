/*
 * Carries one app identifier string as an immutable data class.
 */
package com.galbeto.security.jwt.jwe.model

data class AppIdResponse(val appId: String)

/*
 * Wraps an issued token and tracks when it stops being valid.
 */
package auth

import java.util.concurrent.TimeUnit

data class AccessToken(
    val token: String,
    private val tokenType: String,
    val refreshToken: String?,
    private val expiresInSeconds: Long
) {

    /**
     * Set at construction: 60 seconds gives now plus 60,000 ms.
     */
    private val expiresAtMillis = TimeUnit.SECONDS.toMillis(expiresInSeconds) + System.currentTimeMillis()

    fun isExpired() : Boolean = expiresAtMillis < System.currentTimeMillis()
}

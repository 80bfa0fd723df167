package auth

/**
 * Told by the token client when the access token has expired and the stored tokens were cleared.
 */
interface JwtCallback {
    fun onRefreshFailed()
}

/*
 * Outcome that LimitsActivity turns into a result code before finishing.
 */
package dk.lorbelio.p2p.feature.limits

sealed class LimitsResult {
    object Success : LimitsResult()
    data class Unknown(private val throwable: Throwable) : LimitsResult()
}

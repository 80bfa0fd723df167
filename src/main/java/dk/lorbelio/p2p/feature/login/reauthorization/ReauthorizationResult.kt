/*
 * Outcome of reauthorization: Cancelled, or Success with the caller's optional Bundle.
 */
package dk.lorbelio.p2p.feature.login.reauthorization

import android.os.Bundle

sealed class ReauthorizationResult {
    object Cancelled : ReauthorizationResult()
    data class Success(val data: Bundle?) : ReauthorizationResult()
}

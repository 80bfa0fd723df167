/*
 * Outcome of loading payment sources: empty, or an error holding the failure.
 */
package dk.lorbelio.p2p.feature.repository.paymentsources

sealed class SourceResult {
    object Empty : SourceResult()
    data class Error(val throwable: Throwable) : SourceResult()
}

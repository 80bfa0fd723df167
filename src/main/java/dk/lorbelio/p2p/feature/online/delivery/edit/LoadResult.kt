/*
 * Outcome marker for a load, carrying no payload either way.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit

sealed class LoadResult {
    object Failure: LoadResult()
    object Success: LoadResult()
}

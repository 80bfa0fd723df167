package dk.lorbelio.p2p.feature.util.extensions

import kotlinx.coroutines.Deferred

/**
 * Simple method to convert deferred into null on failure / exceptions.
 *
 * If [Deferred] fails with exception it will be returned as @null
 */
suspend fun <T> Deferred<T?>.awaitOrNull() =
    try {
        // A failure gives null, the same as a successful null result.
        this.await()
    } catch (exception: Exception) {
        null
    }

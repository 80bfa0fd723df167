/*
 * Creates a ClosableDispatcher with the given thread count and name; noOp does nothing.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun Dispatchers.clientDispatcher(
    poolSize: Int,
    dispatcherName: String,
): CoroutineDispatcher = ClosableDispatcher(poolSize, dispatcherName)

fun noOp() {}

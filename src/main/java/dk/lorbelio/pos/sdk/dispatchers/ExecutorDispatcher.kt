/*
 * Adapts a PausableThreadPoolExecutor into a coroutine dispatcher whose pause and resume calls
 * pass straight through to the executor.
 */
package dk.lorbelio.pos.sdk.dispatchers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorDispatcher(private val executor: PausableThreadPoolExecutor) : CoroutineDispatcher() {
    private val dispatcher: ExecutorCoroutineDispatcher = executor.asCoroutineDispatcher()

    fun pause() {
        executor.pause()
    }

    fun resume() {
        executor.resume()
    }

    /**
     * Each block runs on the executor, so a block dispatched while paused waits there until
     * resume.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }
}

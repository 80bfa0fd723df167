/*
 * Wraps a fixed thread-pool coroutine dispatcher so it can be closed as a Closeable, and forwards
 * dispatch and isDispatchNeeded to the pool.
 */
package app.dispatch

import java.io.Closeable
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.newFixedThreadPoolContext

@OptIn(DelicateCoroutinesApi::class)
class ClosableDispatcher(
    poolSize: Int,
    dispatcherName: String,
): CoroutineDispatcher(), Closeable {

    /**
     * Holds 0 while open and 1 once closed. AtomicIntegerFieldUpdater needs a volatile Int field
     * with exactly this name.
     */
    @Volatile
    private var _closed: Int = 0

    /**
     * The pool has a fixed number of threads, poolSize.
     */
    private val scheduler = newFixedThreadPoolContext(poolSize, dispatcherName)
    private val dispatcher = scheduler

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = dispatcher.isDispatchNeeded(context)

    override fun close() {
        // Only the first call flips the flag from 0 to 1 and closes the pool; later calls return
        // at once.
        if (!closedUpdater.compareAndSet(this, 0, 1)) return
        scheduler.close()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }

    companion object {
        private val closedUpdater = AtomicIntegerFieldUpdater.newUpdater<ClosableDispatcher>(
            ClosableDispatcher::class.java,
            "_closed",
        )
    }

}

package dk.lorbelio.pos.sdk.dispatchers

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * This class is a low level extension of Java ThreadPool executor
 * It implements lock to pause/resume tasks
 */
class PausableThreadPoolExecutor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>
) : ThreadPoolExecutor(
    corePoolSize,
    maximumPoolSize,
    keepAliveTime,
    unit,
    workQueue
) {

    /**
     * Only read or written while holding pauseLock.
     */
    private var paused = false
    private val pauseLock: ReentrantLock = ReentrantLock()
    private val resumed: Condition = pauseLock.newCondition()
    /**
     * Pause the thread pool. Tasks that have not started yet will wait
     * until the thread pool is resumed
     */
    fun pause() {
        pauseLock.withLock { paused = true }
    }
    /**
     * Resume all threads in the threadpool. If the thread pool is not paused,
     * nothing will happen
     */
    fun resume() {
        pauseLock.withLock {
            paused = false
            // signalAll rather than signal, because several worker threads may be waiting at once.
            resumed.signalAll()
        }
    }

    /**
     * Method ran before a task is executed. If the thread pool is paused, this
     * method will wait until the thread pool is resumed before continuing
     *
     * @param t: Thread that will run task {@param r}
     * @param r: Runnable that will be executed
     */
    override fun beforeExecute(
        t: Thread,
        r: Runnable
    ) {
        super.beforeExecute(t, r)
        pauseLock.withLock {
            try {
                // Loop rechecks the flag, since await can wake spuriously or pause may be called
                // again before this thread runs.
                while (paused) {
                    resumed.await()
                }
            } catch (ie: InterruptedException) {
                // Restores the interrupt status and stops waiting, so this task runs even while
                // paused.
                t.interrupt()
            }
        }
    }

}

/*
 * Wraps an okio Source so that cancelling a coroutine continuation interrupts the thread that
 * built the wrapper, but only when that thread is not inside read. An atomic state machine
 * coordinates the thread that cancels with the thread that reads. A cancel that arrives during a
 * read is stored as CANCEL_PENDING and delivered when the read returns. Once the work is done,
 * markCompleted must be called so that later cancels do nothing.
 */
package app.decode

import kotlinx.coroutines.CancellableContinuation
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import java.util.concurrent.atomic.AtomicInteger

class CancellableSource(continuation: CancellableContinuation<*>, delegate: Source) :
    ForwardingSource(delegate), (Throwable?) -> Unit {
    /**
     * Starting as UNINTERRUPTIBLE means a cancel that fires while the constructor is still running
     * is deferred rather than delivered.
     */
    private val state = AtomicInteger(UNINTERRUPTIBLE)
    /**
     * The thread that constructs the source is the one interrupted, whichever thread calls cancel.
     */
    private val thread = Thread.currentThread()

    init {
        // If the continuation is already cancelled, the handler runs at once, so state may already
        // have left UNINTERRUPTIBLE before the loop below.
        continuation.invokeOnCancellation(this)
        // Make sure the state is still a known one after registering the cancellation handler.
        loop@ while (true) {
            when (val observed = state.get()) {
                UNINTERRUPTIBLE ->
                    if (state.compareAndSet(observed, UNINTERRUPTIBLE))
                        break@loop

                // These are the states a cancellation during registration can leave, and they are
                // kept unchanged.
                CANCEL_PENDING, INTERRUPTING, INTERRUPTED -> break@loop
                else -> throwIllegalState(observed)
            }
        }
    }

    /**
     * Runs as the cancellation handler and forwards the cause to cancel.
     */
    override fun invoke(throwable: Throwable?) {
        cancel(throwable)
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        return try {
            // The delegate read runs while the state is UNINTERRUPTIBLE; interrupts are only
            // delivered before or after it.
            markReading(false)
            super.read(sink, byteCount)
        } finally {
            markReading(true)
        }
    }

    /**
     * Throws if called during a read or before any read has finished, since UNINTERRUPTIBLE and
     * COMPLETED are rejected.
     */
    fun markCompleted() {
        while (true) {
            when (val observed = state.get()) {
                INTERRUPTIBLE, CANCEL_PENDING ->
                    if (state.compareAndSet(observed, COMPLETED))
                        return

                // INTERRUPTING lasts only until the cancelling thread writes INTERRUPTED, so
                // busy-waiting is enough.
                INTERRUPTING -> continue
                INTERRUPTED -> {
                    // Clears the interrupt flag already delivered, so it is not left set for later
                    // work on this thread.
                    Thread.interrupted()
                    return
                }

                else -> throwIllegalState(observed)
            }
        }
    }

    /**
     * Duplicate cancels, and cancels after completion, return without further effect.
     */
    fun cancel(throwable: Throwable?) {
        while (true) {
            when (val observed = state.get()) {
                INTERRUPTIBLE ->
                    if (state.compareAndSet(observed, INTERRUPTING)) {
                        // INTERRUPTING makes other callers spin until the interrupt has actually
                        // been sent and INTERRUPTED is written.
                        thread.interrupt()
                        state.set(INTERRUPTED)
                        return
                    }

                // Defer the interrupt until the state changes again.
                UNINTERRUPTIBLE ->
                    if (state.compareAndSet(observed, CANCEL_PENDING))
                        return

                COMPLETED, CANCEL_PENDING, INTERRUPTING, INTERRUPTED -> return
                else -> throwIllegalState(observed)
            }
        }
    }

    /**
     * For example, a cancel during a read leaves CANCEL_PENDING; the finally call with done=true
     * interrupts the thread and stores INTERRUPTED, and the next call clears the flag.
     */
    private fun markReading(done: Boolean) {
        while (true) {
            when (val observed = state.get()) {
                INTERRUPTIBLE, UNINTERRUPTIBLE ->
                    if (state.compareAndSet(observed, if (done) INTERRUPTIBLE else UNINTERRUPTIBLE))
                        return

                CANCEL_PENDING ->
                    if (state.compareAndSet(observed, INTERRUPTING)) {
                        thread.interrupt()
                        state.set(INTERRUPTED)
                        return
                    }

                INTERRUPTING -> continue
                INTERRUPTED -> {
                    Thread.interrupted()
                    return
                }

                else -> throwIllegalState(observed)
            }
        }
    }

    private fun throwIllegalState(observed: Int): Nothing =
        throw IllegalStateException("Illegal state: $observed")

    companion object {
        private const val INTERRUPTIBLE = 0
        private const val UNINTERRUPTIBLE = 1
        private const val COMPLETED = 2
        private const val CANCEL_PENDING = 3
        private const val INTERRUPTING = 4
        private const val INTERRUPTED = 5
    }
}

package dk.lorbelio.p2p.utils.log

import timber.log.Timber
import java.util.Collections
import java.util.WeakHashMap

/**
 * Forwards to actual, sending each Throwable instance at most once across the throwable overloads.
 * Message-only calls are never filtered.
 */
class DeduplicatingTree(private val actual: Timber.Tree) : Timber.Tree() {
    /**
     * Weak keys let logged throwables be garbage collected. Throwable does not override equals, so
     * matching is by instance. A null throwable also counts as one entry, so it is forwarded once
     * only. Every thread logs through it, so the set is synchronized (a WeakHashMap changed by two
     * threads at once can loop for ever in put).
     */
    private val loggedThrowables = Collections.synchronizedSet(Collections.newSetFromMap(
        WeakHashMap<Throwable, Boolean>()
    ))

    override fun v(message: String?, vararg args: Any?) = actual.v(message, *args)

    override fun v(t: Throwable?) {
        if (loggedThrowables.add(t)) {
            actual.v(t)
        }
    }

    override fun d(message: String?, vararg args: Any?) = actual.d(message, *args)

    override fun d(t: Throwable?) {
        if (loggedThrowables.add(t)) {
            actual.d(t)
        }
    }

    override fun e(t: Throwable?, message: String?, vararg args: Any?) {
        if (loggedThrowables.add(t)) {
            actual.e(t, message, *args)
        }
    }

    override fun i(message: String?, vararg args: Any?) = actual.i(message, *args)

    override fun w(message: String?, vararg args: Any?) = actual.w(message, *args)

    override fun w(t: Throwable?) {
        if (loggedThrowables.add(t)) {
            actual.w(t)
        }
    }

    override fun e(message: String?, vararg args: Any?) = actual.e(message, *args)

    override fun e(t: Throwable?) {
        if (loggedThrowables.add(t)) {
            actual.e(t)
        }
    }

    override fun wtf(t: Throwable, message: String?, vararg args: Any?) {
        if (loggedThrowables.add(t)) {
            actual.wtf(t, message, *args)
        }
    }

    override fun v(t: Throwable?, message: String?, vararg args: Any?) {
        if (loggedThrowables.add(t)) {
            actual.v(t, message, *args)
        }
    }

    override fun d(t: Throwable?, message: String?, vararg args: Any?) {
        if (loggedThrowables.add(t)) {
            actual.d(t, message, *args)
        }
    }

    override fun i(t: Throwable?, message: String?, vararg args: Any?) {
        if (loggedThrowables.add(t)) {
            actual.i(t, message, *args)
        }
    }

    override fun i(t: Throwable?) {
        if (loggedThrowables.add(t)) {
            actual.i(t)
        }
    }

    override fun w(t: Throwable?, message: String?, vararg args: Any?) {
        if (loggedThrowables.add(t)) {
            actual.w(t, message, *args)
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) =
        Unit // abstract but will never be called
}

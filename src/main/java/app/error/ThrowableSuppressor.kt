/*
 * Adds a suppressed exception to a throwable by reflection, doing nothing when Throwable has no
 * matching method. It also returns a generator from the Kotlin library's internal fallback random
 * class, which the file-wide suppression of visibility checks makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.error

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableSuppressor {
    private object SuppressedMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods

            // The lookup runs once, on first use of this object, and takes the addSuppressed
            // overload whose last parameter is Throwable.
            addSuppressedMethod = throwableMethods.find {
                it.name == "addSuppressed" && it.parameterTypes.last() == Throwable::class.java
            }

            getSuppressedMethod = throwableMethods.find {
                it.name == "getSuppressed"
            }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newRandom(): Random {
        return kotlin.random.FallbackThreadLocalRandom()
    }
}

/*
 * Supplies a kotlin.random.Random backed by the calling thread's ThreadLocalRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : kotlin.random.AbstractPlatformRandom() {
    /**
     * The generator is looked up on every access and never cached.
     */
    override val impl: Random get() = ThreadLocalRandom.current()
}

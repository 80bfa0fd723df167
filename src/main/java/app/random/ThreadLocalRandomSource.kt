package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : kotlin.random.a_2() {
    /**
     * Looked up on every call, so each calling thread gets its own generator.
     */
    override fun f(): Random = ThreadLocalRandom.current()
}

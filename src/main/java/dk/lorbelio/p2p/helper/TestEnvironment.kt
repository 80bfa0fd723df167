/*
 * Reports whether the Espresso class can be loaded, taking its presence as running under
 * instrumented tests. The class lookup runs once, on first use, and the lazy keeps the answer for
 * later calls.
 */
package dk.lorbelio.p2p.helper

private val testEnvironmentLazy = lazy {
    @Suppress("TooGenericExceptionCaught", "EmptyCatchBlock")
    try {
        Class.forName("androidx.test.espresso.Espresso")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}

object TestEnvironment {
    @JvmStatic
    fun isTestEnvironment(): Boolean = testEnvironmentLazy.value
}

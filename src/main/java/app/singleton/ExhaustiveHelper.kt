package app.singleton

/**
 * Returns value unchanged; the Singleton receiver only limits where it can be called.
 */
fun <T> Singleton.singletonFix(value: T): T = value

fun <T> T.withReceiver(): T = this

object ExhaustiveHelper {
    /**
     * Returns value unchanged; used as an expression, it makes a `when` over a sealed type list
     * every case.
     */
    fun <T> exhaustive(value: T): T = value
}

package app.singleton

/**
 * Returns value unchanged; the Singleton receiver only limits where it can be called.
 */
fun <T> Singleton.singletonFix(value: T): T = value

fun <T> T.withReceiver(): T = this

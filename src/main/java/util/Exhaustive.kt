package util

/**
 * Reading `.exhaustive` (or calling one of the forms below) on a `when` makes it an expression,
 * so the compiler requires a branch for every subtype; the value itself is returned unchanged.
 */
val <T> T.exhaustive: T
    get() = this

fun <T> T.exhaustive(): T = this

@JvmName("exhaustiveValue")
fun <T> exhaustive(value: T): T = value

val <T> T.exhaust: T
    get() = this

fun <T> T.exhaust(): T = this

fun <T> T.consume() = Unit

/**
 * `Do exhaustive when (...) { ... }`: the `when` is the argument, so it must be exhaustive.
 */
object Do {
    infix fun <T> exhaustive(value: T): T = value
}

package checks

/**
 * `Exhaustive.check(when (...) { ... })`: the `when` is an argument, so it must be exhaustive;
 * the value is returned unchanged.
 */
object Exhaustive {
    fun <T> check(value: T): T = value
}

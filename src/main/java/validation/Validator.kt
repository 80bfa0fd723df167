package validation

/**
 * Each check pairs a condition that signals an error with the handler for that error. Every
 * condition is tested, in order, and the handler of each one that holds is run; the result is
 * true only when none held.
 */
fun validate(vararg checks: Pair<() -> Boolean, () -> Unit>): Boolean = runChecks(checks)

object Validator {

    fun validate(vararg checks: Pair<() -> Boolean, () -> Unit>): Boolean = runChecks(checks)
}

private fun runChecks(checks: Array<out Pair<() -> Boolean, () -> Unit>>): Boolean {
    var valid = true
    for ((isInvalid, onInvalid) in checks) {
        if (isInvalid()) {
            onInvalid()
            valid = false
        }
    }
    return valid
}

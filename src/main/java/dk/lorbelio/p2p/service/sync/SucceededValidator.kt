/*
 * Turns a Boolean into Unit, throwing when it is false, so a failed sync check becomes a stream
 * error.
 */
package dk.lorbelio.p2p.service.sync

import io.reactivex.functions.Function

internal object SucceededValidator : Function<Boolean, Unit> {
    override fun apply(t: Boolean) = requireSucceeded(t)
    fun requireSucceeded(succeeded: Boolean) {
        if (!succeeded) {
            throw Exception("One or more host sync status calls did not deliver a Succeeded result.")
        }
    }
}

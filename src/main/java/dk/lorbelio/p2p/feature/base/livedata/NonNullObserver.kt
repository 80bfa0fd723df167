/*
 * Passes only non-null changes to function and skips null ones without any call.
 */
package dk.lorbelio.p2p.feature.base.livedata

import androidx.lifecycle.Observer

class NonNullObserver<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        if (value == null) {
            return
        }

        function(value)
    }
}

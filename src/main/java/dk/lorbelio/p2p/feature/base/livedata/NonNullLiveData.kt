/*
 * Sets the constructor's value in init, so getValue can assert non-null and return T.
 */
package dk.lorbelio.p2p.feature.base.livedata

import androidx.lifecycle.MutableLiveData

open class NonNullLiveData<T>(initialValue: T) : MutableLiveData<T>() {

    init {
        @Suppress("LeakingThis")
        setValue(initialValue)
    }

    override fun getValue(): T {
        return super.getValue()!!
    }
}

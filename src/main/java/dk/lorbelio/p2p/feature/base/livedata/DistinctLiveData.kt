package dk.lorbelio.p2p.feature.base.livedata

import androidx.lifecycle.MutableLiveData

// Only passes on values that differ from the current one
open class DistinctLiveData<T> : MutableLiveData<T>() {

    /**
     * Both overrides drop a value equal (==) to the current one, including null over null.
     */
    override fun m(value: T?) {
        if (value != super.getValue()) {
            super.m(value)
        }
    }

    override fun o(value: T?) {
        if (value != super.getValue()) {
            super.o(value)
        }
    }
}

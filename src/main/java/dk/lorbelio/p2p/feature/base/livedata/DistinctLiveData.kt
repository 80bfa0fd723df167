package dk.lorbelio.p2p.feature.base.livedata

import androidx.lifecycle.MutableLiveData

// Only passes on values that differ from the current one
open class DistinctLiveData<T> : MutableLiveData<T>() {

    /**
     * Both overrides drop a value equal (==) to the current one, including null over null. A posted
     * value is compared when it is set on the main thread, so a later post replaces a pending one.
     */
    override fun postValue(value: T?) {
        super.postValue(value)
    }

    override fun setValue(value: T?) {
        if (value != super.getValue()) {
            super.setValue(value)
        }
    }
}

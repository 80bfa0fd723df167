/*
 * Seeds a DistinctLiveData in init so getValue can assert and return T.
 */
package dk.lorbelio.p2p.feature.base.livedata

class InitialDistinctLiveData<T>(initialValue: T) : DistinctLiveData<T>() {

    init{
        @Suppress("LeakingThis")
        setValue(initialValue)
    }

    override fun getValue(): T {
        return super.getValue()!!
    }
}

/*
 * Bridges LiveData to StateFlow and combines or rate-limits LiveData through MediatorLiveData. The
 * StateFlow helpers read the current value as their initial state, so the source must hold a
 * non-null value when they are called.
 */
package dk.lorbelio.p2p.feature.base.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * WhileSubscribed(5000) keeps collecting for 5 seconds after the last subscriber leaves.
 */
fun <T> LiveData<T>.asStateFlow(scope: CoroutineScope, started: SharingStarted = SharingStarted.WhileSubscribed(5000)) : StateFlow<T> =
    asFlow().stateIn(scope, started, value!!)

/**
 * mapper runs once on the current value for the initial state and then once for each emission.
 */
fun <T, R> LiveData<T>.mapAsStateFlow(scope: CoroutineScope, started: SharingStarted = SharingStarted.WhileSubscribed(5000), mapper: (T) -> R) : StateFlow<R> =
    asFlow().map { mapper(it) }.stateIn(scope, started, mapper(value!!))

/**
 * Returns the same instance so a value can be set inline at creation.
 */
fun <T> MutableLiveData<T>.withValue(value: T): MutableLiveData<T> {
    setValue(value)
    return this
}

fun <T> LiveData<T>.throttle(intervalMillis: Long): MediatorLiveData<T> {
    val output = MediatorLiveData<T>()
    // lastTime is shared by all emissions of this mediator. With an interval of 1000, emissions at
    // 5000, 5400 and 6100 ms pass, drop and pass; 5400 drops because it comes only 400 ms after
    // 5000.
    var lastTime = 0L

    output.addSource(this) {
        val now = System.currentTimeMillis()
        if (now - lastTime < intervalMillis) {
            return@addSource
        }
        lastTime = now
        output.setValue(this.value)
    }
    return output
}

fun <A, B> zipLatest(firstSource: LiveData<A>, secondSource: LiveData<B>): LiveData<Pair<A, B>> {
    val outputLiveData = MediatorLiveData<Pair<A, B>>()
    // These hold the latest value of each source; emitPair sends a pair only while both are
    // non-null.
    var firstValue: A? = null
    var secondValue: B? = null

    outputLiveData.addSource(firstSource) { newValue ->
        firstValue = newValue
        emitPair(outputLiveData, firstValue, secondValue)
    }

    outputLiveData.addSource(secondSource) { newValue ->
        secondValue = newValue
        emitPair(outputLiveData, firstValue, secondValue)
    }
    return outputLiveData
}

private fun <A, B> emitPair(outputLiveData: MutableLiveData<Pair<A, B>>, first: A?, second: B?) {
    if (first != null && second != null) {
        outputLiveData.setValue(Pair(first, second))
    }
}

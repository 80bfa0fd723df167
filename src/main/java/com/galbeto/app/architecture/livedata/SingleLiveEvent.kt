package com.galbeto.app.architecture.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * This LiveData only calls the observable if
 * there's an explicit call to setValue() or clear().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Flag indicate [SingleLiveEvent] should deliver [observe]
     */
    private val pending = AtomicBoolean(false)

    /**
     * Register [observer] with this [SingleLiveEvent] such that it will call [Observer.onChanged]
     * only when [pending] is `true` which means [LiveData.setValue] has been called.
     *
     * @throws java.lang.IllegalStateException If more than one observer has been registered.
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only active observers are counted, so a second observer whose owner is not yet started
        // passes this check.
        check(!hasActiveObservers()) {
            "Multiple observers registered" +
                    " but only one will be notified of changes."
        }
        // The given observer is wrapped. The wrapper forwards a value only while an unconsumed
        // setValue is pending.
        super.observe(owner) {
            // The compare-and-set consumes the pending flag, so each setValue is delivered at most
            // once, even when the owner restarts.
            if (pending.compareAndSet(true, false)) observer.onChanged(it)
        }
    }

    /**
     * Set [pending] to `true` which will force to call [Observer.onChanged]
     * when [super.setValue] was called.
     */
    @MainThread
    override fun setValue(value: T?) {
        // This must be set before super.setValue, because that call notifies active observers
        // synchronously.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Reset [value] set by [setValue] to `null` it could cause [Observer.onChanged] to be called.
     */
    @MainThread
    fun clear() = setValue(null)

    /**
     * Calling [setValue] or [clear] depending on value whether is `null` or not.
     */
    fun setValueOrClear(value: T? = null) = value?.let { setValue(it) } ?: let { clear() }

    fun postValueOrClear(value: T? = null) = postValue(value)
}

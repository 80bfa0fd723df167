/*
 * Base view model for the PIN screen. The fragment writes the confirmed PIN to pin and calls
 * onNext, which hands off to the subclass's submitPin; outcomes are sent on results as one-shot
 * Event values.
 */
package dk.lorbelio.p2p.feature.regainaccess.pin

import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel

abstract class RegainAccessPinViewModel : BaseViewModel() {
    val results = SingleLiveEvent<Event>()
    val loading = MutableLiveData<Boolean>().withValue(false)
    val pin = NonNullLiveData("")

    sealed class Event {
        // Both fields default to null, and the fragment reads only error.
        class Error(val error: Throwable? = null, private val message: String? = null) : Event()
    }

    fun onNext() {
        submitPin()
    }

    abstract fun submitPin()
}

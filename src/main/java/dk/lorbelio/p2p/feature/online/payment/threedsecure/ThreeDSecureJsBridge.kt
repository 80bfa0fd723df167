/*
 * Lets page JavaScript signal completion by posting a data-less LiveData update from the bridge
 * thread.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData

class ThreeDSecureJsBridge {
    val doneSignal = MutableLiveData<Void?>()

    @JavascriptInterface
    fun on3dsDone() {
        doneSignal.postValue(null)
    }
    companion object
}

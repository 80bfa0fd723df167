/*
 * Drives a share-confirmation screen. On creation it loads the customer's email, and
 * loadSignedProfile fetches a signed profile whose data and signature are kept. Those values are
 * handed out as WeShareFlowData either on confirm click or when a three-second countdown ends.
 * Failures surface as one-shot WeShareState events.
 */
package dk.lorbelio.p2p.feature.weshare

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.ui.appswitch.model.AuthAppSwitch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.concurrent.TimeUnit

class WeShareViewModel(
    private val userService: CustomerService,
    private val authAppSwitch: AuthAppSwitch,
    val phone: String,
    val name: String
) : BaseViewModel() {

    /**
     * One-shot failure states: Failed carries the signed-profile error, and Unavailable signals
     * that the email load failed.
     */
    sealed class WeShareState {
        class Failed(val throwable: Throwable) : WeShareState()
        object Unavailable : WeShareState()
    }

    val email = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>().withValue(false)
    val profileLoading = MutableLiveData<Boolean>().withValue(false)
    /**
     * Starts at 3 and is lowered once per second by runCloseCountdown until it reaches 0.
     */
    val secondsUntilClose = NonNullLiveData(3)

    val stateEvents = SingleLiveEvent<WeShareState>()
    val resultEvents = SingleLiveEvent<WeShareFlowData>()

    /**
     * Set only by a successful signed profile response, and read whenever a WeShareFlowData result
     * is built.
     */
    private var authData = ""
    private var authSignature = ""

    init {
        loadEmail()
    }

    /**
     * Email comes from the response's nullable data, so a response without data sets email to
     * null.
     */
    private fun loadEmail() {
        loading.value = true
        disposables.add(
            userService.observeEmail()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribeBy(
                    onError = {
                        stateEvents.value = WeShareState.Unavailable
                        Timber.d(it)
                    },
                    onNext = { email.value = it.data?.email }
                )
        )
    }

    /**
     * On success, profileLoading turns true, the signed data and signature are stored, and the
     * close countdown starts; loading is reset in doFinally on either outcome.
     */
    fun loadSignedProfile() {
        val appSwitch = authAppSwitch
        loading.value = true
        disposables.add(
            userService.observeSignedProfile(appSwitch.nonce, appSwitch.appKey)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribeBy(
                    onError = {
                        stateEvents.value = WeShareState.Failed(it)
                        profileLoading.value = false
                        Timber.d(it)
                    },
                    onNext = {
                        profileLoading.value = true
                        authData = it.data.data
                        authSignature = it.data.signature
                        runCloseCountdown()
                    },
                )
        )
    }

    /**
     * Sends the same result the countdown sends, so the user need not wait for it to end.
     */
    fun onConfirmClick(view: View) {
        resultEvents.setValueOrClear(WeShareFlowData(authData, authSignature))
    }

    // Counts down once per second and delivers the flow result when the countdown ends
    private fun runCloseCountdown() {
        // From 3, ticks one to three lower the value to 0, the fourth tick fails takeWhile and
        // completes, and doFinally then emits the result.
        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .takeWhile { secondsUntilClose.value > 0 }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { resultEvents.setValueOrClear(WeShareFlowData(authData, authSignature)) }
                .subscribeBy(
                    onError = { Timber.d(it) },
                    onNext = { secondsUntilClose.value = secondsUntilClose.value - 1 }
                )
        )
    }
}

/*
 * Handles PIN submission while the user regains access. submitPin raises loading and then starts
 * two independent jobs. A coroutine looks up the user's name and stores it in AppPreferences. An
 * Rx stream registers the PIN for the injected username. Nothing orders the two jobs, and only the
 * registration outcome clears loading and writes to results.
 */
package dk.lorbelio.p2p.feature.regainaccess.pin

import androidx.lifecycle.viewModelScope
import app.service.di.ClientAuthService
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.userretail.NameResponse
import dk.lorbelio.p2p.service.userretail.UserRetailService
import dk.lorbelio.p2p.utils.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

class RegainAccessPinViewModelImpl(
    private val clientAuthService: ClientAuthService,
    private val username: String,
    private val userRetailService: UserRetailService
) : RegainAccessPinViewModel() {

    val successEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()

    /**
     * Any outcome other than Success stores an empty name, whether the service returns Failure or
     * throws. A result that is neither leaves the stored name unchanged.
     */
    private fun getNameAndSetPersistentState() {
        // Runs in viewModelScope, so the lookup is cancelled if the view model is cleared first.
        viewModelScope.launch {
            val appPreferences = AppPreferences.getInstance()
            try {
                val response = userRetailService.getName()
                if (response is ServiceResult.Success) {
                    appPreferences.setUserName((response.data as NameResponse).name)
                } else if (response is ServiceResult.Failure) {
                    appPreferences.setUserName("")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to get user's name")
                appPreferences.setUserName("")
            }
        }
    }

    private fun registerPin(pin: String, username: String) {
        // The subscription is added to the inherited disposables. Emissions are observed on the
        // main thread because both handlers set loading and results.
        disposables += clientAuthService.registerPin(pin, username)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = { throwable ->
                    loading.value = false
                    results.value = Event.Error(throwable)
                    Timber.e(throwable, "Failed to register PIN.")
                    Timber.d(throwable)
                },
                onNext = { result: ServiceResult2<Void> ->
                    loading.value = false
                    if (result.isSuccess) {
                        // PIN registered: mark the app as confirmed and clear stored fingerprint data
                        val appPreferences = AppPreferences.getInstance()
                        appPreferences.setAppIsConfirmed(true)
                        appPreferences.setFingerprintIv("")
                        appPreferences.setFingerprint("")
                        successEvent.clear()
                    } else {
                        // A call that completes but reports failure is logged and sent to results,
                        // just as a thrown error is.
                        Timber.e(result.error, "Failed to register PIN.")
                        results.value = Event.Error(result.error)
                    }
                }
            )
    }

    override fun submitPin() {
        loading.value = true
        getNameAndSetPersistentState()
        // pin.value is read at submit time. The name lookup started above is not awaited, so its
        // stored result may arrive before or after registration finishes.
        registerPin(pin.value, username)
    }
}

/*
 * Sends the entered code, together with the otpId and userName this view model was built with, to
 * RegainAccessRepository. Results arrive on the main thread. A Success stores the returned app id
 * and fires navigateToPin with the user name, while any Failure or stream error is published on
 * result.
 */
package dk.lorbelio.p2p.feature.regainaccess.otp

import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.repository.regainaccess.RegainAccessRepository
import dk.lorbelio.p2p.feature.repository.regainaccess.RegainAccessResult
import dk.lorbelio.p2p.utils.AppPreferences
import app.features.FeatureFlags
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RegainAccessOtpViewModelImpl(
    private val regainAccessRepository: RegainAccessRepository,
    private val features: FeatureFlags,
    private val otpId: String,
    private val userName: String,
    tracker: TrackingManager
) : RegainAccessOtpViewModel(tracker, features) {
    val navigateToPin = SingleLiveEvent<String>()

    override fun verifyOtp() {
        // loading is raised before the request; onError and onNext each lower it again.
        loading.value = true
        // otpCode is read once when verifyOtp runs, so edits made after submitting do not change
        // this request. observeOn moves the callbacks to the main thread, where the LiveData value
        // setters must run. The subscription is added to the base class's disposables.
        regainAccessRepository.regainAccess(
            otpId = otpId,
            otp = otpCode.value,
            userName = userName
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    loading.value = false
                    result.value = RegainAccessResult.Failure.GenericError(it)
                    Timber.d(it)
                },
                onNext = {
                    loading.value = false
                    when (it) {
                        is RegainAccessResult.Success -> {
                            // The app id is stored before navigateToPin fires.
                            AppPreferences.getInstance().setAppId(it.appId)
                            // postValue queues delivery to the main thread instead of setting the
                            // value at once.
                            navigateToPin.postValue(userName)
                        }
                        is RegainAccessResult.Failure -> {
                            // A Failure emitted as a value is forwarded unchanged, while stream
                            // errors are wrapped in GenericError.
                            result.value = it
                        }
                    }
                }
            ).addTo(disposables)
    }
}

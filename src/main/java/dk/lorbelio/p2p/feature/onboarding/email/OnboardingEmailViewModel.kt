/*
 * Holds the email entered during onboarding and, on continue, either submits it or reports it as
 * missing. A valid address goes through the onboarding service's deleteOnboarding call, observed
 * on the main thread. A successful result emits a one-shot NavigateToTerms event. An unsuccessful
 * result or a stream error clears loading and emits GenericError. Navigation and error events use
 * SingleLiveEvent, while loading and email are non-null live data.
 */
package dk.lorbelio.p2p.feature.onboarding.email

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.helper.StringUtils
import dk.lorbelio.p2p.service.ServiceResult2
import app.action.RegistrationFlowState as TrackingEvent
import app.features.FeatureFlags
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.mvi.TrackingManager

class OnboardingEmailViewModel constructor(
        private val features: FeatureFlags,
        private val onboardingService: OnboardingService,
        private val tracker: TrackingManager
) : BaseViewModel() {

    val loading: NonNullLiveData<Boolean> = NonNullLiveData(false)

    val navigationEvents: SingleLiveEvent<NavigationEvent> = SingleLiveEvent()
    val errorEvents: SingleLiveEvent<ErrorEvent> = SingleLiveEvent()

    val email = NonNullLiveData("")

    init {
        // With the QA prefill flag on, the field starts with a fixed test address, so onContinue
        // can pass validation without any typing.
        if (features.isQaTestDataPrefillEnabled()) {
            email.value = "android@qa.example"
        }
    }

    private fun submitEmail() {
        // Loading stays true after a successful result; only the failure paths here set it back to
        // false.
        loading.value = true

        disposables.add(onboardingService
                .deleteOnboarding(email.value)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { }
                .subscribeBy(
                        onNext =
                        { result: ServiceResult2<Void> ->
                            if (result.isSuccess) {
                                navigationEvents.value = NavigationEvent.NavigateToTerms
                            } else {
                                loading.value = false
                                // An unsuccessful result carries no throwable, so GenericError
                                // holds null here, unlike the onError path below.
                                errorEvents.value = ErrorEvent.GenericError(null)
                            }
                        },
                        onError = {
                            loading.value = false
                            errorEvents.value = ErrorEvent.GenericError(it)
                            Timber.d(it)
                        }))
    }

    fun onContinue() {
        tracker.track(TrackingEvent.CardScanFailed)
        // Input that fails validation, including an empty field, never reaches the service. It
        // only emits MissingEmail and leaves loading untouched.
        if (StringUtils.isValidEmail(email.value)) {
            submitEmail()
        } else {
            errorEvents.value = ErrorEvent.MissingEmail
        }
    }

    sealed class NavigationEvent {
        object NavigateToTerms : NavigationEvent()
    }

    sealed class ErrorEvent {
        data class GenericError(val throwable: Throwable?) : ErrorEvent()

        object MissingEmail : ErrorEvent()
    }
}

/*
 * Drives the onboarding OTP screen. It holds the typed code and a loading flag as live data. On
 * submit it verifies the code with the onboarding service and then, if the backend is logged in,
 * requests an app id. The outcome reaches the screen once through the validateOtp event, as
 * Success or one of the Error cases. The subscription is added to the base view model's
 * disposables.
 */
package dk.lorbelio.p2p.feature.onboarding.otp

import app.action.LoginAction
import app.features.FeatureFlags
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.service.login.LoginException
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.helper.StringUtils
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.BackendErrorMapper
import dk.lorbelio.p2p.service.model.clientauth.CreateAppIdResponse
import dk.lorbelio.p2p.utils.AppPreferences as PersistentState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class OnboardingOtpViewModel(
    private val onboardingService: OnboardingService,
    features: FeatureFlags,
    private val tracker: TrackingManager,
    data: OnboardingOtpDataModel
) : BaseViewModel() {

    /**
     * Set to true when a registration starts, and back to false once its stream emits a result or
     * an error.
     */
    val loading = NonNullLiveData(false)
    val otp = NonNullLiveData("")
    val validateOtp = SingleLiveEvent<ValidateOtp>()

    private val userName = data.userName
    private val otpId = data.otpId

    init {
        // When this feature flag is on, the field starts filled with a fixed code.
        if (features.isQaTestDataPrefillEnabled()) {
            otp.value = "123456"
        }
    }

    /**
     * Any non-blank text passes, and the format of the code is not checked here.
     */
    private fun isOtpValid() = StringUtils.isNotBlank(otp.value)
    private fun registerOtp() {
        loading.value = true
        // The chain verifies first and only then asks for an app id; results are observed on the
        // main thread because both handlers set live data values.
        val disposable = onboardingService.verifyOtp(userName, otpId, otp.value)
            .flatMap<ServiceResult2<CreateAppIdResponse>> {
                // The app id is requested only when the backend reports a logged-in session after
                // verification; otherwise the chain fails with a generic exception that ends up in
                // onError.
                if (BaseApplication.getInstance().intrepidBackend.isLoggedIn()) {
                    onboardingService.createAppId(userName)
                } else {
                    Observable.error<ServiceResult2<CreateAppIdResponse>>(BackendErrorMapper.createGenericException())
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(NoOpAction())
            .subscribeBy(
                onError = {
                    loading.value = false
                    if (it is LoginException)
                    {
                        // A LoginException from either call is shown as a backend validation
                        // failure, and any other throwable is wrapped so the screen can inspect
                        // it.
                        validateOtp.value = ValidateOtp.Error.BackendValidationFailure
                    } else {
                        validateOtp.value = ValidateOtp.Error.GenericError(it)
                    }

                    Timber.d(it)
                },
                onNext = { registerResult ->
                    loading.value = false
                    if (registerResult.isSuccess) {
                        val data = registerResult.data
                        // Success needs a non-null appId, which is persisted before Success is
                        // emitted, with the user name it was made for (the sign-up's logins read
                        // both); a missing appId becomes a generic error.
                        validateOtp.value = data?.appId?.let {
                            PersistentState.getInstance().appId = it
                            PersistentState.getInstance().phoneNumber = userName
                            ValidateOtp.Success
                        } ?: ValidateOtp.Error.GenericError(null)
                    } else {
                        // A result that is not a success carries no throwable, so GenericError
                        // gets null.
                        validateOtp.value = ValidateOtp.Error.GenericError(null)
                    }
                }
            )

        disposables.add(disposable)
    }

    fun onSubmit() {
        tracker.track(LoginAction.Help)
        if (isOtpValid()) {
            registerOtp()
        } else {
            // Blank input is reported as Expired without any backend call.
            validateOtp.value = ValidateOtp.Error.Expired
        }
    }

    /**
     * Only GenericError carries data, a throwable that may be null.
     */
    sealed class ValidateOtp {
        object Success : ValidateOtp()
        sealed class Error : ValidateOtp() {
            object Expired : Error()
            object BackendValidationFailure : Error()
            data class GenericError(
                val throwable: Throwable?
            ) : Error()
        }
    }

    /**
     * Given to doFinally, which needs an Action, and it does nothing.
     */
    private class NoOpAction : io.reactivex.functions.Action {
        @Throws(Exception::class)
        override fun run() {
            // Nothing to do when the stream finishes.
        }
    }
}

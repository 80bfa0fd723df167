package dk.lorbelio.p2p.ui.recurring

import analytics.TrackerEventProperty
import androidx.lifecycle.viewModelScope
import auth.AuthenticationContext as AuthenticationMethod
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.identification.IdentificationView
import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowData
import dk.lorbelio.p2p.feature.service.login.LoginService
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService
import dk.lorbelio.p2p.helper.RegionConfig as CountryHelper
import dk.lorbelio.p2p.service.UserService
import dk.lorbelio.p2p.service.model.GetNameWrapper
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.service.model.login.LoginResponse
import dk.lorbelio.p2p.service.terms.TermsService
import dk.lorbelio.p2p.ui.login.LoginViewModel2
import dk.lorbelio.p2p.ui.login.trackAccessibilityMode
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.utils.security.DeviceIdStore
import features.FeatureManager
import app.features.FeatureFlags as Features
import identification.TermsData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import text.TextService
import timber.log.Timber
import app.mvi.TrackingManager as Tracker

class SubscriptionsLoginViewModel(
    loginService: LoginService,
    intrepidLoginService: IntrepidLoginService,
    textService: TextService,
    tracker: Tracker,
    features: Features,
    countryHelper: CountryHelper,
    private val userService: UserService,
    private val termsService: TermsService,
    val featureManager: FeatureManager,
) : LoginViewModel2(
        loginService,
        intrepidLoginService,
        textService,
        tracker,
        features,
        countryHelper,
    ), IdentificationView {

    private var nameWrapper: GetNameWrapper? = null
    private var loginResponse: LoginResponse? = null

    val showFullIdFlow = SingleLiveEvent<Unit>()
    val identificationPending = SingleLiveEvent<Unit>()
    val waitingForApproval = SingleLiveEvent<Boolean>()
    val identificationCancelled = SingleLiveEvent<Unit>()
    val dismiss = SingleLiveEvent<Unit>()
    val identificationLoading = SingleLiveEvent<Boolean>()

    override fun onFullIdFlowRequired(data: FullIdFlowData) {
        loading.value = false
        showFullIdFlow.call()
    }

    /**
     * postValue can be called from any thread; the value is delivered later on the main thread.
     */
    override fun onIdentificationLoading(isLoading: Boolean) {
        identificationLoading.postValue(isLoading)
    }

    override fun onIdentificationCancelled() {
        loading.value = false
        identificationCancelled.call()
    }

    /**
     * Both values are stored before identify starts so the pending and success callbacks can save
     * them.
     */
    fun startIdentification(data: GetNameWrapper, loginResponse: LoginResponse) {
        nameWrapper = data
        this.loginResponse = loginResponse
        identify(loginResponse)
    }

    fun login(pin: String, authenticationMethod: AuthenticationMethod) {
        // For fingerprint logins the loading indicator only shows up after a short delay
        val delayedLoadingIndicatorJob = viewModelScope.launch {
            // Only fingerprint logins wait 1000 ms; other methods set loading as soon as the
            // coroutine runs.
            if (authenticationMethod.isFingerprint) delay(1000)
            loading.value = true
        }
        trackLoginAttempt(
            authenticationMethod.isFingerprint,
            TrackerEventProperty.LoginFromFlow.SubscriptionsLogin
        )

        // This log-out handling runs before the PIN request starts, so it happens even if the
        // login then fails.
        BaseApplication.getInstance().onLogOut()

        // The response cancels the delayed indicator job before switching threads, so a
        // fingerprint login answered within 1000 ms never shows the indicator. On success, feature
        // flags are updated before onLoginSuccess runs.
        val disposable = userService.loginPin(pin)
            .doOnNext { delayedLoadingIndicatorJob.cancel() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    handleLoginError(it)
                    loading.value = false
                    Timber.d(it)
                },
                onNext = {
                    loading.value = false
                    featureManager.update(it.data)
                    onLoginSuccess(pin, it.data, authenticationMethod)
                }
            )
        disposables.add(disposable)
    }

    override fun onIdentificationSuccess(termsData: TermsData?) {
        loading.value = false
        // Both are null if startIdentification was never called, and saving is then skipped.
        nameWrapper?.let { saveName(it) }
        loginResponse?.let { saveLoginResponse(it) }
        val application = BaseApplication.getInstance()
        trackAccessibilityMode(
            tracker,
            application.user.id,
            application.accessibilityMode,
            DeviceIdStore.get(application)
        )
        // Versions are stored only when terms data exists and is explicitly not accepted; null
        // terms data skips this.
        if (termsData?.accepted == false) {
            val preferences = AppPreferences.getInstance()
            preferences.setTermsVersion(termsData.termsVersion)
            preferences.setPrivacyPolicyVersion(termsData.privacyPolicyVersion)
            preferences.setConsentVersion(termsData.consentVersion)
        }
        navigation.value = LoginViewModel2.Navigation.LoggedIn
    }

    override fun onIdentificationPending() {
        loading.value = false
        nameWrapper?.let { saveName(it) }
        loginResponse?.let { saveLoginResponse(it) }
        identificationPending.call()
    }

    override fun onTextsLoaded(texts: SharePointText) {
        sharePointTexts.postValue(texts)
    }

    override fun onWaitingForApproval(waiting: Boolean) {
        waitingForApproval.postValue(waiting)
    }

    override fun onIdentificationError(message: String?) {
        loading.value = false
        // A null message falls back to the generic error.
        loginError.value = message?.let { LoginViewModel2.LoginError.Message(it) }
            ?: LoginViewModel2.LoginError.Generic(null)
    }
}

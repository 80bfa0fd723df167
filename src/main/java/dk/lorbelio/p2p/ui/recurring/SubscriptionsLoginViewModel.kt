/*
 * Drives a PIN-based subscriptions login and receives the identification flow's callbacks as its
 * IdentificationView. login logs out the current user, sends the PIN through CustomerService,
 * stores the returned names and hands the data on to confirmIntrepidLogin. startIdentification
 * keeps the name data and login response so that later callbacks can save them. Each callback
 * turns into a loading flag, a one-shot event, an error state or a login event for the UI to
 * observe. setLoading, setButtonEnabled and showSharePointText use postValue, so unlike the other
 * callbacks they may be called off the main thread.
 */
package dk.lorbelio.p2p.ui.recurring

import app.action.LoginType
import androidx.lifecycle.viewModelScope
import auth.AuthenticationContext as AuthenticationMethod
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.identification.IdentificationView
import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowData
import dk.lorbelio.p2p.feature.service.login.LoginService
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService
import dk.lorbelio.p2p.helper.RegionConfig as CountryHelper
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.model.GetNameWrapper
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.service.model.login.LoginResponse
import dk.lorbelio.p2p.service.terms.TermsService
import dk.lorbelio.p2p.ui.login.BaseLoginViewModel
import dk.lorbelio.p2p.ui.login.trackAccessibilityMode
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.utils.security.DeviceIdStore
import app.features.ToggleSettings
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
    private val userService: CustomerService,
    private val termsService: TermsService,
    val featureManager: ToggleSettings,
) : BaseLoginViewModel(
        loginService,
        intrepidLoginService,
        textService,
        tracker,
        features,
        countryHelper,
    ), IdentificationView {

    /**
     * Both stay null until startIdentification runs. While they are null, showError and
     * navigateBack skip the matching save.
     */
    private var nameWrapper: GetNameWrapper? = null
    private var loginResponse: LoginResponse? = null

    val showFullIdFlow = SingleLiveEvent<Unit?>()
    val identificationPending = SingleLiveEvent<Unit?>()
    /**
     * Carries the flag from setButtonEnabled to the UI unchanged.
     */
    val waitingForApproval = SingleLiveEvent<Boolean>()
    val identificationCancelled = SingleLiveEvent<Unit?>()
    val dismiss = SingleLiveEvent<Unit>()
    val identificationLoading = SingleLiveEvent<Boolean>()

    override fun showFlowData(data: FullIdFlowData) {
        loading.value = false
        showFullIdFlow.clear()
    }

    override fun setLoading(isLoading: Boolean) {
        identificationLoading.postValue(isLoading)
    }

    override fun showNextStep() {
        loading.value = false
        identificationCancelled.clear()
    }

    /**
     * The fields are set before handleLoginResponse, so any callback it triggers can already save
     * them.
     */
    fun startIdentification(data: GetNameWrapper, loginResponse: LoginResponse) {
        nameWrapper = data
        this.loginResponse = loginResponse
        handleLoginResponse(loginResponse)
    }

    fun login(pin: String, authenticationMethod: AuthenticationMethod) {
        // For fingerprint logins the loading indicator only shows up after a short delay
        val delayedLoadingIndicatorJob = viewModelScope.launch {
            if (authenticationMethod.isFingerprint) delay(1000)
            loading.value = true
        }
        trackLoginAttempt(
            authenticationMethod.isFingerprint,
            LoginType.SubscriptionsLogin
        )

        // Runs before the PIN request is created, so the request starts with no logged-in user.
        BaseApplication.getInstance().logoutUser()

        // doOnNext comes before observeOn, so the job is cancelled on the upstream thread as soon
        // as a result arrives. Errors skip doOnNext, so onError cancels the job itself.
        val disposable = userService.loginPin(pin)
            .doOnNext { delayedLoadingIndicatorJob.cancel() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    delayedLoadingIndicatorJob.cancel()
                    handleError(it)
                    loading.value = false
                    Timber.d(it)
                },
                onNext = {
                    loading.value = false
                    featureManager.storeNames(it.data!!)
                    confirmIntrepidLogin(pin, it.data!!, authenticationMethod)
                }
            )
        // Adding the subscription to the shared disposables ties it to the view model's lifetime.
        disposables.add(disposable)
    }

    /**
     * Ends the flow by saving any kept data, tracking accessibility mode and emitting Dismissed.
     */
    override fun showError(termsData: TermsData?) {
        loading.value = false
        nameWrapper?.let { saveMainframeData(it) }
        loginResponse?.let { saveIdentificationData(it) }
        val application = BaseApplication.getInstance()
        tracker.trackAccessibilityMode(
            application.activeBackend.accessToken,
            application.accessibilityMode,
            DeviceIdStore.getDeviceId(application)
        )
        // The comparison with false means null termsData, or terms that are already accepted,
        // leave the stored preferences untouched.
        if (termsData?.hasAcceptedCurrentTerms == false) {
            val preferences = AppPreferences.getInstance()
            preferences.termsId = termsData.termsId
            preferences.newTermsMessage = termsData.newTermsMessage
            preferences.currentTermsVersionId = termsData.currentTermsVersionId
        }
        loginEvents.value = BaseLoginViewModel.LoginEvent.Dismissed
    }

    override fun navigateBack() {
        loading.value = false
        // Saves the kept data the same way as showError, but clears identificationPending instead
        // of emitting Dismissed.
        nameWrapper?.let { saveMainframeData(it) }
        loginResponse?.let { saveIdentificationData(it) }
        identificationPending.clear()
    }

    override fun showSharePointText(texts: SharePointText) {
        sharePointText.postValue(texts)
    }

    override fun setButtonEnabled(waiting: Boolean) {
        waitingForApproval.postValue(waiting)
    }

    override fun showMessage(message: String?) {
        loading.value = false
        // A null message becomes GenericError(null). Any other message, even an empty one, becomes
        // a StringError.
        errorState.value = message?.let { BaseLoginViewModel.LoginErrorState.StringError(it) }
            ?: BaseLoginViewModel.LoginErrorState.GenericError(null)
    }
}

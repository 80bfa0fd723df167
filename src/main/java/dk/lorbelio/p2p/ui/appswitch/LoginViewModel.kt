/*
 * Drives an app-switch login screen: PIN login, phone-number-plus-passcode login and OTP
 * enrollment, each run as an Rx stream observed on the main thread. Results reach the screen
 * through the base class's loading, loginEvents and errorState values and through this class's
 * one-shot events. The PIN path runs loginPin, then a toggle refresh, then confirmIntrepidLogin.
 * The OTP path runs a toggle refresh, then observeIovData, then either checkSyncStatus and
 * intrepidPinLogin or a new-user success event. The IdentificationView callbacks save the name and
 * login response kept by storeLoginResult or storeLoginResultWithTerms, so those must be called
 * first for anything to be saved.
 */
package dk.lorbelio.p2p.ui.appswitch

import androidx.lifecycle.viewModelScope
import app.action.LoginAction
import app.action.LoginType
import app.features.FeatureFlags
import app.features.ToggleSettings
import app.mvi.TrackingManager
import app.service.di.ClientAuthService
import auth.AuthenticationContext
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.obnefen.android.servicegateway.client.ServiceGatewayClient
import dk.lorbelio.p2p.feature.identification.IdentificationView
import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowData
import dk.lorbelio.p2p.feature.service.login.LoginService
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.OperationalStatusService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.GetNameWrapper
import dk.lorbelio.p2p.service.model.IOVDataWithName
import dk.lorbelio.p2p.service.model.OperationalStatus
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.service.model.login.LoginResponse
import dk.lorbelio.p2p.service.model.login.LoginStatus as Status
import dk.lorbelio.p2p.service.terms.TermsService
import dk.lorbelio.p2p.service.toggle.ToggleService
import dk.lorbelio.p2p.ui.login.BaseLoginViewModel
import dk.lorbelio.p2p.utils.AppPreferences
import identification.TermsData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import text.TextService

/**
 * The first six constructor parameters go to BaseLoginViewModel. The rest are used only here, and
 * featureManager is public.
 */
class LoginViewModel(
    loginService: LoginService,
    intrepidLoginService: IntrepidLoginService,
    textService: TextService,
    tracker: TrackingManager,
    features: FeatureFlags,
    countryHelper: RegionConfig,
    private val userService: CustomerService,
    val featureManager: ToggleSettings,
    private val toggleService: ToggleService,
    private val termsService: TermsService,
    private val clientAuthService: ClientAuthService,
    private val documentService: OperationalStatusService,
    private val persistentState: AppPreferences
) : BaseLoginViewModel(
    loginService,
    intrepidLoginService,
    textService,
    tracker,
    features,
    countryHelper),
    IdentificationView {
    /**
     * These one-shot events carry no payload; the screen is signalled through clear() or
     * setValueOrClear rather than through a value.
     */
    val intrepidLiveData: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val loginSuccessLiveData: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val loadedLiveData: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val errorLiveData: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val retryLiveData: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val resetLiveData: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val fullIdLiveData: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val termsLiveData = SingleLiveEvent<Unit?>()
    val fingerprintLiveData = SingleLiveEvent<Boolean>()
    val pinLiveData = SingleLiveEvent<Boolean>()
    /**
     * Written only by the two storeLoginResult methods; showError and navigateBack save these
     * values when they are non-null.
     */
    var nameWrapper: GetNameWrapper? = null
        private set
    var loginResponse: LoginResponse? = null
        private set
    /**
     * Set to true only after a successful passcode login.
     */
    var fingerprintUsed : Boolean = false

    /**
     * Runs as soon as the view model is built, so any login status message can reach errorState
     * before the user acts.
     */
    init { checkOperationalStatus() }

    private fun enrollWithOtp(pin: String, otp: String) {
        loading.value = true
        tracker.track(LoginAction.Help)
        // The same random id goes to observeIovData and later to checkSyncStatus, which ties the
        // enrollment request to its sync check.
        val syncId = UUID.randomUUID().toString()
        userService.observeIovData(otp.trim(), ServiceGatewayClient.A04FunctionType.ENROLLAPPID, syncId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }.subscribeBy(
                onError = { e ->
                    loading.value = false
                    loginEvents.value = BaseLoginViewModel.LoginEvent.LoginNewUserFailure(e)
                    Timber.d(e)
                },
                onNext = { result ->
                    loading.value = false
                    if (result.data == null) {
                        loginSuccessLiveData.clear()
                    } else {
                        // Only reached when iovData is null, so checkSyncStatus later passes false
                        // as the third argument of intrepidPinLogin.
                        if (result.data!!.iovData == null) {
                            featureManager.storeNames(result.data!!.name)
                            checkSyncStatus(pin, result, syncId)
                        } else {
                            // StatusList holds exactly one element, so single() gives
                            // Status.Success as the combined status of this new-user response.
                            loginEvents.value = BaseLoginViewModel.LoginEvent.LoginNewUserSuccess(
                                LoginResponse(combinedLoginStatus = StatusList().single(), mainframeData = result.data!!.name, newUser = true))
                        }
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Waits for the sync identified by syncId. On success it hands the stored name and the iovData
     * check to intrepidPinLogin.
     */
    private fun checkSyncStatus(
        pin: String,
        mainframeData: ServiceResult2<IOVDataWithName>,
        syncId: String
    ) {
        loading.value = true
        clientAuthService.checkSyncStatus(syncId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }.subscribeBy(
                onError = { e ->
                    loading.value = false
                    loginEvents.value = BaseLoginViewModel.LoginEvent.SyncStatusFailure(e)
                    Timber.d(e)
                },
                onNext = {
                    loading.value = false
                    val authMethod = mainframeData.data!!.name
                    intrepidPinLogin(pin, authMethod, mainframeData.data!!.iovData != null)
                }
            ).addTo(disposables)
    }

    private fun checkOperationalStatus() {
        // Failures are only logged, so the login screen works as usual if the status cannot be
        // fetched.
        documentService
            .getOperationalStatus(OperationalStatus.OperationalStatusType.LOGIN)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                }.subscribeBy(
                    onError = { e ->
                        Timber.d(e)
                    },
                    onNext = {
                        if (it.data?.isShowStatus == true) {
                            // Shown only when isShowStatus is true; null data or false leaves
                            // errorState unchanged.
                            errorState.value = BaseLoginViewModel.LoginErrorState.OperationalStatusMessage(
                                it.data!!.header,
                                it.data!!.longMessage
                            )
                        }
                    }
                ).addTo(disposables)
    }

    /**
     * Called after a successful loginPin with the name it returned. Note that confirmIntrepidLogin
     * takes nameWrapper before authMethod.
     */
    private fun fetchToggles(
        pin: String,
        authMethod: AuthenticationContext,
        nameWrapper: GetNameWrapper
    ) {
        // The login continues whether or not the toggles could be fetched
        toggleService.updateToggle(countryHelper.sgCountryCode, persistentState.phoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { confirmIntrepidLogin(pin, nameWrapper, authMethod) },
                onComplete = { confirmIntrepidLogin(pin, nameWrapper, authMethod) }
            ).addTo(disposables)
    }

    fun onLoginConfirmedUser(pin: String, authenticationMethod: AuthenticationContext) {
        // Fingerprint logins show the loading indicator only after a short delay
        val delayedLoadingIndicatorJob = viewModelScope.launch {
            // A fingerprint login that answers within 1000 ms cancels this job during the delay,
            // so the indicator never appears. A PIN login sets it as soon as the coroutine runs.
            if (authenticationMethod.isFingerprint) delay(1000)
            loading.value = true
        }
        trackLoginAttempt(authenticationMethod.isFingerprint, LoginType.AppSwitchLogin)
        resetLiveData.clear()
        // doOnNext sits before observeOn, so the job is cancelled on the first emission rather
        // than after the switch to the main thread. The success branch leaves loading as it is,
        // because fetchToggles continues the login.
        userService.loginPin(pin).doOnNext { delayedLoadingIndicatorJob.cancel() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }.subscribeBy(
                onError = {e ->
                    delayedLoadingIndicatorJob.cancel()
                    handleError(e)
                    loading.value = false
                    Timber.d(e)
                },
                onNext = {
                    featureManager.storeNames(it.data!!)
                    fetchToggles(pin, authenticationMethod, it.data!!)
                }
            ).addTo(disposables)
    }

    /**
     * IdentificationView callback: stops loading and signals fullIdLiveData; the flow data itself
     * is not kept.
     */
    override fun showFlowData(data: FullIdFlowData) {
        loading.value = false
        fullIdLiveData.clear()
    }

    fun loginWithPasscode(phoneNumber: String, passcode: String) {
        loading.value = true
        resetLiveData.clear()
        // The phone number is stored trimmed, and the app id, user name and notification
        // registration id are blanked before the request. An error sets the phone number back to
        // null.
        persistentState.phoneNumber = phoneNumber.trim()
        persistentState.appId = ""
        persistentState.setUserName("")
        persistentState.setNotificationRegUserId("")
        // On success, the green profile splash flag is true only for a six-character passcode:
        // "123456" gives true, "1234" gives false.
        userService.observeInitialData(passcode)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }.subscribeBy(
                onError = {
                    loading.value = false
                    handleError(it)
                    persistentState.phoneNumber = null
                    loginEvents.value = BaseLoginViewModel.LoginEvent.Timeout
                    Timber.d(it)
                },
                onNext = {
                    loading.value = false
                    persistentState.setGreenProfileSplash(passcode.length == 6)
                    persistentState.appId = it.data!!.appId
                    fingerprintUsed = true
                    Timber.i("AppId: %s", it.data!!.appId)
                    loginEvents.value = BaseLoginViewModel.LoginEvent.NetworkError
                }
            ).addTo(disposables)
    }

    // Registration is not done inside an app switch: the switch is cancelled, as after a toggle refresh.
    fun startRegistration() {
        // Fires the same event that refreshToggles fires after a toggle update completes.
        intrepidLiveData.clear()
    }

    /**
     * Both outcomes end with loading set to false through doFinally. Only completion signals
     * intrepidLiveData, and an error becomes GenericError.
     */
    fun refreshToggles() {
        loading.value = true
        toggleService.updateToggle(
            countryHelper.sgCountryCode,
            persistentState.phoneNumber
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { intrepidLiveData.clear() }
            .doOnError { errorState.value = BaseLoginViewModel.LoginErrorState.GenericError(it) }
            .doFinally {
                loading.value = false
            }
            .subscribe()
    }

    /**
     * The override sends the flag to pinLiveData and does not touch the base loading value.
     */
    override fun setLoading(onOff: Boolean) {
        pinLiveData.setValueOrClear(onOff)
    }

    override fun showNextStep() {
        loading.value = false
        errorLiveData.clear()
    }

    /**
     * The comparison with false skips a null data value and a value whose terms were accepted.
     * Only unaccepted terms copy their id, message and version into the AppPreferences instance.
     */
    override fun showError(data: TermsData?) {
        if (nameWrapper != null) saveMainframeData(nameWrapper!!)
        if (loginResponse != null) saveIdentificationData(loginResponse!!)
        loadedLiveData.clear()
        if(data?.hasAcceptedCurrentTerms == false){
            AppPreferences.getInstance().apply {
                termsId = data.termsId
                newTermsMessage = data.newTermsMessage
                currentTermsVersionId = data.currentTermsVersionId
            }
        }
    }

    /**
     * Saves the same stored data as showError before signalling retryLiveData.
     */
    override fun navigateBack() {
        loading.value = false
        if (nameWrapper != null) saveMainframeData(nameWrapper!!)
        if (loginResponse != null) saveIdentificationData(loginResponse!!)
        retryLiveData.clear()
    }

    override fun showSharePointText(texts: SharePointText) {
        sharePointText.setValueOrClear(texts)
    }

    override fun setButtonEnabled(onOff: Boolean) {
        fingerprintLiveData.setValueOrClear(onOff)
    }

    /**
     * A null message becomes GenericError(null), and any other string becomes StringError with
     * that text.
     */
    override fun showMessage(message: String?) {
        loading.value = false
        errorState.value = when (message) {
            null -> BaseLoginViewModel.LoginErrorState.GenericError(null)
            else -> BaseLoginViewModel.LoginErrorState.StringError(message)
        }
    }

    /**
     * Keeps both values for the later IdentificationView callbacks, then passes the response to
     * the base class's handler.
     */
    fun storeLoginResult(
        data: GetNameWrapper,
        loginResponse: LoginResponse
    ) {
        loading.value = true
        this.nameWrapper = data
        this.loginResponse = loginResponse
        handleLoginResponse(loginResponse)
    }

    fun storeLoginResultWithTerms(
        data: GetNameWrapper,
        loginResponse: LoginResponse
    ) {
        // Stored before the branch, so the terms and SSN path can still save them later through
        // showError or navigateBack.
        this.nameWrapper = data
        this.loginResponse = loginResponse
        loading.value = true
        // The SSN step comes first when the flag is on and the environment is not a test one (as in
        // the login screen's view model); otherwise the login continues at once with the stored response.
        if (features.isForgotPinCardFlowDisabled() && !userService.isTestEnvironment())
            termsLiveData.clear()
        else
            handleLoginResponse(loginResponse)
    }

    /**
     * Enrollment starts only when the toggle update completes. An error skips enrollWithOtp and
     * only clears the loading flag.
     */
    fun loginWithRawOtp(pin: String, rawOtp: String) {
        loading.value = true
        toggleService.updateToggle(
            countryHelper.sgCountryCode,
            persistentState.phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { enrollWithOtp(pin, rawOtp) }
                .doFinally { loading.value = false }
                .subscribe()
    }

    /**
     * A list that always starts with a single Status.Success, used as the combined status of a
     * new-user response.
     */
    private class StatusList : ArrayList<Status>() {
        init { add(Status.Success) }
    }
}

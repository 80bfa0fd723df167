/*
 * Runs the login screen's view model: on creation it fetches the LOGIN operational status and
 * shows it as an error state when flagged, and it offers three login paths that report through
 * loading, errorState and loginEvents. loginConfirmedUser logs in with a PIN and the stored phone
 * number, loginWithPasscode stores the phone number and fetches an app id, and verifyOtp fetches
 * IOV data and then either checks sync status and runs intrepidPinLogin or reports a new-user
 * success. The IdentificationView callbacks mostly forward to the SingleLiveEvent fields.
 * storeLoginAndNavigate or storeLoginAndCheckFullId must run before showError or navigateBack for
 * those two to have a login to save. Every Rx subscription is added to disposables.
 */
package dk.lorbelio.p2p.ui.login

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import app.mvi.TrackingManager
import auth.AuthenticationContext
import app.service.di.ClientAuthService
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.obnefen.android.servicegateway.client.ServiceGatewayClient
import dk.lorbelio.p2p.PaySourceRepositoryContract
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
import dk.lorbelio.p2p.utils.AppPreferences as PersistentState
import app.features.FeatureFlags
import app.features.ToggleSettings
import identification.TermsData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import text.TextService
import timber.log.Timber
import app.action.LoginAction
import app.action.LoginType

/**
 * The first four services plus features and countryHelper go to BaseLoginViewModel; tracker and
 * features are then reached through the base class, as in verifyOtp and storeLoginAndCheckFullId,
 * while the rest are held here as private properties.
 */
class LoginViewModel(
    loginService: LoginService,
    intrepidLoginService: IntrepidLoginService,
    textService: TextService,
    tracker: TrackingManager,
    private val documentService: OperationalStatusService,
    private val featureManager: ToggleSettings,
    private val clientAuthService: ClientAuthService,
    private val userService: CustomerService,
    private val persistentState: PersistentState,
    val cardsProvider: PaySourceRepositoryContract,
    features: FeatureFlags,
    countryHelper: RegionConfig,
) :
    BaseLoginViewModel(
        loginService,
        intrepidLoginService,
        textService,
        tracker,
        features,
        countryHelper
    ),
    IdentificationView {

    /**
     * Set to true only when loginWithPasscode receives initial data; nothing in this class resets
     * it.
     */
    var iovCompleted = false

    val identificationErrorEvent = SingleLiveEvent<Unit?>()
    val pinRequiredEvent = SingleLiveEvent<Unit>()
    val loginResultEvent = SingleLiveEvent<Unit?>()
    val onResetLoginState = SingleLiveEvent<Unit?>()
    /**
     * Carries the flag passed to setButtonEnabled, not a PIN check result.
     */
    val pinErrorState = SingleLiveEvent<Boolean>()
    val otpRequiredEvent = SingleLiveEvent<Unit?>()
    val fullIdRequiredEvent = SingleLiveEvent<Unit?>()
    val fullIdResetEvent = SingleLiveEvent<Unit?>()
    /**
     * Carries the flag passed to setLoading.
     */
    val rememberMeState = SingleLiveEvent<Boolean>()
    val serverChanged = SingleLiveEvent<Unit?>()

    /**
     * Written only by the two storeLogin methods and read back in showError and navigateBack;
     * stays null until one of them runs.
     */
    var nameWrapper: GetNameWrapper? = null
        private set
    var loginResponse: LoginResponse? = null
        private set

    /**
     * Runs the status fetch once per view model instance, before any login path is used.
     */
    init {
        loadOperationalStatus()
    }

    /**
     * Called only from verifyOtp, with the same syncId that was sent with the IOV request; as
     * called there the IOV data is null, so the third argument to intrepidPinLogin is false.
     */
    private fun checkSyncStatus(
        pin: String,
        mainframeData: ServiceResult2<IOVDataWithName>,
        syncId: String
    ) {
        loading.value = true
        // Each emission clears loading and starts an intrepid PIN login; an error clears loading
        // and emits SyncStatusFailure.
        disposables.add(clientAuthService.checkSyncStatus(syncId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {}
            .subscribeBy(
                onError = { error ->
                    loading.value = false
                    loginEvents.value = LoginEvent.SyncStatusFailure(error)
                    Timber.d(error)
                },
                onNext = {
                    loading.value = false

                    intrepidPinLogin(
                        pin,
                        mainframeData.data.name,
                        mainframeData.data.iovData != null
                    )
                }
            ))
    }

    /**
     * Failures here are only logged, so the screen shows no status and no error when the fetch
     * fails.
     */
    private fun loadOperationalStatus() {
        disposables.add(documentService.getOperationalStatus(
            OperationalStatus.OperationalStatusType.LOGIN
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {}
            .subscribeBy(
                onError = { error ->
                    Timber.d(error)
                    Timber.d(error)
                },
                onNext = onNext@{ result ->
                    val data: OperationalStatus? = result.data
                    // A missing result or one with isShowStatus false leaves errorState unchanged.
                    if (data == null || !data.isShowStatus) {
                        return@onNext
                    }

                    errorState.value = LoginErrorState.OperationalStatusMessage(
                        data.header,
                        data.longMessage
                    )
                }
            ))
    }

    /**
     * The flow data argument is ignored; the call only clears fullIdResetEvent.
     */
    override fun showFlowData(data: FullIdFlowData) {
        fullIdResetEvent.clear()
    }

    override fun setLoading(isLoading: Boolean) {
        rememberMeState.setValueOrClear(isLoading)
    }


    override fun showNextStep() {
        otpRequiredEvent.clear()
    }

    @SuppressLint("CheckResult")
    override fun showError(termsData: TermsData?) {
        // Saves any login stored by storeLoginAndNavigate or storeLoginAndCheckFullId; does
        // nothing if none was stored.
        nameWrapper?.let { saveMainframeData(it) }
        loginResponse?.let { saveIdentificationData(it) }

        identificationErrorEvent.clear()

        // Terms fields are written to the shared preferences singleton only when terms data exists
        // and the current terms are not accepted; null terms data writes nothing.
        if (termsData != null && !termsData.hasAcceptedCurrentTerms) {
            PersistentState.getInstance().let { preferences ->
                preferences.termsId = termsData.termsId
                preferences.newTermsMessage = termsData.newTermsMessage
                preferences.currentTermsVersionId = termsData.currentTermsVersionId
            }
        }
    }

    /**
     * Saves the stored login the same way showError does, then clears loginResultEvent.
     */
    override fun navigateBack() {
        nameWrapper?.let { saveMainframeData(it) }
        loginResponse?.let { saveIdentificationData(it) }
        loginResultEvent.clear()
    }

    override fun showSharePointText(sharePointText: SharePointText) {
        this.sharePointText.setValueOrClear(sharePointText)
    }

    /**
     * Keeps both objects for a later showError or navigateBack, then handles the response at once.
     */
    fun storeLoginAndNavigate(
        loginName: GetNameWrapper,
        loginResponse: LoginResponse
    ) {
        this.nameWrapper = loginName
        this.loginResponse = loginResponse

        handleLoginResponse(loginResponse)
    }

    override fun setButtonEnabled(isButtonEnabled: Boolean) {
        pinErrorState.setValueOrClear(isButtonEnabled)
    }

    fun storeLoginAndCheckFullId(loginName: GetNameWrapper, loginResponse: LoginResponse) {
        this.nameWrapper = loginName
        this.loginResponse = loginResponse

        // Example: with the forgot-PIN card flow disabled in a non-test environment,
        // handleLoginResponse is skipped and only fullIdRequiredEvent is cleared; in every other
        // combination the response is handled.
        if (features.isForgotPinCardFlowDisabled() && !userService.isTestEnvironment()) {
            fullIdRequiredEvent.clear()
        } else {
            handleLoginResponse(loginResponse)
        }
    }

    override fun showMessage(message: String?) {
        loading.value = false
        // A null message falls back to GenericError(null); any other text, even empty, becomes
        // StringError.
        errorState.value = if (message == null) {
            LoginErrorState.GenericError(null)
        } else {
            LoginErrorState.StringError(message)
        }
    }

    @SuppressLint("CheckResult")
    fun loginConfirmedUser(pin: String, authenticationMethod: AuthenticationContext) {
        // The job is cancelled on the first emission or on error, so a fingerprint login that
        // answers within one second never shows the indicator; for other methods loading is set as
        // soon as the coroutine runs.
        val delayedLoadingIndicatorJob = viewModelScope.launch {
            // Fingerprint login shows the loading indicator only after a one second delay
            if (authenticationMethod.isFingerprint) {
                delay(1000)
            }

            loading.value = true
        }
        trackLoginAttempt(authenticationMethod.isFingerprint, LoginType.RegularLogin)

        onResetLoginState.clear()

        // The phone number comes from the preferences singleton, not from a parameter.
        val phoneNumber = PersistentState.getInstance().phoneNumber

        disposables.add(login(pin, phoneNumber, authenticationMethod)
            .doOnNext {
                // Runs before observeOn, so the cancel happens on the thread that emitted, ahead
                // of the main-thread success handling.
                delayedLoadingIndicatorJob.cancel()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }
            .subscribeBy(
                onError = {
                    delayedLoadingIndicatorJob.cancel()
                    handleError(it)
                    loading.value = false
                    Timber.d(it)
                },
                onNext = {
                    loginEvents.value = LoginEvent.LoginConfirmedUserSuccess(it)
                }
            ))
    }

    fun loginWithPasscode(phoneNumber: String, passcode: String, isSixDigitCode: Boolean) {
        loading.value = true

        onResetLoginState.clear()
        // The trim drops leading and trailing characters at or below the space code, so "
        // 12345678\n" is stored as "12345678".
        persistentState.phoneNumber = phoneNumber.trim { it <= ' ' }
        // Earlier identity values are blanked before the request so they are not kept alongside
        // the new phone number.
        persistentState.appId = ""
        persistentState.userName = ""
        persistentState.notificationRegUserId = ""

        // On error the phone number is cleared again and Timeout is emitted after handleError; on
        // success the returned app id and the six-digit flag are stored.
        disposables.add(userService.observeInitialData(passcode)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }
            .subscribeBy(
                onError = {
                    loading.value = false
                    handleError(it)
                    persistentState.phoneNumber = null
                    loginEvents.value = LoginEvent.Timeout
                    Timber.d(it)
                },
                onNext = {
                    loading.value = false
                    val appId = it.data.appId
                    persistentState.appId = appId
                    persistentState.customerHasSixDigitCode = isSixDigitCode
                    iovCompleted = true

                    Timber.i("AppId: %s", appId)
                    loginEvents.value = LoginEvent.NetworkError
                }
            ))
    }


    fun verifyOtp(pin: String, rawOtp: String) {
        tracker.track(LoginAction.Help)
        // A fresh id per call links this IOV request to the later sync status check.
        val syncId = UUID.randomUUID().toString()
        val otp = rawOtp.trim { it <= ' ' }

        // Length is checked after trimming: " 12345 " gives five characters, so NoError is set and
        // no request is made, with loading left as it was.
        if (otp.length != 6) {
            errorState.value = LoginErrorState.NoError
            return
        }
        loading.value = true
        disposables.add(userService.observeIovData(
            otp,
            ServiceGatewayClient.A04FunctionType.ENROLLAPPID,
            syncId
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }
            .subscribeBy(
                onError = {
                    loading.value = false
                    loginEvents.value = LoginEvent.LoginNewUserFailure(it)
                    Timber.d(it)
                },
                onNext = next@{
                    val data = it.data
                    // A response without data is reported as a new-user failure with a bare
                    // Throwable, after clearing loading.
                    if (data == null) {
                        loading.value = false
                        loginEvents.value = LoginEvent.LoginNewUserFailure(Throwable())
                        return@next
                    }

                    // Without IOV data the names are stored and the sync status checked before
                    // proceeding; with it (a fresh challenge: the code was wrong), the response says
                    // so, and the login screen asks for the code again.
                    if (data.iovData == null) {
                        featureManager.storeNames(data.name)
                        checkSyncStatus(pin, it, syncId)
                        return@next
                    }

                    // Loading is not cleared on this path; the response carries the single Success
                    // status and marks the user as new with IOV data.
                    loginEvents.value = LoginEvent.LoginNewUserSuccess(
                        LoginResponse(
                            combinedLoginStatus = LoginStatusList().single(),
                            mainframeData = data.name,
                            newUser = true,
                            hasIovData = true
                        )
                    )
                }
            ))
    }

    /**
     * An ArrayList preloaded with exactly one Success entry, so single() on it returns Success.
     */
    private class LoginStatusList : ArrayList<Status>() {
        init {
            add(Status.Success)
        }
    }
}

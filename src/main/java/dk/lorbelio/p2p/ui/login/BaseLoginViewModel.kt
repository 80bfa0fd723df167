/*
 * Base view model for the login screens. It runs PIN and Intrepid logins and turns each success or
 * failure into a single LoginEvent on loginEvents. The Intrepid calls observe on the main thread
 * and keep their subscriptions in the inherited disposables. Each failure path funnels into one of
 * the handle* methods, which map status codes, error types, reason strings or LoginException
 * checks to a concrete event. Successful responses can then be mapped to identification data or
 * saved to AppPreferences and BaseApplication by the subclass.
 */
package dk.lorbelio.p2p.ui.login

import app.action.AuthMethod
import app.action.LoginType
import androidx.annotation.StringRes
import auth.AuthenticationContext
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.service.login.LoginException
import dk.lorbelio.p2p.feature.service.login.LoginService
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService
import dk.lorbelio.p2p.feature.util.extensions.isInternalServerError
import dk.lorbelio.p2p.feature.util.extensions.isNoValidCredentials
import dk.lorbelio.p2p.feature.util.extensions.isTooManyRequests
import dk.lorbelio.p2p.feature.util.extensions.isUserBlocked
import dk.lorbelio.p2p.feature.util.extensions.isUserNotFound
import dk.lorbelio.p2p.feature.util.extensions.isValidationFailed
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.model.GetNameWrapper
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.service.model.login.LoginResponse
import dk.lorbelio.p2p.utils.AppPreferences
import app.features.FeatureFlags
import identification.TermsData
import identification.UserIdentificationData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import text.TextService
import timber.log.Timber
import app.mvi.TrackingManager

/**
 * Subclasses supply the concrete screen flow and call the protected handlers and the login helpers
 * below; the tracker, features and countryHelper are exposed for their use.
 */
abstract class BaseLoginViewModel(
    private val loginService: LoginService,
    private val intrepidLoginService: IntrepidLoginService,
    private val textService: TextService,
    val tracker: TrackingManager,
    protected val features: FeatureFlags,
    val countryHelper: RegionConfig
) : BaseViewModel() {

    /**
     * Represents a loading state. Can be either true or false and is non-nullable
     */
    val loading = NonNullLiveData(false)
    val errorState = SingleLiveEvent<LoginErrorState>()
    /**
     * Receives every outcome produced in this class, both successes and mapped failures; each
     * handler writes exactly one event per call.
     */
    val loginEvents = SingleLiveEvent<LoginEvent>()
    val sharePointText = SingleLiveEvent<SharePointText>()

    /**
     * Error states a screen can render, either as a string resource id, a plain string, a titled
     * operational message or a raw throwable.
     */
    sealed class LoginErrorState {
        object NoError : LoginErrorState()

        data class StringResourceError protected constructor(
            @StringRes val message: Int
        ) : LoginErrorState()

        data class StringError(
            private val message: String
        ) : LoginErrorState()

        data class OperationalStatusMessage(
            val title: String,
            val message: String
        ) : LoginErrorState()

        data class GenericError(
            val throwable: Throwable?
        ) : LoginErrorState()
    }

    /**
     * Outcomes of a login attempt; the data-carrying variants hold either the assembled
     * LoginResponse, identification data for the next step, or the throwable behind a failure.
     */
    sealed class LoginEvent {
        data class LoginNewUserSuccess(val loginResponse: LoginResponse) : LoginEvent()
        data class LoginConfirmedUserSuccess(val loginResponse: LoginResponse) : LoginEvent()
        data class CheckIdentification(val intrepidData: UserIdentificationData?) : LoginEvent()
        data class LoginNewUserFailure(val throwable: Throwable) : LoginEvent()
        data class SyncStatusFailure(val throwable: Throwable) : LoginEvent()
        data class UnknownLoginError(val throwable: Throwable) : LoginEvent()
        object ShowTermsDialog : LoginEvent()
        object Idle : LoginEvent()
        object Dismissed : LoginEvent()
        object Timeout : LoginEvent()
        object ForceUpdate : LoginEvent()
        object WrongPin : LoginEvent()
        object NetworkError : LoginEvent()
        object Maintenance : LoginEvent()
        object SignInBlocked : LoginEvent()
        object TooManyAttempts : LoginEvent()
        object ServiceUnavailable : LoginEvent()
    }

    /**
     * Checks run top to bottom and the first match wins, so an HTTP 429 status gives
     * TooManyAttempts even when errorType is also set; any unlisted errorType becomes
     * UnknownLoginError carrying the exception.
     */
    protected fun handleAzureError(e: AzureBackendException) {
        when {
            e.statusCode == 429 -> loginEvents.value = LoginEvent.TooManyAttempts
            e.errorType == "force_update" -> loginEvents.value = LoginEvent.ForceUpdate
            e.errorType == "wrong_pin" -> loginEvents.value = LoginEvent.WrongPin
            e.errorType == "sign_in_blocked" -> loginEvents.value = LoginEvent.SignInBlocked
            else -> loginEvents.value = LoginEvent.UnknownLoginError(e)
        }
    }

    /**
     * Order matters because several checks may hold at once: an error that is both
     * too-many-requests and user-blocked yields TooManyAttempts. Both isUserBlocked and
     * isNoValidCredentials lead to SignInBlocked.
     */
    protected fun handleLoginException(error: LoginException) {
        when {
            error.isTooManyRequests() -> loginEvents.value = LoginEvent.TooManyAttempts
            error.isUserBlocked() -> loginEvents.value = LoginEvent.SignInBlocked
            error.isUserNotFound() -> loginEvents.value = LoginEvent.Maintenance
            error.isInternalServerError() -> loginEvents.value = LoginEvent.ShowTermsDialog
            error.isValidationFailed() -> loginEvents.value = LoginEvent.WrongPin
            error.isNoValidCredentials() -> loginEvents.value = LoginEvent.SignInBlocked
            else -> loginEvents.value = LoginEvent.UnknownLoginError(error)
        }
    }

    /**
     * Generic entry point for arbitrary failures; a null throwable still produces an
     * UnknownLoginError, wrapped in a fresh Throwable because the event needs a non-null value.
     */
    fun handleError(e: Throwable?) {
        when(e) {
            is DbBackendException -> handleDbBackendException(e)
            is LoginException -> handleLoginException(e)
            else -> loginEvents.value = LoginEvent.UnknownLoginError(e ?: Throwable())
        }
    }

    /**
     * Shared onError target of both Intrepid login calls; it clears loading first so the screen
     * leaves its busy state whatever the error type.
     */
    protected fun handleIntrepidLoginFailure(e: Throwable) {
        loading.value = false
        Timber.e(e, "Failed to login to Intrepid")
        when (e) {
            is AzureBackendException -> {
                handleAzureError(e)
            }
            is LoginException -> {
                handleLoginException(e)
            }
            else -> {
                loginEvents.value = LoginEvent.UnknownLoginError(e)
            }
        }
    }

    /**
     * The reason string is matched first; only an unlisted reason falls through to reading a
     * return code from the exception's JSON body.
     */
    protected fun handleDbBackendException(e: DbBackendException) {
        when (e.reason) {
            "K30" -> loginEvents.value = LoginEvent.WrongPin
            "K31" -> loginEvents.value = LoginEvent.SignInBlocked
            "K32" -> loginEvents.value = LoginEvent.ServiceUnavailable
            "K33" -> loginEvents.value = LoginEvent.ServiceUnavailable
            else -> try {
                // Walks Output, StaticOutput, FixedOutput and ReturnCode in turn; if any lookup
                // throws, the catch below reports that thrown exception instead of e.
                val returnCode = e.json.getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("FixedOutput")
                    .getString("ReturnCode")
                // Only the exact string "24.0" maps to ForceUpdate; any other return code is
                // reported as UnknownLoginError with the original exception.
                loginEvents.value = if (returnCode == "24.0") LoginEvent.ForceUpdate else LoginEvent.UnknownLoginError(e)
            } catch (exception: Exception) {
                loginEvents.value = LoginEvent.UnknownLoginError(exception)
            }
        }
    }

    fun handleLoginResponse(loginResponse: LoginResponse) {
        loginResponse.run {
            // When identificationData is null, the let block logs an IllegalStateException, emits
            // it as UnknownLoginError, and return@run skips building the data below.
            val identificationData = loginResponse.identificationData ?: return@run IllegalStateException("User state and terms data is not allowed to be null for mandatory Intrepid login!").let {
                Timber.d(it)
                loginEvents.value = LoginEvent.UnknownLoginError(it)
            }

            // Copies the terms fields out of the response so they travel inside the identification
            // data.
            val termsData = TermsData(
                termsId = identificationData.termsId,
                currentTermsVersionId = identificationData.currentTermsVersionId,
                hasAcceptedCurrentTerms = identificationData.hasAcceptedCurrentTerms,
                newTermsMessage = identificationData.acceptTermsMessage
            )

            val userIdentificationData = UserIdentificationData(
                active = identificationData.active,
                pageId = identificationData.pageId,
                pageType = identificationData.pageType,
                forceIdLevelDate = identificationData.forceIdLevelDate,
                forceIdLevelType = identificationData.forceIdLevelType,
                livingAbroad = identificationData.livingAbroad,
                termsData = termsData
            )

            // Emitted instead of a success event, so the screen can decide on identification or
            // terms handling before continuing.
            loginEvents.value = LoginEvent.CheckIdentification(userIdentificationData)
        }
    }

    /**
     * Returns the cold observable unsubscribed; the caller subscribes, chooses threading and
     * disposes it, and no loading or event state is touched here.
     */
    fun login(
        pin: String,
        phoneNumber: String,
        authenticationMethod: AuthenticationContext
    ): Observable<LoginResponse> {
        return loginService.login(pin, phoneNumber, authenticationMethod)
    }

    /**
     * Performs the Intrepid login and raises [LoginEvent.LoginConfirmedUserSuccess] on success
     */
    fun confirmIntrepidLogin(pin: String, mainframeData: GetNameWrapper, authenticationMethod: AuthenticationContext) {
        // Unlike intrepidPinLogin, this does not set loading to true.
        disposables.add(intrepidLoginService
            .intrepidLogin(pin, mainframeData.statusCode, "Successful login", authenticationMethod)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::handleIntrepidLoginFailure,
                onNext = { token ->
                loginEvents.value = LoginEvent.LoginConfirmedUserSuccess(
                    LoginResponse(
                        intrepidStatus = token.intrepidStatus,
                        mainframeData = mainframeData,
                        identificationData = token.identificationData
                    )
                )
            }))
    }

    /**
     * Will attempt to Intrepid login with PIN and raises [LoginEvent.LoginNewUserSuccess] on success
     */
    fun intrepidPinLogin(pin: String, mainframeData: GetNameWrapper, newUser: Boolean) {
        // Sets loading before subscribing; on failure handleIntrepidLoginFailure clears it again,
        // and on success the new-user flag is copied into the emitted LoginResponse. Always
        // authenticates with the PIN context and passes the mainframe status code with a fixed
        // message.
        loading.value = true
        disposables.add(intrepidLoginService
            .intrepidLogin(pin, mainframeData.statusCode, "Successful login", AuthenticationContext.PIN)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    handleIntrepidLoginFailure(it)
                    Timber.d(it)
                }, onNext = { token ->
                loginEvents.value = LoginEvent.LoginNewUserSuccess(
                    LoginResponse(
                        intrepidStatus = token.intrepidStatus,
                        mainframeData = mainframeData,
                        newUser = newUser,
                        identificationData = token.identificationData
                    )
                )
            }))
    }

    /**
     * Requires identificationData to be present: the !! throws a NullPointerException otherwise,
     * before anything is stored.
     */
    fun saveIdentificationData(intrepidLoginResponse: LoginResponse) {
        BaseApplication.getInstance().setInitialized(intrepidLoginResponse.identificationData!!.livingAbroad)
        AppPreferences.getInstance().run {
            // identificationData is smart-cast to non-null here because of the !! on the line
            // above.
            setUserName(intrepidLoginResponse.identificationData.name)
        }
    }

    /**
     * Saves data from the mainframe getname call
     */
    fun saveMainframeData(mainframeData: GetNameWrapper) {
        // Stores the notification user id from the getname result so it is available outside this
        // screen.
        AppPreferences.getInstance().notificationRegUserId = mainframeData.notificationUserId
        with(BaseApplication.getInstance()) {
            // Passes true exactly when the account number is a non-empty string; an empty account
            // number passes false.
            setLoading(mainframeData.accountNo.isNotEmpty())
            // Copies the customer flag from the getname result straight into the application's
            // locked state.
            setLocked(mainframeData.isStoreboxCustomer)
        }
    }

    /**
     * Maps the boolean to the tracked method: true is recorded as Fingerprint, false as
     * ManualPinEntry, together with the given origin.
     */
    fun trackLoginAttempt(isFingerprint: Boolean, origin: LoginType) {
        tracker.trackLogin(
            loginWith = if (isFingerprint) AuthMethod.Fingerprint else AuthMethod.ManualPinEntry,
            origin = origin
        )
    }

    companion object
}

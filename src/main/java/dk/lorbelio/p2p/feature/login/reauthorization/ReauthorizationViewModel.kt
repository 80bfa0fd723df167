/*
 * Runs a PIN login to reconfirm the user, either from the fingerprint flow or from manual PIN
 * entry, and turns failures into one-shot UI states. Each confirm call records a high-risk login
 * tracking event and sets up the loading indicator. It then subscribes to the service's login
 * stream and keeps the subscription in disposables. On error the throwable is mapped to a
 * LoginState, posted through loginResult, and loading is switched off.
 */
package dk.lorbelio.p2p.feature.login.reauthorization

import androidx.lifecycle.viewModelScope
import app.action.AuthMethod
import app.action.LoginType
import app.mvi.TrackingManager
import auth.AuthenticationContext
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.service.login.LoginException
import dk.lorbelio.p2p.feature.util.extensions.isInternalServerError
import dk.lorbelio.p2p.feature.util.extensions.isNoValidCredentials
import dk.lorbelio.p2p.feature.util.extensions.isUserBlocked
import dk.lorbelio.p2p.feature.util.extensions.isUserNotFound
import dk.lorbelio.p2p.feature.util.extensions.isValidationFailed
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.ui.login.trackLogin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ReauthorizationViewModel(
    private val userService: CustomerService,
    private val tracker: TrackingManager
) : BaseViewModel() {

    /**
     * Starts false. It is set back to false only in the error handler.
     */
    val loadingState = NonNullLiveData(false)

    val finishEvent = SingleLiveEvent<Void?>()

    /**
     * Only failed logins post here, with one LoginState per error. Successful emissions never
     * reach this event.
     */
    val loginResult = SingleLiveEvent<LoginState>()

    /**
     * Each case keeps its cause. For LoginException cases the cause is the exception's inner
     * throwable, not the exception itself.
     */
    sealed class LoginState(open val throwable: Throwable?) {
        data class UserBlocked(override val throwable: Throwable?) : LoginState(throwable)
        data class PinBlocked(override val throwable: Throwable?) : LoginState(throwable)
        data class UserNotFound(override val throwable: Throwable?) : LoginState(throwable)
        data class IncorrectPin(override val throwable: Throwable?) : LoginState(throwable)
        data class UnknownLoginError(override val throwable: Throwable?) : LoginState(throwable)
        data class LoginInternalServerError(override val throwable: Throwable?) : LoginState(throwable)
    }

    /**
     * Uses the FINGERPRINT context. Loading appears only if no emission or error arrives within
     * 1000 ms, because either one cancels the delayed job first.
     */
    fun onConfirmWithFingerprint(pin: String) {
        trackHighRiskLogin(AuthMethod.Fingerprint)
        // The loading indicator only shows if the login takes longer than a second
        val delayedLoadingIndicatorJob = viewModelScope.launch {
            delay(1000L)
            loadingState.value = true
        }
        loginToIntrepid(pin, AuthenticationContext.FINGERPRINT, delayedLoadingIndicatorJob)
    }

    /**
     * Manual entry shows loading immediately. No job is passed, so the cancel calls inside the
     * login are no-ops.
     */
    fun onConfirmWithPin(pin: String) {
        trackHighRiskLogin(AuthMethod.ManualPinEntry)
        loadingState.value = true
        loginToIntrepid(pin, AuthenticationContext.PIN)
    }

    /**
     * Cancellation in doOnNext runs before observeOn, so it may happen off the main thread. The
     * LiveData writes in subscribeBy run on the main thread.
     */
    private fun loginToIntrepid(pin: String, authenticationMethod: AuthenticationContext, delayedLoadingIndicatorJob: Job? = null) {
        disposables.add(
            userService.loginIntrepid(pin, null, null, authenticationMethod)
                .doOnNext {
                    // Cancels on every emission, and cancelling an already finished job does
                    // nothing. This stops the indicator from appearing after a fast success.
                    delayedLoadingIndicatorJob?.cancel()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                }
                .subscribeBy(
                    onError = {
                        delayedLoadingIndicatorJob?.cancel()
                        loginResult.value = it.toLoginResult()
                        loadingState.value = false

                        Timber.d(it)
                    },
                    onNext = {
                        finishEvent.clear()
                    }
                )
        )
    }

    private fun trackHighRiskLogin(authMethod: AuthMethod) {
        tracker.trackLogin(authMethod, LoginType.HighRiskActionLogin)
    }

    /**
     * Chooses the mapping by type. Backend errors map by their errorType string, LoginException
     * maps by predicate checks, and anything else is logged and becomes UnknownLoginError.
     */
    private fun Throwable.toLoginResult() = when (this) {
        is AzureBackendException -> mapBackendError()
        is LoginException -> mapLoginError()
        else -> {
            Timber.d(this)
            LoginState.UnknownLoginError(this)
        }
    }

    /**
     * For example, errorType "wrong_pin" gives IncorrectPin. Any string not listed here gives
     * UnknownLoginError.
     */
    private fun AzureBackendException.mapBackendError() = when (this.errorType) {
        "wrong_pin" -> LoginState.IncorrectPin(this)
        "sign_in_blocked" -> LoginState.PinBlocked(this)
        else -> LoginState.UnknownLoginError(this)
    }

    /**
     * The first matching predicate wins, so an exception that is both user-blocked and
     * validation-failed maps to UserBlocked. No-valid-credentials maps to PinBlocked, not
     * IncorrectPin.
     */
    private fun LoginException.mapLoginError() = when {
        this.isUserBlocked() -> LoginState.UserBlocked(this.throwable)
        this.isUserNotFound() -> LoginState.UserNotFound(this.throwable)
        this.isValidationFailed() -> LoginState.IncorrectPin(this.throwable)
        this.isNoValidCredentials() -> LoginState.PinBlocked(this.throwable)
        this.isInternalServerError() -> LoginState.LoginInternalServerError(this.throwable)
        else -> LoginState.UnknownLoginError(this.throwable)
    }
}

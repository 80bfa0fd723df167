/*
 * Drives the regain-access info screen by asking the auth service for an authorize URL and then
 * trading the callback URL the user returns with for an ssn token. Both requests set loadingState
 * to true, observe on the main thread, set it back to false in both the success and the error
 * branch, and then publish either a value or an ErrorState. Each subscription goes into the
 * disposables inherited from BaseViewModel. The view reads everything through the getters, which
 * hand out the same mutable instances held here.
 */
package dk.lorbelio.p2p.feature.regainaccess.info

import androidx.lifecycle.MutableLiveData
import app.service.di.ClientAuthService
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.utils.AppPreferences
import app.action.LoginAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.mvi.TrackingManager

class RegainAccessInfoViewModel(
    private val clientAuthService: ClientAuthService,
    private val tracker: TrackingManager
) : BaseViewModel() {

    /**
     * Starts as false in init and is set to true only while one of the two requests is running.
     */
    private val loadingState = MutableLiveData<Boolean>()
    private val navigateEvent = SingleLiveEvent<Unit?>()
    private val ssnToken = SingleLiveEvent<String>()
    private val ssnInput = SingleLiveEvent<String>()
    private val errorEvent = SingleLiveEvent<ErrorState>()
    private val authorizeUrl = SingleLiveEvent<String>()

    companion object {
        const val MAX_SIZE = 8
    }

    init {
        loadingState.value = false
    }

    fun startRegainAccess() {
        requestAuthorizeUrl()
    }

    /**
     * Any failure here becomes GenericError, because unlike submitCallbackUrl this request does
     * not check status codes.
     */
    private fun requestAuthorizeUrl() {
        loadingState.value = true

        clientAuthService.getAuthorizeUrl("regain-access/ssn/token")
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    loadingState.value = false
                    errorEvent.value = ErrorState.GenericError(it)
                    Timber.d(it)
                },
                onSuccess = {
                    loadingState.value = false
                    authorizeUrl.value = it.data.authorizeUrl
                }
            )
            .also { disposables.add(it) }
    }

    /**
     * isNullOrEmpty treats a missing and an empty stored phone number alike. Either way, appId is
     * reset to "" and an empty ssn token is published, while a non-empty number only clears
     * navigateEvent.
     */
    fun onContinueClicked() {
        val phoneNumber = AppPreferences.getInstance().phoneNumber
        ssnInput.setValueOrClear(phoneNumber)

        if (!phoneNumber.isNullOrEmpty()) {
            navigateEvent.clear()
        } else {
            AppPreferences.getInstance().appId = ""
            ssnToken.setValueOrClear("")
        }
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }

    fun getAuthorizeUrl(): SingleLiveEvent<String> {
        return authorizeUrl
    }

    fun getErrorEvent(): SingleLiveEvent<ErrorState> {
        return errorEvent
    }

    fun getSsnInput(): SingleLiveEvent<String> {
        return ssnInput
    }

    fun getSsnToken(): SingleLiveEvent<String> {
        return ssnToken
    }

    fun getNavigateEvent(): SingleLiveEvent<Unit?> {
        return navigateEvent
    }

    /**
     * The Confirm action is tracked before the request starts, so it is recorded whether or not
     * the request succeeds.
     */
    fun submitCallbackUrl(callbackUrl: String) {
        loadingState.value = true
        tracker.track(LoginAction.Confirm)

        clientAuthService.postSsnToken(callbackUrl)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    loadingState.value = false

                    when (it) {
                        is AzureBackendException -> {
                            // Only an AzureBackendException is looked at by status code: 403 gives
                            // UserBlockedError and 404 gives NoWalletError. Any other code, for
                            // example 500, gives GenericError, and so does every other throwable.
                            when (it.statusCode) {
                                403 -> { // Forbidden
                                    errorEvent.value = ErrorState.UserBlockedError(it)
                                }
                                404 -> { // Not found (wallet)
                                    errorEvent.value = ErrorState.NoWalletError(it)
                                }
                                else -> {
                                    errorEvent.value = ErrorState.GenericError(it)
                                }
                            }
                        }
                        else -> {
                            errorEvent.value = ErrorState.GenericError(it)
                        }
                    }

                    Timber.d(it)
                },
                onSuccess = {
                    loadingState.value = false
                    ssnToken.setValueOrClear(it.data.ssnToken)
                }
            )
            .also { disposables.add(it) }
    }

    /**
     * Every variant keeps the original throwable, so an observer can pick a message by subclass
     * and still report the cause.
     */
    sealed class ErrorState {
        data class GenericError(val throwable: Throwable) : ErrorState()
        data class NoWalletError(val throwable: Throwable) : ErrorState()
        data class UserBlockedError(val throwable: Throwable) : ErrorState()
    }
}

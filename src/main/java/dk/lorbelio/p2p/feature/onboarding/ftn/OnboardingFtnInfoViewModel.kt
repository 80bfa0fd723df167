/*
 * Runs the onboarding identity step in two phases: it fetches an authorization URL, then
 * authenticates with the redirect URL the view reports back, publishing each step through the
 * state LiveData. onFtnInitiated and onFtnValidated each launch a coroutine in viewModelScope that
 * sets Loading first and then a result or failure state. An authentication failure with a
 * recognised error code starts an Rx load of an explanatory text, which ends in OtherIssue or
 * SharePointFailed. Thrown exceptions are logged and mapped to a failure state rather than
 * propagated.
 */
package dk.lorbelio.p2p.feature.onboarding.ftn

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.singleton.ExhaustiveHelper
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.onboarding.ftn.model.OnboardingFtnAuthenticateUrl
import dk.lorbelio.p2p.feature.onboarding.ftn.model.OnboardingFtnAuthenticationError
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.SharePointText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

class OnboardingFtnInfoViewModel(
    private val onboardingService: OnboardingService
) : BaseViewModel() {

    sealed class ViewState {

        object Loading : ViewState()

        data class ReceivedUrl(val url: String) : ViewState()

        object Authenticated : ViewState()

        object UserAlreadyExists : ViewState()

        data class OtherIssue(val text: SharePointText) : ViewState()

        sealed class Failure : ViewState() {

            object GenericFailure : Failure()

            object SharePointFailed : Failure()

            object AuthUrlFailed : Failure()
        }
    }

    /**
     * Observers see every step in order (Loading, then ReceivedUrl, Authenticated or a failure),
     * so the view reacts only to the latest value.
     */
    val state: MutableLiveData<ViewState> = MutableLiveData()

    // Only known error codes load an explanatory SharePoint text; others are ignored
    private fun handleErrorCode(errorCode: Int) {
        // For example, code 117 maps to "CPRinvalidR054" and loads that text, while code 116 maps
        // to the empty string, so nothing is loaded and the state stays at the Loading set by
        // authenticateUser.
        val modelName = when (errorCode) {
            115, 117, 118, 120 -> "CPRinvalidR054"
            119 -> "MinorBlock"
            else -> ""
        }
        if (modelName.isNotEmpty()) {
            loadSharePointText(modelName)
        }
    }

    private fun postSharePointResult(result: ServiceResult2<SharePointText>) {
        if (result.isSuccess) {
            state.value = ViewState.OtherIssue(result.data!!)
        } else {
            state.value = ViewState.Failure.SharePointFailed
        }
    }

    private fun loadSharePointText(modelName: String) {
        // observeOn moves delivery to the main thread, because assigning state.value is only
        // allowed there; the subscription is held in disposables so it can be tracked with the
        // ViewModel's others.
        disposables.add(
            onboardingService.fetchSharePointText(modelName)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(NoOpRunnable())
                .subscribeBy(
                    onError = {
                        state.value = ViewState.Failure.SharePointFailed
                        Timber.d(it)
                    },
                    onNext = { d -> postSharePointResult(d) }
                )
        )
    }

    fun onFtnInitiated() {
        // viewModelScope runs on the main dispatcher, so the suspend functions can assign
        // state.value directly.
        viewModelScope.launch {
            getAuthUrl()
        }
    }

    fun onFtnValidated(redirectUrl: String) {
        viewModelScope.launch {
            authenticateUser(redirectUrl)
        }
    }

    private fun handleAuthError(error: OnboardingFtnAuthenticationError) {
        ExhaustiveHelper.exhaustive(
            when (error) {
                OnboardingFtnAuthenticationError.UserAlreadyExists -> {
                    state.value = ViewState.UserAlreadyExists
                }
                is OnboardingFtnAuthenticationError.Other -> {
                    handleErrorCode(error.code)
                }
                OnboardingFtnAuthenticationError.Generic -> {
                    state.value = ViewState.Failure.GenericFailure
                }
            }
        )
    }

    private suspend fun authenticateUser(redirectUrl: String) {
        // Loading is published before the service call so the view can show progress until a
        // result or failure state replaces it.
        state.value = ViewState.Loading

        try {
            ExhaustiveHelper.exhaustive(
                when (val result = onboardingService.authenticateOnboardingFtn(OnboardingFtnAuthenticateUrl(redirectUrl))) {
                    is ServiceResult.Success -> {
                        state.value = ViewState.Authenticated
                    }
                    is ServiceResult.Failure -> handleAuthError(result.error)
                }
            )
        } catch (error: Exception) {
            Timber.d(error)
            state.value = ViewState.Failure.GenericFailure
        }
    }

    private suspend fun getAuthUrl() {
        state.value = ViewState.Loading

        try {
            ExhaustiveHelper.exhaustive(
                when (val result = onboardingService.fetchAuthUrl()) {
                    is ServiceResult.Success -> {
                        // The view receives the URL to open; its redirect later comes back through
                        // onFtnValidated.
                        state.value = ViewState.ReceivedUrl(result.data.authorizeUrl)
                    }
                    is ServiceResult.Failure -> {
                        state.value = ViewState.Failure.AuthUrlFailed
                    }
                }
            )
        } catch (error: Exception) {
            Timber.d(error)
            state.value = ViewState.Failure.AuthUrlFailed
        }
    }
}

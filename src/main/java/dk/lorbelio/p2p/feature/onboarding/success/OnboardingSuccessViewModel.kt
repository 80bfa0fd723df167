/*
 * Logs the user in with the onboarding pin and publishes the outcome as a one-shot state, plus a
 * loading flag for the view. Constructing the view model records in preferences that the user
 * registered. submit starts the request, and the result is switched to the main thread before
 * loading and state are written.
 */
package dk.lorbelio.p2p.feature.onboarding.success

import com.galbeto.app.architecture.livedata.SingleLiveEvent

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.service.model.GetNameWrapper
import dk.lorbelio.p2p.utils.AppPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class OnboardingSuccessViewModel(
    private val onboardingService: OnboardingService,
    private val pin: String
) : BaseViewModel() {
    val loading = NonNullLiveData(false)
    val state = SingleLiveEvent<ViewState>()

    init {
        // Runs once per view model instance, before any login attempt and whether or not the login
        // later succeeds.
        AppPreferences.getInstance().setDidRegister(true)
    }

    fun submit() = login()

    private fun login() {
        // loading goes true before the request and back to false in doFinally, on both success and
        // error.
        loading.value = true
        onboardingService.loginOnboarding(pin)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.value = false }
            .subscribeBy(onError = {
                loading.value = false
                state.value = ViewState.Failed
                Timber.d(it)
            }) { loginResponse ->
                state.value = (loginResponse.mainframeData?.let {
                    // A response without mainframeData counts as Failed, just like a request that
                    // errors.
                    ViewState.OnboardingSucceeded(it)
                } ?: ViewState.Failed)
            }
            .let { disposables.add(it) }
    }

    sealed class ViewState {
        data class OnboardingSucceeded(val getNameWrapper: GetNameWrapper) : ViewState()
        object Failed : ViewState()
    }

    class EmptyAction : io.reactivex.functions.Action {
        override fun run() {
            // Do nothing
        }
    }
}

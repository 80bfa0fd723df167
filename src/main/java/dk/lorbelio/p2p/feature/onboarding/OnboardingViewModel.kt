/*
 * Holds onboarding state and one-shot UI events for the onboarding screens. Screens set the alias,
 * user name and display name, watch the SingleLiveEvent fields for navigation, messages and
 * service errors, and call verifyOnboarding to check the session with the service.
 * completeOnboarding logs the current user out and then saves the alias and display name to
 * AppPreferences.
 */
package dk.lorbelio.p2p.feature.onboarding

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.utils.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class OnboardingViewModel(private val onboardingService: OnboardingService) : BaseViewModel() {

    val navigationEvents = SingleLiveEvent<NavigationEvent>()
    val messageLiveData = SingleLiveEvent<Int?>()
    val serviceErrorLiveData = SingleLiveEvent<ServiceError>()

    /**
     * All three values stay empty strings until their setters are called. completeOnboarding then
     * saves those empty values.
     */
    var userName = ""
        private set

    var alias = ""
        private set

    var displayName = ""
        private set

    sealed class NavigationEvent {
        data class FullId(val isAddressAbroad: Boolean): NavigationEvent()
        object CancelEvent: NavigationEvent()
    }

    fun showMessage(text: Int? = null) {
        // Passing null clears any pending message rather than sending a null value.
        if (text == null) messageLiveData.clear() else messageLiveData.value = text
    }

    fun setAccountDetails(alias: String, userName: String) {
        this.alias = alias
        this.userName = userName
    }

    fun setDisplayName(name: String) {
        displayName = name
    }

    fun verifyOnboarding() {
        // The subscription goes into disposables so that it ends with the view model. Results are
        // moved to the main thread because the LiveData value setter runs there.
        disposables.add(
            onboardingService.refreshAccessToken(true)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {}
                .subscribeBy(
                    onError = {
                        serviceErrorLiveData.value = it.toServiceError()
                        Timber.d(it)
                    },
                    onNext = {
                        if (!it) {
                            // A false result is reported as an Unknown error. A true result posts
                            // nothing, so success shows up only as the absence of an error.
                            serviceErrorLiveData.value = ServiceError(ServiceError.ErrorType.Unknown)
                        }
                    }
                )
        )
    }

    fun postFullIdEvent(isAddressAbroad: Boolean) {
        // For example, postFullIdEvent(true) delivers FullId(isAddressAbroad = true) once to the
        // observer.
        navigationEvents.value = NavigationEvent.FullId(isAddressAbroad)
    }

    fun postCancelEvent() {
        navigationEvents.value = NavigationEvent.CancelEvent
    }

    fun completeOnboarding() {
        (BaseApplication.getInstance()).logoutUser()
        val prefs = AppPreferences.getInstance()
        prefs.setAppIsConfirmed(true)
        // The alias is saved as the phone number and the display name as the user name. The
        // userName field is not saved here.
        prefs.setPhoneNumber(alias)
        prefs.setUserName(displayName)
        prefs.setFirstLogin(true)
    }
}

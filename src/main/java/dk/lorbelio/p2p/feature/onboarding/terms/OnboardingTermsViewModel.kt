/*
 * Loads the terms text for the data model's country and language as soon as the view model is
 * created, and sends the user's acceptance back for the terms version that was loaded. Loading
 * uses an Rx stream observed on the main thread and held in disposables, while accepting runs as a
 * coroutine in viewModelScope. Both paths clear loading and report failures and the final success
 * through the one-shot events. Accepting only reaches the repository after a load has stored a
 * non-empty version id.
 */
package dk.lorbelio.p2p.feature.onboarding.terms

import androidx.lifecycle.viewModelScope
import app.action.RegistrationFlowState
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.onboarding.repository.OnboardingTermsRepository
import dk.lorbelio.p2p.feature.onboarding.repository.model.AcceptTerms
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

class OnboardingTermsViewModel(
    private val onboardingRepository: OnboardingTermsRepository,
    private val onboardingService: OnboardingService,
    private val data: OnboardingTermsDataModel,
    private val tracker: TrackingManager
) : BaseViewModel() {
    /**
     * Starts true because loadTerms runs from init, and every outcome of loading or accepting sets
     * it back to false.
     */
    val loading = NonNullLiveData(true)
    val termsText = NonNullLiveData("")
    val events = SingleLiveEvent<TermsState>()
    /**
     * Stays empty until a load returns an id, and acceptTerms refuses to call the repository while
     * it is empty.
     */
    private var termsVersionId = ""

    init {
        loadTerms()
    }

    private fun acceptTerms() {
        // Covers tapping accept before the terms arrived or after a response without an id: the
        // screen gets a generic error with no cause.
        if (termsVersionId.isEmpty()) {
            events.value = TermsState.Error.GenericError(null)
            return
        }

        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so LiveData values can be set directly
            // here.
            loading.value = true
            try {
                val acceptTerms = onboardingRepository.acceptTerms(termsVersionId)

                when (acceptTerms) {
                    is AcceptTerms.Success -> {
                        loading.value = false
                        // canUseSignature is passed to the screen unchanged.
                        events.value = TermsState.Success(acceptTerms.canUseSignature)
                    }

                    is AcceptTerms.Error -> {
                        Timber.w("Failed to accept terms")
                        loading.value = false
                        events.value = TermsState.Error.UnknownServiceError(
                            acceptTerms.serviceError
                        )
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by the repository call end up here as GenericError carrying
                // the exception, unlike the service-level failure above, which is reported with
                // its serviceError.
                Timber.e(e, "Failed to accept terms")
                loading.value = false
                events.value = TermsState.Error.GenericError(e)
            }
        }
    }

    private fun loadTerms() {
        disposables += onboardingService.getTerms(data.countryCode, data.languageCode)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(onError = {
                loading.value = false
                events.value = TermsState.Error.GenericError(it)
                Timber.d(it)
            }, onNext = {
                loading.value = false
                if (it.isSuccess) {
                    val data = it.getData()
                    // A successful response with no data leaves the id empty, so a later accept
                    // hits the empty-id guard in acceptTerms.
                    termsVersionId = data?.termsVersionId ?: ""
                    termsText.value = data?.text ?: ""
                } else {
                    // An unsuccessful response only raises an event, and termsText keeps its empty
                    // initial value.
                    events.value = TermsState.Error.GenericError(null)
                }
            })
    }

    fun onAcceptClicked() {
        tracker.track(RegistrationFlowState.CardScanIdle)
        // Tracking happens before the checks, so the event is recorded even when acceptTerms
        // returns early on an empty id.
        acceptTerms()
    }
}

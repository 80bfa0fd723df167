/*
 * Runs the PIN step of onboarding: it confirms the chosen PIN for the user name, fetches the
 * onboarding state and turns the outcome into events on activationState or errorState. registerPin
 * makes the two service calls in order on the IO dispatcher and passes the state to
 * handleActivationResponse. For the three address-blocked reasons that handler stores the PIN and
 * reason and then loads page text. submitFurtherIdentification reads that stored data, so it may
 * only run after it has been set; otherwise the lateinit access throws.
 */
package dk.lorbelio.p2p.feature.onboarding.pin

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import text.TextService
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.BackendErrorMapper
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.service.model.useronboarding.UserOnboardingStateResponse
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class OnboardingPinViewModel constructor(
    private val onboardingService: OnboardingService,
    private val textService: TextService,
    private val ioDispatcher: CoroutineDispatcher,
    private val userName: String
) : BaseViewModel() {

    companion object {
        const val MAX_PIN_LENGTH = 8
    }

    /**
     * ErrorWithMessage carries text from BackendErrorMapper. GenericError carries the failing
     * throwable, or null when the stored reason matches no branch.
     */
    sealed class ErrorState {
        data class ErrorWithMessage(val message: String) : ErrorState()
        data class GenericError(val throwable: Throwable?) : ErrorState()
    }

    sealed class UiEvent {
        data class UserActivated(val pin: String) : UiEvent()
        data class UserActivationFailureReasonUnknown(val pageId: String) : UiEvent()
        data class UserPendingApproval(val pageId: String) : UiEvent()
        data class UserRequiresAdditionalIdentification(val sharePointText: SharePointText) : UiEvent()
        data class ContinueWithFullIdFlow(val isAddressAbroad: Boolean) : UiEvent()
        object MissingAddressEvent : UiEvent()
        object ActivationFailedEvent : UiEvent()
    }

    /**
     * Set only in handleActivationResponse for the three blocked reasons and read later by
     * submitFurtherIdentification.
     */
    private lateinit var furtherIdentificationData: FurtherIdentificationData

    /**
     * Starts false and is set true before each request.
     */
    val loadingState = NonNullLiveData(false)
    val activationState = SingleLiveEvent<UiEvent>()
    val errorState = SingleLiveEvent<ErrorState>()

    private fun handleActivationResponse(response: ServiceResult2<UserOnboardingStateResponse>, pin: String) {
        val userOnboardingStateResponse = response.data

        // A failed result and a successful one without data are treated alike and give an
        // unknown-reason event with an empty page id.
        if (!response.isSuccess || userOnboardingStateResponse == null) {
            activationState.value = UiEvent.UserActivationFailureReasonUnknown("")
            return
        }

        if (userOnboardingStateResponse.isActive) {
            activationState.value = UiEvent.UserActivated(pin)
        } else {
            // The pin and reason are stored before the text load so the later login can reuse
            // them. A null pageId makes the assertion throw, which the inner catch in registerPin
            // turns into an unknown-reason event.
            when (val reason = userOnboardingStateResponse.reason) {
                "MissingAddress_Blocked",
                "LivingAbroad_Blocked",
                "ProtectedAddress_Blocked" -> {
                    furtherIdentificationData = FurtherIdentificationData(pin, reason)
                    loadSharePointText(userOnboardingStateResponse.pageId!!)
                }
                "PendingApproval_Blocked" -> {
                    activationState.value = UiEvent.UserPendingApproval(userOnboardingStateResponse.pageId ?: "")
                }
                else -> {
                    activationState.value = UiEvent.UserActivationFailureReasonUnknown(userOnboardingStateResponse.pageId ?: "")
                }
            }
        }
    }

    private fun loadSharePointText(pageId: String) {
        // observeOn moves results to the main thread before LiveData values are set. doFinally
        // clears loading on completion, on error or on disposal.
        val textObservable = textService.getPublicSharePointText(pageId)
        loadingState.value = true
        disposables.add(
            textObservable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally {
                    loadingState.value = false
                }
                .subscribeBy(
                    onError = {
                        errorState.value = ErrorState.GenericError(it)
                        Timber.d(it)
                    },
                    onNext = {
                        activationState.value = UiEvent.UserRequiresAdditionalIdentification(it.data!!)
                    }
                )
        )
    }

    @SuppressLint("CheckResult")
    fun submitFurtherIdentification() {
        loadingState.value = true
        // Logs in again with the stored PIN. Only the stored reason picks the next event; the
        // response itself is not read.
        val loginObservable = onboardingService.loginOnboarding(furtherIdentificationData.pin)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { loadingState.value = false }

        // The mapping is as follows. MissingAddress gives MissingAddressEvent. LivingAbroad gives
        // the full ID flow with isAddressAbroad true, and ProtectedAddress gives it with false.
        disposables.add(
            loginObservable
                .subscribeBy(
                    onError = {
                        activationState.value = UiEvent.ActivationFailedEvent
                        Timber.d(it)
                    },
                    onNext = { response ->
                        loadingState.value = false
                        when (furtherIdentificationData.reason) {
                            "MissingAddress_Blocked" -> {
                                activationState.value = UiEvent.MissingAddressEvent
                            }
                            "LivingAbroad_Blocked" -> {
                                activationState.value = UiEvent.ContinueWithFullIdFlow(isAddressAbroad = true)
                            }
                            "ProtectedAddress_Blocked" -> {
                                activationState.value = UiEvent.ContinueWithFullIdFlow(isAddressAbroad = false)
                            }
                            else -> errorState.value = ErrorState.GenericError(null)
                        }
                    }
                )
        )
    }

    fun onNext(pin: String) {
        // Running in viewModelScope ties the call to the ViewModel's lifetime.
        viewModelScope.launch {
            registerPin(pin)
        }
    }

    @SuppressLint("CheckResult")
    suspend fun registerPin(pin: String) {
        loadingState.value = true

        try {
            // blockingFirst waits on ioDispatcher, not on the main thread. An error from the
            // observable is thrown here and mapped to a message by the outer catch.
            val registerPinResult = withContext(ioDispatcher) {
                onboardingService.confirmOnboarding(pin, userName).blockingFirst()
            }

            // A rejected confirmation stops before the state fetch and shows the generic backend
            // message.
            if (!registerPinResult.isSuccess) {
                loadingState.value = false
                errorState.value = ErrorState.ErrorWithMessage(
                    BackendErrorMapper.getErrorMessage(BackendErrorMapper.createGenericException())
                )
                return
            }

            // Failures while fetching or handling the state become an unknown-reason event instead
            // of an error message.
            try {
                val result = withContext(ioDispatcher) {
                    onboardingService.getOnboardingState().blockingFirst()
                }
                handleActivationResponse(result, pin = pin)
            } catch (throwable: Exception) {
                Timber.d(throwable)
                activationState.value = UiEvent.UserActivationFailureReasonUnknown("")
            }
        } catch (t: Exception) {
            Timber.d(t)
            loadingState.value = false
            errorState.value = ErrorState.ErrorWithMessage(
                BackendErrorMapper.getErrorMessage(t)
            )
        }
    }

    /**
     * Holds the PIN and block reason between the state response and submitFurtherIdentification.
     */
    data class FurtherIdentificationData(val pin: String, val reason: String)
}

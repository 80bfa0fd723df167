/*
 * Checks a name and identity number entered during onboarding, then refreshes the access token and
 * saves the person id through OnboardingService. validateAndRegister is the entry point: local
 * checks fail fast with InvalidName or InvalidIdentityNumber, otherwise registerIdentityInfo
 * chains the token refresh and the save. Each outcome other than success is reported through error
 * as an IdentityState, and success is reported through registerIdentity. A rejected person id
 * starts a second request for texts before reporting. loading is set true when the request chain
 * starts, and each path that ends in error sets it false.
 */
package dk.lorbelio.p2p.feature.onboarding.identity

import app.action.RegistrationFlowState
import app.features.FeatureFlags
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.domain.user.IdentityNumberType
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.backend.BackendErrorMapper
import dk.lorbelio.p2p.service.model.SharePointText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

internal class OnboardingIdentityViewModel(
    private val onboardingService: OnboardingService,
    countryHelper: RegionConfig,
    features: FeatureFlags,
    private val tracker: TrackingManager,
    val identityNumberType: IdentityNumberType,
): BaseViewModel() {

    /**
     * Outcomes other than success, delivered through error; the data variants carry texts or the
     * causing throwable.
     */
    internal sealed class IdentityState {
        internal object ResponseFailure: IdentityState()
        internal object PersonIdExistsWithRegainAccess: IdentityState()
        internal data class PersonIdRejected(val texts: SharePointText): IdentityState()
        internal object NameAndIdentityNumberMismatch: IdentityState()
        internal object InvalidName: IdentityState()
        internal object InvalidIdentityNumber: IdentityState()
        internal data class RefreshAccessTokenFailure(val throwable: Throwable): IdentityState()
        internal data class GenericError(val throwable: Throwable?): IdentityState()
    }

    val loading = NonNullLiveData(false)
    internal val error = SingleLiveEvent<IdentityState>()
    /**
     * Set only when the save response is successful, the person id is valid, and it does not
     * already exist.
     */
    internal val registerIdentity = SingleLiveEvent<RegisterIdentity>()

    /**
     * Marks failures from the token step, so the shared onError can report
     * RefreshAccessTokenFailure instead of GenericError.
     */
    private class RefreshAccessTokenException(val throwable: Throwable): Exception()

    internal data class RegisterIdentity(
        val name: String
    )

    val name = NonNullLiveData("")
    val identityNumber = NonNullLiveData("")

    init {
        // Prefill happens only when this flag is on; a null region leaves both fields empty.
        if (features.isQaTestDataPrefillEnabled()) {
            name.value = when (countryHelper.region) {
                RegionConfig.Country.DANISH -> "Vvvv Tttt"
                RegionConfig.Country.FINNISH -> "Matti Meikäläinen"
                null -> ""
            }

            identityNumber.value = when (countryHelper.region) {
                RegionConfig.Country.DANISH -> "000000-0000"
                RegionConfig.Country.FINNISH -> "00000000000"
                null -> ""
            }
        }
    }

    fun validateAndRegister() {
        tracker.track(RegistrationFlowState.CardScanCancelled)
        // The name must contain a space, so "Ann Lee" passes and "Ann" gives InvalidName; the name
        // is checked first, so a bad name hides a bad number.
        if (name.value.containsSpace()) {
            if (identityNumberType.isValid(identityNumber.value)) {
                registerIdentityInfo()
            } else {
                error.value = IdentityState.InvalidIdentityNumber
            }
        } else {
            error.value = IdentityState.InvalidName
        }
    }

    private fun String.containsSpace(): Boolean {
        return this.contains(" ")
    }

    private fun registerIdentityInfo() {
        loading.value = true

        // Errors from the refresh are wrapped here, before flatMap, so errors from savePersonId
        // reach onError unwrapped.
        onboardingService.refreshAccessToken(true)
            .onErrorResumeNext { throwable: Throwable -> Observable.error(RefreshAccessTokenException(throwable)) }
            .flatMap {
                // The refresh emits a Boolean; false is treated as a token failure with a generic
                // exception.
                if (it) {
                    // Both fields are read when the refresh completes, not when validation ran,
                    // and the number is passed through normalize before sending.
                    onboardingService.savePersonId(name.value, identityNumberType.normalize(identityNumber.value))
                } else {
                    Observable.error(RefreshAccessTokenException(BackendErrorMapper.createGenericException()))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    loading.value = false
                    if (it is RefreshAccessTokenException) {
                        error.value = IdentityState.RefreshAccessTokenFailure(it.throwable)
                    } else {
                        error.value = IdentityState.GenericError(it)
                    }
                    Timber.d(it)
                },
                onNext = {
                    if (it.isSuccess) {
                        // An existing id is checked first; rejection is only examined when the id
                        // is also invalid.
                        val data = it.data
                        if (data.isPersonIdExists) {
                            loading.value = false
                            error.value = IdentityState.PersonIdExistsWithRegainAccess
                        } else if (!data.isPersonIdValid) {
                            if (data.isPersonIdRejected) {
                                // loading stays true here because the follow-up request clears it.
                                loadSharePointTextsForPersonIdRejected(data.pageId)
                            } else {
                                loading.value = false
                                error.value = IdentityState.NameAndIdentityNumberMismatch
                            }
                        } else {
                            // The name is read from the field again when the response arrives.
                            registerIdentity.value = RegisterIdentity(name = name.value)
                        }
                    } else {
                        // A response that is not successful carries no exception, so GenericError
                        // gets null.
                        loading.value = false
                        error.value = IdentityState.GenericError(null)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Fetches texts for the given page and clears loading on every outcome, finishing the rejected
     * path started in registerIdentityInfo.
     */
    private fun loadSharePointTextsForPersonIdRejected(pageId: String) {
        onboardingService.fetchSharePointText(pageId)
            .observeOn(AndroidSchedulers.mainThread())

            .doFinally { /* Nothing */ }
            .subscribeBy(
                onError = {
                    loading.value = false
                    error.value = IdentityState.GenericError(it)
                    Timber.d(it)
                },
                onNext = {
                    loading.value = false
                    if (it.isSuccess) {
                        // The fetched texts travel with the state so the screen can show them.
                        error.value = IdentityState.PersonIdRejected(it.data)
                    } else {
                        // A failed text fetch gives ResponseFailure instead of PersonIdRejected,
                        // so the rejection has no texts.
                        error.value = IdentityState.ResponseFailure
                    }
                }
            )
            .addTo(disposables)
    }
}

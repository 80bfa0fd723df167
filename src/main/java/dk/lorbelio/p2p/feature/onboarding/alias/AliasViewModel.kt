/*
 * Runs the alias step of onboarding: the phone number typed here is checked, and an onboarding
 * record is then created for it. submitAlias strips and length-checks the input and stores it in
 * confirmedAlias. It then validates the full alias, which is the prefix plus confirmedAlias. A
 * conflict either prompts for confirmation or loads a fullscreen error page, and success goes on
 * to createAlias. startRegistration goes straight to createAlias using whatever confirmedAlias
 * already holds. One-shot outcomes go out through aliasResult and uiState, and loading tracks
 * whether a request is in flight.
 */
package dk.lorbelio.p2p.feature.onboarding.alias

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.service.OperationalStatusService
import dk.lorbelio.p2p.service.model.OperationalStatus
import dk.lorbelio.p2p.service.model.SharePointText
import app.action.LoginAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.mvi.TrackingManager

/**
 * The constructor reads the prefix, both length bounds and countryCode from data once; changes to
 * data after construction are not seen.
 */
class AliasViewModel(
    private val onboardingService: OnboardingService,
    private val tracker: TrackingManager,
    data: OnboardingAliasDataModel
) : BaseViewModel() {

    /**
     * Navigation outcomes, delivered once through a SingleLiveEvent.
     */
    sealed class AliasResult {
        data class AliasRegistered(
            val alias: String,
            val userName: String,
            val otpId: String
        ) : AliasResult()

        data class PhoneNumberExistsConfirmation(val texts: SharePointText) : AliasResult()
    }

    sealed class UiState {
        object Idle : UiState()
        data class GenericError(val throwable: Throwable?) : UiState()
        data class FullscreenError(val texts: SharePointText) : UiState()
        data class OperationalStatusMessage(val data: OperationalStatus) : UiState()
    }

    /**
     * Set to true by validatePhoneNumber and startRegistration and cleared by every failure branch
     * and by the text loaders; a successful createAlias leaves it true.
     */
    val loading = NonNullLiveData(false)

    val aliasResult = SingleLiveEvent<AliasResult>()
    val uiState = SingleLiveEvent<UiState>()

    /**
     * The raw text as entered; submitAlias strips it before use.
     */
    val aliasInput = NonNullLiveData("")
    val initialAlias = NonNullLiveData(data.aliasPrefix)
    val maxLength = NonNullLiveData(data.maxAliasLength)
    private val minLength = data.minAliasLength
    private val userId = data.countryCode
    /**
     * Written only when submitAlias passes the length check; until then it is empty, so
     * buildFullAlias returns just the prefix.
     */
    private var confirmedAlias = ""

    /**
     * Runs once per instance, so the status message can appear before the user submits anything.
     */
    init {
        loadOperationalStatus()
    }

    private fun loadOperationalStatus() {
        disposables.add(
            OperationalStatusService.getInstance().getOperationalStatus(OperationalStatus.OperationalStatusType.REGISTER)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { }
                .subscribeBy(
                    onError = {
                        Timber.e(it, "Failed to retrieve operational status for Onboarding.")
                        Timber.d(it)
                    },
                    onNext = {
                        if (it.isSuccess) {
                            // A status is shown only when the call succeeds and isShowStatus is
                            // set; errors are only logged and leave the UI unchanged.
                            it.data?.let { status ->
                                if (status.isShowStatus) {
                                    uiState.value = UiState.OperationalStatusMessage(status)
                                }
                            }
                        }
                    }
                )
        )
    }

    /**
     * For example, a prefix of "+1" and a confirmedAlias of "5550100" give "+15550100".
     */
    private fun buildFullAlias(): String {
        return initialAlias.value + confirmedAlias
    }

    /**
     * Both bounds are inclusive: with min and max both 8, only exactly 8 characters pass, while 7
     * or 9 fail.
     */
    private fun isLengthValid(alias: String): Boolean {
        return minLength <= alias.length && alias.length <= maxLength.value
    }

    /**
     * Builds the alias again when it sends the request and again when it emits the result, so both
     * use the current confirmedAlias.
     */
    private fun createAlias() {
        disposables.add(
            onboardingService.createOnboarding(userId, buildFullAlias())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { }
                .subscribeBy(
                    onError = {
                        loading.setValue(false)
                        uiState.value = UiState.GenericError(it)
                        Timber.d(it)
                    },
                    onNext = {
                        if (it.isSuccess && it.data != null) {
                            // loading is not reset here, so the screen stays busy while the
                            // observer handles the registration.
                            aliasResult.value = AliasResult.AliasRegistered(
                                buildFullAlias(),
                                it.data.userName,
                                it.data.otpId
                            )
                        } else {
                            loading.setValue(false)
                            uiState.value = UiState.GenericError(null)
                        }
                    }
                )
        )
    }

    /**
     * Used for conflicts that cannot be forced; key is the pageId returned by validation.
     */
    private fun loadSharePointText(key: String) {
        disposables.add(
            onboardingService.fetchSharePointText(key)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { }
                .subscribeBy(
                    onError = {
                        loading.setValue(false)
                        uiState.value = UiState.GenericError(it)
                        Timber.d(it)
                    },
                    onNext = {
                        loading.setValue(false)
                        if (it.isSuccess && it.data != null) {
                            uiState.value = UiState.FullscreenError(it.data)
                        } else {
                            uiState.value = UiState.GenericError(null)
                        }
                    }
                )
        )
    }

    /**
     * The text is loaded under a fixed key, and its header gets the display-formatted number.
     */
    private fun showPhoneNumberExists(alias: String) {
        disposables.add(
            onboardingService.fetchSharePointText("NumberexistsR021Android")
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { }
                .subscribeBy(
                    onError = {
                        loading.setValue(false)
                        uiState.value = UiState.GenericError(it)
                        Timber.d(it)
                    },
                    onNext = {
                        loading.setValue(false)
                        if (it.isSuccess && it.data != null) {
                            // The header holds a "%@" placeholder for the formatted number
                            val header = it.data.header.replace(
                                "%@",
                                PhoneNumberHelper.formatForDisplay(alias)
                            )
                            // The copy replaces only its first property with the substituted
                            // header and keeps the other texts.
                            aliasResult.value = AliasResult.PhoneNumberExistsConfirmation(it.data.copy(header))
                        } else {
                            uiState.value = UiState.GenericError(null)
                        }
                    }
                )
        )
    }

    /**
     * Sets loading itself, so callers need not do so.
     */
    private fun validatePhoneNumber(phoneNumber: String) {
        loading.setValue(true)

        disposables.add(
            onboardingService.validatePhoneNumber(phoneNumber, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { }
                .subscribeBy(
                    onError = {
                        loading.setValue(false)
                        uiState.value = UiState.GenericError(it)
                        Timber.d(it)
                    },
                    onNext = {
                        when {
                            // The conflict case is checked before success, so a conflict with data
                            // never reaches createAlias.
                            it.isConflict && it.data != null -> {
                                // canForce selects a confirmation prompt; otherwise the
                                // server-named page is shown as a fullscreen error.
                                if (it.data.canForce) {
                                    showPhoneNumberExists(phoneNumber)
                                } else {
                                    loadSharePointText(it.data.pageId)
                                }
                            }
                            // loading stays true through createAlias.
                            it.isSuccess -> createAlias()
                            else -> {
                                uiState.value = UiState.GenericError(null)
                                loading.setValue(false)
                            }
                        }
                    }
                )
        )
    }

    /**
     * Skips validation and registers the last confirmedAlias directly.
     */
    fun startRegistration() {
        loading.setValue(true)
        createAlias()
    }

    fun submitAlias() {
        // Tracked on every submit, whether or not the input is valid.
        tracker.track(LoginAction.Pause)

        // Length is measured after stripping, so a country code typed by the user does not count
        // toward the bounds.
        val aliasCleaned = PhoneNumberHelper.stripCountryCode(aliasInput.value)
        if (isLengthValid(aliasCleaned)) {
            confirmedAlias = aliasCleaned
            validatePhoneNumber(buildFullAlias())
        } else {
            // An invalid length emits Idle rather than an error, and loading is left as it was.
            uiState.value = UiState.Idle
        }
    }
}

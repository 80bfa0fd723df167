/*
 * Runs the one-time-code step of changing an alias, keeping the typed code, a loading flag and a
 * stream of state events for the view. submit checks that the code is non-empty, then sends the
 * alias and otpId from the data model, plus the code, to the user retail service. Results are
 * observed on the main thread and turned into events. Backend errors are sorted first by the
 * high-risk check and then by error code, and some codes start a text-page fetch whose result is
 * shown as a full-screen error. Every subscription is added to the base class's disposables.
 */
package dk.lorbelio.p2p.feature.settings.alias.otp

import app.action.SimpleAction
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import text.TextService
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskAction
import dk.lorbelio.p2p.helper.StringUtils
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.service.model.userretail.ChangeAliasRequest
import dk.lorbelio.p2p.service.userretail.UserRetailService
import dk.lorbelio.p2p.utils.AppPreferences
import app.features.FeatureFlags
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.mvi.TrackingManager

class ChangeAliasOtpViewModel(
    private val features: FeatureFlags,
    private val userRetailService: UserRetailService,
    private val textService: TextService,
    private val persistentState: AppPreferences,
    private val tracker: TrackingManager,
    private val data: ChangeAliasOtpDataModel
) : BaseViewModel() {

    companion object

    /**
     * Starts empty, so submit reports OtpMissing until the view writes a code here.
     */
    val otpInput: NonNullLiveData<String> = NonNullLiveData("")
    val loading: NonNullLiveData<Boolean> = NonNullLiveData(false)
    /**
     * Success and every error share this one event stream, so the view tells outcomes apart only
     * by the ChangeAliasOtpState subtype.
     */
    val state: SingleLiveEvent<ChangeAliasOtpState> = SingleLiveEvent()

    init {
        // The input is filled with a fixed code only when the QA prefill flag is on; otherwise it
        // stays empty.
        if (features.isQaTestDataPrefillEnabled()) {
            otpInput.value = "123456"
        }
    }

    /**
     * A successful fetch still ends as FullScreenError carrying the fetched text, and a failed
     * fetch ends as GenericError. Loading is set before subscribing and cleared in doFinally on
     * either outcome.
     */
    fun loadSharePointText(pageId: String) {
        val sharePointTextRequest = textService.getPublicSharePointText(pageId)
        loading.value = true
        sharePointTextRequest
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.value = false }
            .subscribeBy(
                onError = { throwable ->
                    state.value = ChangeAliasOtpState.ErrorState.GenericError(throwable)
                    Timber.e(throwable, "SharePoint page could not be retrieved for pageId: $pageId")
                    Timber.d(throwable)
                },
                onNext = { result ->
                    state.value = ChangeAliasOtpState.ErrorState.FullScreenError(result.data)
                }
            )
            .addTo(disposables)
    }

    /**
     * Only the code comes from user input; an empty code never reaches the service.
     */
    fun submit() {
        if (isOtpInputValid()) {
            changeAlias(data.alias, data.otpId, otpInput.value)
        } else {
            state.value = ChangeAliasOtpState.ErrorState.OtpMissing
        }
    }

    /**
     * Lets the view clear the flag from outside; the Unavailable branch in changeAlias does not
     * clear it itself.
     */
    fun hideLoading() {
        loading.value = false
    }

    /**
     * Validity is decided by StringUtils.isNotEmpty alone, with no check on length or characters.
     */
    private fun isOtpInputValid(): Boolean = StringUtils.isNotEmpty(otpInput.value)

    /**
     * On success it stores the alias as the phone number, emits Success, tracks a Clear action and
     * clears loading, in that order.
     */
    private fun changeAlias(alias: String, otpId: String, otp: String) {
        loading.value = true

        val changeAliasRequest = ChangeAliasRequest(alias, otpId, otp)
        userRetailService.changeAlias(changeAliasRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = { error ->
                    if (error is AzureBackendException) {
                        // High-risk errors go straight to Unavailable, and their error code is not
                        // looked at.
                        if (error.isHighRiskAction()) {
                            state.value = ChangeAliasOtpState.ErrorState.Unavailable
                        } else {
                            loading.value = false
                            // Code "103" emits WrongOtp. Codes "104" and "105" each fetch a
                            // different text page, which arrives later as FullScreenError, and
                            // loading goes back to true during that fetch. Any other code emits
                            // GenericError.
                            when (error.errorCode) {
                                "103" -> {
                                    state.value = ChangeAliasOtpState.ErrorState.WrongOtp
                                }
                                "104" -> {
                                    loadSharePointText(pageId = "too_many_wrong_otp")
                                }
                                "105" -> {
                                    loadSharePointText(pageId = "change_phone_number_quarantine")
                                }
                                else -> {
                                    state.value = ChangeAliasOtpState.ErrorState.GenericError(error)
                                }
                            }
                        }
                    } else {
                        // Handles any throwable that is not an AzureBackendException.
                        loading.value = false
                        state.value = ChangeAliasOtpState.ErrorState.GenericError(error)
                    }

                    Timber.d(error)
                },
                onNext = {
                    persistentState.setPhoneNumber(alias)
                    state.value = ChangeAliasOtpState.Success
                    tracker.track(SimpleAction.Clear)
                    loading.value = false
                }
            )
            .addTo(disposables)
    }

    /**
     * FullScreenError carries fetched page text to show, while GenericError carries the original
     * throwable.
     */
    sealed class ChangeAliasOtpState {
        object Success : ChangeAliasOtpState()
        sealed class ErrorState : ChangeAliasOtpState() {
            object WrongOtp : ErrorState()
            object OtpMissing : ErrorState()
            object Unavailable : ErrorState()
            data class FullScreenError(val sharePointText: SharePointText) : ErrorState()
            data class GenericError(val throwable: Throwable) : ErrorState()
        }
    }
}

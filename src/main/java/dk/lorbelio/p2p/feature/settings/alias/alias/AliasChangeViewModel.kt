/*
 * Lets the user change their private payment alias, which is their phone number, and reports each
 * outcome as a ViewState. submitAlias checks the edited aliasData value, then changeAlias sends
 * the request. Backend errors with a known code go to reloadPage, which fetches a SharePoint page
 * for a full screen error. Both requests add their subscriptions to disposables and switch to the
 * main thread before they write the loading and state LiveData.
 */
package dk.lorbelio.p2p.feature.settings.alias.alias

import alias.AliasTypeResolver
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.service.model.userretail.RequestAliasChangeRequest
import dk.lorbelio.p2p.service.userretail.UserRetailService
import dk.lorbelio.p2p.utils.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import text.TextService
import timber.log.Timber

class AliasChangeViewModel(
    private val userRetailService: UserRetailService,
    private val textService: TextService,
    persistentState: AppPreferences,
    countryHelper: RegionConfig,
) : BaseViewModel() {

    /**
     * The checks run in order: format first, then whether the number is already the user's own.
     * Only a number that passes both causes a network call.
     */
    fun submitAlias() {
        if (!AliasTypeResolver.isPrivatePaymentAlias(aliasData.value)) {
            state.value = ViewState.Failure.InvalidNumber
        } else {
            val alias = Alias(aliasData.value, AliasType.PrivatePayment)
            if (AliasTypeResolver.isOwnAlias(alias)) {
                state.value = ViewState.AlreadyRegistered
            } else {
                // The country-prefixed form is sent, so Success later carries that prefixed string
                // and not the raw input.
                changeAlias(alias.withCountryPrefix)
            }
        }
    }

    /**
     * On a result, an empty otpId is turned into Failure.NoOtp. For example, an otpId of "" gives
     * NoOtp, and "abc" gives Success(alias, "abc").
     */
    private fun changeAlias(alias: String) {
        loading.value = true
        disposables.add(
            userRetailService.requestAliasChange(RequestAliasChangeRequest(alias))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    // This runs on both success and error, before the error handler, so the
                    // loading flag is always cleared.
                    loading.value = false
                }
                .subscribeBy(
                    onError = { error ->
                        // Known backend error codes are shown as a full screen SharePoint page
                        val errorKey = (error as? AzureBackendException)?.errorCode.resolveErrorKey()
                        if (errorKey != null) {
                            // Control reaches here after doOnTerminate has cleared loading, and
                            // reloadPage sets it to true again, so loading stays on while the page
                            // is fetched. For example, error code "105" becomes
                            // "change_phone_number_quarantine", and that page is requested.
                            reloadPage(errorKey)
                            Timber.d(error)
                        } else {
                            // This branch handles a non-Azure exception, a missing code, or an
                            // unmapped code such as "103".
                            state.value = ViewState.Failure.GenericError(error)
                            Timber.d(error)
                        }
                    },
                    onNext = { result ->
                        state.value =
                            (result.data.otpId).takeIf { it.isNotEmpty() }
                                ?.let { ViewState.Success(alias, it) }
                                ?: ViewState.Failure.NoOtp
                    },
                ),
        )
    }

    private fun reloadPage(key: String) {
        // loading is cleared in doFinally, so it resets on success, on error and on disposal. If
        // the page fetch fails, the user gets a generic error.
        val request = textService.getPublicSharePointText(key)
        loading.value = true
        disposables.add(
            request
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribeBy(
                    onError = {
                        state.value = ViewState.Failure.GenericError(it)
                        Timber.e(it, "SharePoint page could not be retrieved for pageId: $key")
                        Timber.d(it)
                    },
                    onNext = {
                        with(it.data) {
                            // The fetched page content is passed through unchanged inside the
                            // failure state.
                            state.value = ViewState.Failure.FullScreenError(this)
                        }
                    },
                ),
        )
    }

    /**
     * The receiver is nullable, so a missing error code and any unlisted code both give null,
     * which means "no page".
     */
    private fun String?.resolveErrorKey() = when (this) {
        "100" -> "PhoneNumberBlocked"
        "101" -> "BusinessNumberReject"
        "102" -> "PrefixError"
        "105" -> "change_phone_number_quarantine"
        else -> null
    }

    /**
     * The initial value is the stored phone number, put through Alias.cleaned as a PrivatePayment
     * alias, and submitAlias reads the current value.
     */
    val aliasData: NonNullLiveData<String> = NonNullLiveData(
        Alias(
            persistentState.getPhoneNumber(),
            AliasType.PrivatePayment,
        ).cleaned,
    )

    val countryData: NonNullLiveData<String> = NonNullLiveData(countryHelper.getPhoneCountryCodeWithPlus())
    val loading = NonNullLiveData<Boolean>(false)
    val state = SingleLiveEvent<ViewState>()

    /**
     * submitAlias produces AlreadyRegistered or InvalidNumber itself, and the two requests produce
     * Success or one of the other failures.
     */
    sealed class ViewState {
        object AlreadyRegistered : ViewState()
        data class Success(
            val alias: String,
            val otpId: String,
        ) : ViewState()

        sealed class Failure : ViewState() {
            object NoOtp : Failure()
            object InvalidNumber : Failure()
            data class GenericError(val throwable: Throwable) : Failure()
            data class FullScreenError(val sharePointText: SharePointText) : Failure()
        }
    }

    companion object {
        const val PHONE_DIGIT_COUNT = 8
    }
}

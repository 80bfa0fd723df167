/*
 * Checks a phone-number alias with the client auth service during regain access, pairing it with
 * the ssnToken given at construction. onValidAlias raises loading, adds the request to the
 * inherited disposables and handles the reply on the main thread. On success the trimmed number is
 * saved to AppPreferences, and the alias and response data go out as single events. A failed reply
 * or an error becomes a view state instead. Screens read the outcomes through getAlias and
 * getValidationResult.
 */
package dk.lorbelio.p2p.feature.regainaccess.alias

import android.content.res.Resources
import app.mvi.TrackingManager
import app.service.di.ClientAuthService
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.model.clientauth.ValidatePhoneNumberResponse
import dk.lorbelio.p2p.utils.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class AliasValidationViewModel(
    resources: Resources,
    tracker: TrackingManager,
    private val clientAuthService: ClientAuthService,
    private val ssnToken: String
) : RegainAccessAliasViewModel(tracker, resources) {

    companion object

    private val validationResultEvent = SingleLiveEvent<ValidatePhoneNumberResponse>()
    private val alias = SingleLiveEvent<String>()

    override fun onValidAlias(alias: String) {
        // Both callbacks reset loading to false, so the flag lasts only while the request runs.
        loading.value = true
        disposables.add(
            clientAuthService.validatePhoneNumber(ssnToken, alias)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { }
                .subscribeBy(
                    onError = {
                        loading.value = false
                        if ((it as? AzureBackendException)?.statusCode == 403) {
                            // Only an AzureBackendException with status 403 maps to
                            // PhoneBlockedError; any other error, including a non-Azure one where
                            // the safe cast yields null, falls to GenericError.
                            viewStateEvent.value = ViewState.PhoneBlockedError(it)
                        } else {
                            viewStateEvent.value = ViewState.GenericError(it)
                        }
                        Timber.d(it)
                    },
                    onSuccess = {
                        loading.value = false

                        if (it.isSuccess) {
                            // Persist the validated phone number
                            AppPreferences.getInstance().setPhoneNumber(alias.trim())
                            // this.alias is the event field, shadowed by the parameter; it
                            // receives the untrimmed alias while preferences got the trimmed one.
                            this.alias.setValueOrClear(alias)
                            validationResultEvent.setValueOrClear(it.data)
                        } else {
                            viewStateEvent.value = ViewState.GenericError(Throwable(it.message))
                        }
                    }
                )
        )
    }

    fun getAlias() = alias

    fun getValidationResult(): SingleLiveEvent<ValidatePhoneNumberResponse> = validationResultEvent
}

/*
 * Collects card digits through the digits live data and, on confirm, checks them locally before
 * sending them to the customer service together with the stored validation data. While the request
 * runs, loading is true. The result is handled on the main thread and ends either in the
 * continueEvent branch or as one of two ErrorEvent kinds posted on errorEvents. The subscription
 * is kept in disposables, which is inherited from BaseViewModel.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits

import app.action.LoginAction
import android.content.res.Resources
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessErrorMapper
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import dk.lorbelio.p2p.helper.StringUtils
import dk.lorbelio.p2p.service.CustomerService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.mvi.TrackingManager

class EnterDigitsViewModel(
    private val sessionBlocked: SessionBlocked,
    private val resources: Resources,
    private val userService: CustomerService,
    private val validationData: RegainAccessWithCardValidationData,
    private val tracker: TrackingManager
) : BaseViewModel() {

    val digits = NonNullLiveData("")
    val loading = NonNullLiveData(false)
    val continueEvent = SingleLiveEvent<Nothing?>()
    val errorEvents = SingleLiveEvent<ErrorEvent>()

    fun onConfirmClicked() {
        tracker.track(LoginAction.Reload)
        // If the local check fails, no request is made and the same wrong-card message is shown as
        // for a rejected server answer.
        if (StringUtils.isValidDigits(digits.value)) {
            confirmCard()
        } else {
            errorEvents.value = ErrorEvent.SecurityCodeError(resources.getString(R.string.error_card_wrong))
        }
    }

    private fun confirmCard() {
        // Set before subscribing. Both result branches reset it to false themselves, because the
        // doFinally block does nothing.
        loading.value = true

        val disposable = userService.resetPinConfirmCard(
            validationData.iovSecSystem,
            validationData.iovDeviceType,
            validationData.iovDeviceId,
            digits.value.trim()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onSuccess = {
                    loading.value = false
                    if(it.data != null) {
                        // On success, a non-null data payload is treated as a wrong-card answer
                        // and gets the same message as a failed local check.
                        errorEvents.value = ErrorEvent.SecurityCodeError(resources.getString(R.string.error_card_wrong))
                    } else {
                        continueEvent.clear()
                    }
                },
                onError = {
                    loading.value = false
                    val error = RegainAccessErrorMapper.map(it, sessionBlocked)
                    if(error.errorMessageResource != null && error.isHandled) {
                        // Only an error that the mapper marks as handled and that has a message
                        // resource becomes a SecurityCodeError. Any other error is passed on
                        // unchanged as a GenericError.
                        errorEvents.value = ErrorEvent.SecurityCodeError(resources.getString(error.errorMessageResource))
                    } else {
                        errorEvents.value = ErrorEvent.GenericError(it)
                    }
                    Timber.d(it)
                }
            )
        disposables.add(disposable)
    }

    /**
     * The two shapes an error takes for the view: a ready-to-show message, or the raw throwable.
     */
    sealed class ErrorEvent {
        data class SecurityCodeError(val message: String) : ErrorEvent()
        data class GenericError(val throwable: Throwable) : ErrorEvent()
    }
}

/*
 * Backs the screen that explains regaining access with a card. It builds the legal text around the
 * user's phone number and starts a PIN reset through the customer service. resetPin shows loading,
 * then on the main thread either stores a returned app id and emits sessionBlockedEvents, or maps
 * the failure into errors. One SessionBlocked instance, created as not blocked, is shared by both
 * paths: the error mapper receives it and the success path emits it.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.info

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessErrorMapper
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.utils.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RegainAccessWithCardInfoViewModel(
    private val resources: Resources,
    private val userService: CustomerService
) : BaseViewModel() {

    /**
     * Starts as false so observers see no loading before resetPin runs. Each callback of resetPin
     * sets it back to false.
     */
    val loading = MutableLiveData<Boolean>().withValue(false)

    val errors = SingleLiveEvent<ErrorState>()

    val sessionBlockedEvents = SingleLiveEvent<SessionBlocked>()

    val legalText = MutableLiveData<String>()

    private val sessionBlockedState = SessionBlocked(false)

    /**
     * legalText has no initial value, so observers get nothing until this is called. The resource
     * string is used as a format pattern, with the display-formatted phone number as its argument.
     */
    fun updateLegalText(alias: String) {
        val legalTextFormat = resources.getString(R.string.regain_access_with_card_info_legal_text)
        val phoneNumber = PhoneNumberHelper.formatForDisplay(alias)
        legalText.value = String.format(legalTextFormat, phoneNumber)
    }

    fun resetPin(alias: String) {
        loading.value = true

        userService.observeResetPin(alias)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onNext = { result ->
                    loading.value = false
                    val appId = result.data?.appId
                    if (!appId.isNullOrEmpty()) {
                        AppPreferences.getInstance().setAppId(appId)
                    }
                    sessionBlockedEvents.setValueOrClear(sessionBlockedState)
                },
                onError = { error ->
                    loading.value = false

                    val errorData = RegainAccessErrorMapper.map(error, sessionBlockedState)
                    if (errorData.isHandled) {
                        if (errorData.errorMessageResource != null)
                            errors.value = ErrorState.HandledError(
                                message = resources.getString(errorData.errorMessageResource)
                            )
                    } else {
                        errors.value = ErrorState.GenericError(throwable = error)
                    }

                    Timber.e(error, "Failed to initialize PIN reset.")
                    Timber.d(error)
                })
            .let(disposables::add)
    }

    sealed class ErrorState(

    ) {
        data class HandledError(
            val message: String
        ) : ErrorState()

        data class GenericError(
            val throwable: Throwable
        ) : ErrorState()
    }
}

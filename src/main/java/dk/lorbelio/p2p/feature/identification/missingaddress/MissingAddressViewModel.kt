/*
 * Holds state shared by the missing-address screens: the address being entered, the forced flag
 * and a one-shot error channel. refreshAccessToken requests a refresh from ClientAuthService with
 * true as its argument and observes the result on the main thread. It posts a ServiceError to
 * errorEvent when the call fails or returns false. The subscription is added to disposables.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import app.service.di.ClientAuthService
import timber.log.Timber

class MissingAddressViewModel(
    isForced: Boolean,
    private val clientAuthService: ClientAuthService
) : BaseViewModel() {

    /**
     * Starts with three empty strings and null until the user enters an address.
     */
    val enterAddressData =
        NonNullLiveData(EnterAddressData("", "", "", null))  // Remembers data entered for the address entry
    /**
     * Fixed at construction from the value the factory passes in.
     */
    val isForcedData = NonNullLiveData(isForced)
    val errorEvent =
        SingleLiveEvent<ServiceError>()  // Pushes refresh error to the activity for handling

    fun refreshAccessToken() {
        disposables.add(clientAuthService.refreshAccessToken(true)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(onError = {
                errorEvent.value = it.toServiceError()
                Timber.d(it)
            }, onSuccess = {
                if (!it) {
                    // A false result counts as a failure even without an exception and is reported
                    // as Unknown.
                    errorEvent.value = ServiceError(ServiceError.ErrorType.Unknown)
                }
            }))
    }

    /**
     * Replaces the whole value, so callers must pass every field, not just the changed one.
     */
    fun updateEnterAddressData(newEnterAddressData: EnterAddressData) {
        this.enterAddressData.value = newEnterAddressData
    }
}

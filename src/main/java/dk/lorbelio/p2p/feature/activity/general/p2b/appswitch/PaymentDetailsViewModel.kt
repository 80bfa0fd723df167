/*
 * Fetches one payment's details as soon as the view model is constructed. It exposes the result, a
 * loading flag and an error event through LiveData. The request uses the region's currency code
 * together with the pay key and pay type. Results are observed on the main thread, so the LiveData
 * values are set directly. The subscription goes into the base class's disposables.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch

import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.RegionConfig as CountryHelper
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class PaymentDetailsViewModel(
    private val payKey: String,
    private val payType: String,
    private val paySubType: String,
    private val moneyService: PosPaymentService,
) : BaseViewModel() {

    val detailsLiveData = MutableLiveData<PaymentWithDetails>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = SingleLiveEvent<Throwable>()

    /**
     * Loading starts from the constructor, so observers attached later see whatever
     * loadingLiveData and detailsLiveData already hold.
     */
    init {
        loadPaymentDetails()
    }

    private fun loadPaymentDetails() {
        loadingLiveData.value = true

        val request = moneyService.getDetails(
            CountryHelper.getInstance().sgCurrencyCode,
            payKey,
            payType
        )

        val subscribe = request
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadingLiveData.value = false }
            .subscribeBy(
                onError = {
                    errorLiveData.value = it
                    Timber.d(it)
                },
                onNext = { response ->
                    detailsLiveData.value = response.data.payment
                }
            )

        disposables.add(subscribe)
    }

    companion object {
        const val LOGO_SIZE = 8
    }
}

/*
 * Requests the details of one payment as soon as it is constructed. It publishes the result, a
 * loading flag and an error message as LiveData for the receipt fragment.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial

import android.content.res.Resources
import androidx.loader.app.LoaderManager
import androidx.lifecycle.MutableLiveData
import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import com.obnefen.tmf.core.service.ServiceResult2

class PosPartialReservationViewModel(private var features: FeatureFlags, val resources: Resources, private val payment: Payment, private val loaderManager: LoaderManager): BaseViewModel() {

    /**
     * Holds null both before the request returns and after a success that carries no payment.
     */
    val paymentDetails = MutableLiveData<PaymentWithDetails?>()
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    init {
        loading.value = false
        loadPaymentDetails()
    }

    private fun loadPaymentDetails() {
        // The fragment's share action is blocked while this stays true.
        loading.value = true
        // The request is keyed by the region's currency code and the payment's key and type.
        PosPaymentService.getInstance().requestPaymentDetails(object : FragmentCallbackAdapter<PaymentDetailsWrapper>() {
            override fun onSuccessResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                // A null result, or one without data, sets paymentDetails to null.
                paymentDetails.value = result?.data?.payment
            }

            override fun onErrorResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                // Every error maps to the same generic message, whatever the result contains.
                errorMessage.value = resources.getString(R.string.error_generic_error)
            }

            override fun onFinally() {
                super.onFinally()
                // Clears loading, which re-enables sharing in the fragment.
                loading.value = false
            }
        }, RegionConfig.getInstance().sgCurrencyCode, payment.key, payment.type)
    }
}

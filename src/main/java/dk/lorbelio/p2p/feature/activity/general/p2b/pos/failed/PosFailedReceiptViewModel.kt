/*
 * Fetches the details of one payment as soon as it is constructed. It publishes the outcome
 * through three LiveData fields: loading while the request runs, details on success, and a generic
 * error message on failure. The request sends RegionConfig's sgCurrencyCode together with the
 * payment's key and type.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.obnefen.tmf.core.service.ServiceResult2
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper
import dk.lorbelio.p2p.service.model.PaymentWithDetails

class PosFailedReceiptViewModel internal constructor(var resources: Resources, private val payment: Payment) : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val details = MutableLiveData<PaymentWithDetails>()
    val error = MutableLiveData<String>()

    init {
        // Set to false so observers see a defined value, but loadPaymentDetails flips it to true
        // straight away.
        loading.value = false

        loadPaymentDetails()
    }

    private fun loadPaymentDetails() {
        loading.value = true
        PosPaymentService.getInstance().requestPaymentDetails(
            object : FragmentCallbackAdapter<PaymentDetailsWrapper>() {
                override fun onErrorResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                    error.value = resources.getString(R.string.error_generic_error)
                }

                override fun onSuccessResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                    // The payment inside the wrapper may be absent, in which case details is set
                    // to null and its observers still fire.
                    details.value = result?.data?.payment
                }

                // Runs after either outcome, so loading returns to false whether the request
                // succeeded or failed, and this re-enables sharing in the fragment.
                override fun onFinally() {
                    super.onFinally()
                    loading.value = false
                }
            },
            RegionConfig.getInstance().sgCurrencyCode,
            payment.key,
            payment.type
        )
    }
}

/*
 * Requests the payment's details from PosPaymentService as soon as the instance is constructed. It
 * exposes the outcome through three LiveData values: paymentDetails, loading, and errorMessage.
 * The request is private and runs only from init, so each instance fetches once.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import com.obnefen.tmf.core.service.ServiceResult2
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import app.features.FeatureFlags

/**
 * ViewModel loading the details of the payment shown by [PosFullReservationReceiptFragment].
 */
class PosFullReservationReceiptViewModel(
    private var features: FeatureFlags,
    val resources: Resources,
    private val payment: Payment,
    private val loaderManager: LoaderManager
) : BaseViewModel() {

    // Members
    val paymentDetails = MutableLiveData<PaymentWithDetails>()
    /**
     * Reads true while the request is outstanding. The fragment blocks sharing while it is true.
     */
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    init {
        // The value is false only momentarily, because loadPaymentDetails sets it back to true
        // straight away.
        loading.value = false
        loadPaymentDetails()
    }

    // Private methods
    private fun loadPaymentDetails() {
        loading.value = true
        // Queries by the region's sgCurrencyCode plus the navigation payment's key and type.
        PosPaymentService.getInstance().requestPaymentDetails(
            object :
                FragmentCallbackAdapter<PaymentDetailsWrapper>() {
                // Loading is cleared here rather than in the result callbacks.
                override fun onFinally() {
                    super.onFinally()
                    loading.value = false
                }

                override fun onErrorResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                    // The result content is not used; every error becomes the same generic string.
                    errorMessage.value = resources.getString(R.string.error_generic_error)
                }

                override fun onSuccessResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                    // A null result or null data posts null to observers.
                    paymentDetails.value = result?.data?.payment
                }
            },
            RegionConfig.getInstance().sgCurrencyCode,
            payment.key,
            payment.type
        )
    }

}

/*
 * Produces the payment details, loading flag and status text that the POS receipt screen observes.
 * If a receipt is passed in, the details are built from it synchronously during construction.
 * Otherwise they are requested from PosPaymentService using the payment's key and type, and
 * loading stays true while the request runs. A failed request sets only statusText, and
 * receiptState is left unset.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.pos.success

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails
import dk.lorbelio.p2p.feature.pos.service.PosReceipt
import dk.lorbelio.p2p.feature.pos.service.State
import dk.lorbelio.p2p.feature.pos.service.Type
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper
import com.obnefen.tmf.core.service.ServiceResult2

class PosSuccessReceiptViewModel(
    private val features: FeatureFlags,
    val resources: Resources,
    private val payment: Payment?,
    receipt: PosReceipt?,
    private val loaderManager: LoaderManager
) : BaseViewModel() {

    /**
     * Set from exactly one of two places: the init block when a receipt is given, or
     * onSuccessResult after a fetch.
     */
    val receiptState = MutableLiveData<PaymentDetails>()
    val loading = MutableLiveData<Boolean>()
    val statusText = MutableLiveData<String>()

    init {
        // Set to false before branching, so loading holds a value even when a receipt is present
        // and no request is made.
        loading.value = false

        if (receipt != null) {
            // The type decides first: a refund always gets the refunded text, whatever its state.
            // A payment maps each of its four states to its own text; for example, type Payment
            // with state Captured gives the completed text.
            val statusTextResId = when (receipt.type) {
                Type.Payment -> {
                    when (receipt.state) {
                        State.Reserved -> R.string.pos_receipt_status_reserved
                        State.Captured -> R.string.pos_receipt_status_completed
                        State.Cancelled -> R.string.pos_receipt_status_cancelled
                        State.Expired -> R.string.pos_receipt_status_expired
                    }
                }
                Type.Refund -> R.string.activitybc_receipt_payment_was_refunded
            }
            val state = statusTextResId.let { resources.getString(it) }
            val details = PaymentDetails(
                receipt,
                state,
                when (receipt.state) {
                    State.Reserved -> PaymentDetails.PaymentState.Reserved
                    State.Captured -> PaymentDetails.PaymentState.Captured
                    State.Cancelled -> PaymentDetails.PaymentState.Cancelled
                    State.Expired -> PaymentDetails.PaymentState.Expired
                }
            )
            receiptState.value = details
        } else {
            loadPaymentDetails()
        }
    }

    /**
     * Loading is raised before the request starts, and onFinally lowers it again. The currency
     * code comes from RegionConfig. The payment's key and type are sent as null when no payment
     * was given.
     */
    private fun loadPaymentDetails() {
        loading.value = true
        PosPaymentService.getInstance().requestPaymentDetails(
            object : FragmentCallbackAdapter<PaymentDetailsWrapper>() {
                override fun onFinally() {
                    super.onFinally()
                    loading.value = false
                }

                override fun onErrorResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                    // An error sets only the generic error text. receiptState keeps whatever value
                    // it had, which is none when this path ran from init.
                    statusText.value = resources.getString(R.string.error_generic_error)
                }

                override fun onSuccessResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                    // The success result must carry data with a payment; the !! throws
                    // NullPointerException if result, data or payment is null.
                    receiptState.value =
                        PaymentDetails(
                            result?.data?.payment!!
                        )
                }
            },
            RegionConfig.getInstance().sgCurrencyCode,
            payment?.key,
            payment?.type
        )
    }
}

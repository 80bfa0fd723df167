/*
 * Holds the current payment in an observable field that the receipt binding and ReceiptControl's
 * logo callback watch.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo

import android.content.res.Resources
import androidx.databinding.ObservableField
import dk.lorbelio.p2p.service.model.PaymentWithDetails

class ReceiptPaymentViewModel(private var resources: Resources) {

    val payments = ObservableField<PaymentWithDetails>()

    fun postPayment(paymentWithDetails: PaymentWithDetails) {
        payments.set(paymentWithDetails)
    }
}

/*
 * Specialises the shared receipt base view model to PaymentWithDetails, with saving enabled unless
 * false is passed for canSave.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol

import android.content.res.Resources
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel
import dk.lorbelio.p2p.service.model.PaymentWithDetails

class ReceiptViewModel(
    override val resources: Resources,
    canSave: Boolean = true
) : BaseReceiptViewModel<PaymentWithDetails>(resources, canSave) {
}

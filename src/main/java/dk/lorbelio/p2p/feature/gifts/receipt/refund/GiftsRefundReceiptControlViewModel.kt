/*
 * Receipt control view model for gift refund receipts, passing resources and the canSave flag into
 * BaseReceiptViewModel typed on GiftTransaction.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.refund

import android.content.res.Resources
import app.gift.GiftTransaction
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel

class GiftsRefundReceiptControlViewModel(
    override val resources: Resources,
    canSave: Boolean
) : BaseReceiptViewModel<GiftTransaction>(resources, canSave)

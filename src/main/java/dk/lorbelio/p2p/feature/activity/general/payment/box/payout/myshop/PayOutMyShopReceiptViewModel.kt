/*
 * Ties the base receipt view model to my-shop payout data and passes resources through.
 */
package dk.lorbelio.p2p.feature.activity.general.payment.box.payout.myshop

import android.content.res.Resources
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopReceiptData

class PayOutMyShopReceiptViewModel(
    resources: Resources
) : BaseReceiptViewModel<PayOutMyShopReceiptData>(resources)

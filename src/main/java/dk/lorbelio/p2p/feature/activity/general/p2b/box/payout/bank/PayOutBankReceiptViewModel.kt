package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank

import android.content.res.Resources
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountReceiptData

/**
 * ViewModel supporting the display of a payout to bank receipt
 */
class PayOutBankReceiptViewModel(
    resources: Resources
) : BaseReceiptViewModel<PayOutBankAccountReceiptData>(resources)

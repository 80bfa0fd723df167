package dk.lorbelio.p2p.feature.invoice.ui

import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.utils.formatAmountWithCurrency
import java.math.BigDecimal

/**
 * Asks whether to reject the invoice. The fragment's onActivityResult gets request code 10133,
 * with RESULT_OK when the user rejects.
 */
fun showRejectDialog(fragment: Fragment, totalAmount: BigDecimal, invoiceIssuerName: String) {
    fragment.showPrompt(
        10133,
        fragment.getString(R.string.invoice_reject_title),
        fragment.getString(R.string.invoice_reject_body, totalAmount.formatAmountWithCurrency(), invoiceIssuerName),
        fragment.getString(R.string.invoice_reject_confirm),
        fragment.getString(R.string.invoice_reject_cancel)
    )
}

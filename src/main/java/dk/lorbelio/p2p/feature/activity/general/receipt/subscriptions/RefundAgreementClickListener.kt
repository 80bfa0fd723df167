/*
 * Opens the agreement details screen for the captured receipt's agreement, navigating through the
 * RefundReceiptView's parent fragment.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions

import android.view.View
import androidx.navigation.fragment.findNavController
import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt.Success

internal class RefundAgreementClickListener(
    private val refundReceiptView: RefundReceiptView,
    private val success: Success
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Navigation uses the Success captured at construction, not any later receipt data.
        refundReceiptView.parent.findNavController().navigate(NavigationActions.toAgreementDetails(success.agreementId))
    }

}

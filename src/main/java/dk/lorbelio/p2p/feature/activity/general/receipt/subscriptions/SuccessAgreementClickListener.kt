/*
 * Opens the agreement details screen for the captured receipt's agreement, navigating through the
 * SuccessReceiptView's parent fragment.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions

import android.view.View
import androidx.navigation.fragment.findNavController
import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt.Success

internal class SuccessAgreementClickListener(
    private val successReceiptView: SuccessReceiptView,
    private val success: Success
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Uses the Success given at construction, so later receipt data does not change the
        // target.
        successReceiptView.parent.findNavController().navigate(NavigationActions.toAgreementDetails(success.agreementId))
    }

}

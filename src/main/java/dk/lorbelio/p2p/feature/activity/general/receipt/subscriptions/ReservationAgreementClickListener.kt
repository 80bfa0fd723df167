/*
 * Opens the agreement details screen for the captured receipt's agreement, navigating through the
 * ReservationReceiptView's parent fragment.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions

import android.view.View
import androidx.navigation.fragment.findNavController
import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt.Success

internal class ReservationAgreementClickListener(
    private val reservationReceiptView: ReservationReceiptView,
    private val success: Success
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The agreement id is fixed to the Success passed at construction.
        reservationReceiptView.parent.findNavController().navigate(NavigationActions.toAgreementDetails(success.agreementId))
    }

}

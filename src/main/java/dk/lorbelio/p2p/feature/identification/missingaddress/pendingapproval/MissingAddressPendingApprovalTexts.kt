/*
 * Builds the header, body and primary button strings for the pending-approval success screen from
 * string resources through the given fragment. The fragment must be attached to a context when
 * this is called, because getString needs one.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts

abstract class MissingAddressPendingApprovalTexts {
    companion object {
        @JvmStatic
        fun createTexts(fragment: MissingAddressPendingApprovalSuccessFragment) = BaseSuccessTexts(
            headerText = fragment.getString(R.string.missing_address_pending_approval_header),
            bodyText = fragment.getString(R.string.missing_address_pending_approval_body),
            primaryButtonText = fragment.getString(R.string.missing_address_pending_approval_primary_button)
        )
    }
}

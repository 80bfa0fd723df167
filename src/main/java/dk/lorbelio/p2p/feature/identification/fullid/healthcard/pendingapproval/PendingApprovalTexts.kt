/*
 * Builds the header, body and primary button texts for the health card pending-approval success
 * screen from the domestic proof-of-address pending-approval strings.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.pendingapproval

import android.content.res.Resources
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts

abstract class PendingApprovalTexts {

    companion object {
        /**
         * Lets Java callers use PendingApprovalTexts.createTexts directly.
         */
        @JvmStatic
        fun createTexts(resources: Resources): BaseSuccessTexts {
            // Inside with, getString is called on resources, and a missing id throws
            // Resources.NotFoundException.
            return with(resources) {
                BaseSuccessTexts(
                    headerText = getString(R.string.full_id_proof_of_address_domestic_pending_approval_header),
                    bodyText = getString(R.string.full_id_proof_of_address_domestic_pending_approval_body),
                    primaryButtonText = getString(R.string.full_id_proof_of_address_domestic_pending_approval_primary_button)
                )
            }
        }
    }
}

/*
 * Builds the header, body and primary button texts for the limits pending-approval success screen
 * from string resources.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.limits.pendingapproval

import android.content.res.Resources
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts

abstract class LimitsPendingApprovalTexts {

    companion object {
        /**
         * As a static method, this lets Java callers use LimitsPendingApprovalTexts.createTexts
         * without going through the Companion reference.
         */
        @JvmStatic
        fun createTexts(resources: Resources): BaseSuccessTexts {
            // Inside with, each getString call runs on resources.
            return with(receiver = resources) {
                BaseSuccessTexts(
                    headerText = getString(R.string.full_id_limits_pending_approval_header),
                    bodyText = getString(R.string.full_id_limits_pending_approval_body),
                    primaryButtonText = getString(R.string.full_id_limits_pending_approval_primary_button)
                )
            }
        }
    }
}

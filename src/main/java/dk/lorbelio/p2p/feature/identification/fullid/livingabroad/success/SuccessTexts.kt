/*
 * Builds the BaseSuccessTexts for the living-abroad success screen, taking the header, body and
 * primary button label from the pending-approval string resources.
 */
package dk.lorbelio.p2p.feature.identification.fullid.livingabroad.success

import android.content.res.Resources
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts

abstract class SuccessTexts {
    companion object {
        @JvmStatic
        fun createTexts(resources: Resources): BaseSuccessTexts {
            return BaseSuccessTexts(
                    headerText = resources.getString(R.string.full_id_proof_of_address_abroad_pending_approval_header),
                    bodyText = resources.getString(R.string.full_id_proof_of_address_abroad_pending_approval_body),
                    primaryButtonText = resources.getString(R.string.full_id_proof_of_address_abroad_pending_approval_primary_button)
            )
        }
    }
}

/*
 * Builds navigation actions from the subscriptions overview screen. The companion factories wrap
 * their argument in a private NavDirections that pairs an action id with an argument Bundle. The
 * bundle keys are what the destination has to read.
 */
package dk.lorbelio.p2p.feature.subscriptions.overview

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

internal class SubscriptionsOverviewFragmentDirections {

    internal companion object {
        /**
         * agreementId may be null. It is then stored as a null string under the key.
         */
        fun toAgreementDetails(agreementId: String?): NavDirections {
            return ToAgreementDetails(agreementId)
        }

        fun toInfo(infoType: Int): NavDirections {
            return ToInfo(infoType)
        }
    }

    /**
     * As a data class, two directions with the same infoType compare equal.
     */
    private data class ToInfo(private val infoType: Int) : NavDirections {
        override fun getActionId(): Int {
            return R.id.toInfo
        }

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Key "info_type" differs in style from "agreementId", so each key must match its
            // destination argument exactly.
            result.putInt("info_type", this.infoType)
            return result
        }
    }

    private data class ToAgreementDetails(private val agreementId: String?) : NavDirections {
        override fun getActionId(): Int {
            return R.id.toAgreementDetails
        }

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("agreementId", this.agreementId)
            return result
        }
    }
}

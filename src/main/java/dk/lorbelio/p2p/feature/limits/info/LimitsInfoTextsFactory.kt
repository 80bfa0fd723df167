/*
 * Reads both LimitsInfoTexts strings from the given Resources; @JvmStatic lets Java callers use
 * create as a static method on the class.
 */
package dk.lorbelio.p2p.feature.limits.info

import android.content.res.Resources
import dk.lorbelio.mobilepay.R

abstract class LimitsInfoTextsFactory {

    companion object {

        @JvmStatic
        fun create(resources: Resources): LimitsInfoTexts {
            return LimitsInfoTexts(
                pendingReviewInfoText = resources.getString(R.string.limits_pending_review),
                raiseLimitsInfoText = resources.getString(R.string.limits_info_increase)
            )
        }
    }
}

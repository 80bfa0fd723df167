/*
 * Builds the help texts for the limits intro screen from string resources.
 */
package dk.lorbelio.p2p.feature.identification.fullidflow.intro

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.identification.fullid.base.help.HelpTexts

abstract class FullIdLimitsIntroTexts {
    companion object {
        /**
         * Lets Java callers use create as a static method on the class.
         */
        @JvmStatic
        fun create(fragment: FullIdLimitsIntroFragment) =
            with(fragment) {
                HelpTexts(
                    header = getString(R.string.full_id_limits_intro_header),
                    body1 = getString(R.string.full_id_limits_intro_body_1),
                    body2 = getString(R.string.full_id_limits_intro_body_2),
                    bodyPoints = getString(R.string.full_id_limits_intro_body_points),
                    primaryButton = getString(R.string.full_id_limits_intro_primary_button),
                    secondaryButton = ""
                )
            }
    }
}

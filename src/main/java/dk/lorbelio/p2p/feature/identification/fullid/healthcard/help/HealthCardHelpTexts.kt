/*
 * Builds the HelpTexts for the health card help screen by reading six string resources through the
 * fragment. Fragment.getString needs the fragment to be attached to a context, or it throws
 * IllegalStateException.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.help

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.identification.fullid.base.help.HelpTexts

/**
 * Abstract with only a companion, so it is never instantiated and serves as a holder for the
 * factory.
 */
abstract class HealthCardHelpTexts {

    companion object {
        /**
         * JvmStatic lets Java call HealthCardHelpTexts.create without going through Companion.
         */
        @JvmStatic
        fun create(fragment: HealthCardHelpFragment): HelpTexts {
            val header = fragment.getString(R.string.full_id_health_card_help_header)
            val body1 = fragment.getString(R.string.full_id_health_card_help_body_1)
            val body2 = fragment.getString(R.string.full_id_health_card_help_body_2)
            val bodyPoints = fragment.getString(R.string.full_id_health_card_help_body_points)
            val primaryButton = fragment.getString(R.string.full_id_health_card_help_primary_button)
            val secondaryButton = fragment.getString(R.string.full_id_health_card_help_secondary_button)

            return HelpTexts(
                header = header,
                body1 = body1,
                body2 = body2,
                bodyPoints = bodyPoints,
                primaryButton = primaryButton,
                secondaryButton = secondaryButton
            )
        }
    }
}

/*
 * Builds the success screen texts for the health card flow from three string resources.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.success

import android.content.res.Resources
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts

/**
 * Static factory for creating success screen text models
 */
abstract class HealthCardSuccessTexts {
    companion object {
        /**
         * Lets Java callers write HealthCardSuccessTexts.create(resources) without going through
         * Companion.
         */
        @JvmStatic
        fun create(resources: Resources) = BaseSuccessTexts(
            headerText = resources.getString(R.string.full_id_success_header),
            bodyText = resources.getString(R.string.full_id_success_body),
            primaryButtonText = resources.getString(R.string.full_id_success_primary_button)
        )
    }
}

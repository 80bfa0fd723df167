/*
 * Declares a Dagger module on the companion object whose static providers build the passport
 * scanner and the help texts for PassportHelpFragment. Both providers take the fragment itself as
 * input. The scanner gets it as its callback, so scan results are delivered back into the
 * fragment. The texts are read from the fragment's string resources, and because
 * Fragment.getString needs an attached context, createHelpContent can only run once the fragment
 * is attached.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.help

import app.model.ByteSlice
import dagger.Module
import dagger.Provides
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.identification.fullid.base.help.HelpTexts
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanPresenter
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.RegionConfig
import imaging.ImageConverter
import app.mvi.TrackingManager

/**
 * Provides the dependencies of [PassportHelpFragment].
 */
abstract class PassportHelpFactory {

    @Module
    companion object {

        /**
         * Returns the [PassportScanner] used by the fragment.
         */
        @Provides
        @JvmStatic
        fun createPassportScanHelper(
            countryHelper: RegionConfig,
            permissionHelper: PermissionHelper,
            scanAndPayResultHelper: ByteSlice,
            imageConverter: ImageConverter,
            tracker: TrackingManager,
            fragment: PassportHelpFragment
        ): PassportScanner = PassportScanPresenter(
            countryHelper = countryHelper,
            permissionsHelper = permissionHelper,
            scanAndPayResultHelper = scanAndPayResultHelper,
            imageConverter = imageConverter,
            tracker = tracker,
            callback = fragment
        )

        /**
         * Returns the [HelpTexts] shown on the passport help screen.
         */
        @Provides
        @JvmStatic
        fun createHelpContent(fragment: PassportHelpFragment) = HelpTexts(
            header = fragment.getString(R.string.full_id_passport_help_header),
            body1 = fragment.getString(R.string.full_id_passport_help_body_1),
            body2 = fragment.getString(R.string.full_id_passport_help_body_2),
            bodyPoints = fragment.getString(R.string.full_id_passport_help_body_points),
            primaryButton = fragment.getString(R.string.full_id_passport_help_primary_button),
            secondaryButton = fragment.getString(R.string.full_id_passport_help_secondary_button)
        )
    }
}

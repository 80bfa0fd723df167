/*
 * Builds the PassportScanner for the passport info screen by wiring the region config, permission
 * helper, byte slice, image converter, tracker and owning PassportInfoFragment into a
 * PassportScanPresenter; JvmStatic lets Java call create without the companion.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.info

import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanPresenter
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner
import dk.lorbelio.p2p.helper.RegionConfig as CountryHelper
import dk.lorbelio.p2p.helper.PermissionHelper
import imaging.ImageConverter
import app.model.ByteSlice
import app.mvi.TrackingManager

abstract class PassportInfoFactory {
    companion object {
        @JvmStatic
        fun create(
            countryHelper: CountryHelper,
            permissionHelper: PermissionHelper,
            scanAndPayResultHelper: ByteSlice,
            imageConverter: ImageConverter,
            tracker: TrackingManager,
            fragment: PassportInfoFragment
        ): PassportScanner {
            // Callers get only the PassportScanner type, never the concrete presenter.
            return PassportScanPresenter(
                countryHelper, permissionHelper, scanAndPayResultHelper,
                imageConverter, tracker, fragment
            )
        }
    }
}

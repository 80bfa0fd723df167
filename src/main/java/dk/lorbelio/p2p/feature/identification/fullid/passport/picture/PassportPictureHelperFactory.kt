/*
 * Builds the passport picture scanner through one static factory method. It wires the given region
 * config, permission helper, byte slice, image converter, tracker and picture fragment into a
 * PassportScanPresenter and returns it typed as PassportScanner.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.picture

import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanPresenter
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner
import dk.lorbelio.p2p.helper.RegionConfig as AmountFormatterProvider
import dk.lorbelio.p2p.helper.PermissionHelper
import imaging.ImageConverter
import app.model.ByteSlice
import app.mvi.TrackingManager

abstract class PassportPictureHelperFactory {
  companion object {
    @JvmStatic
    fun createHelper(
      countryHelper: AmountFormatterProvider,
      permissionHelper: PermissionHelper,
      scanAndPayResultHelper: ByteSlice,
      imageConverter: ImageConverter,
      tracker: TrackingManager,
      fragment: PassportPictureFragment
    ): PassportScanner {
      // Arguments are passed positionally, so this order must match the presenter's constructor.
      return PassportScanPresenter(
        countryHelper,
        permissionHelper,
        scanAndPayResultHelper,
        imageConverter,
        tracker,
        fragment
      )
    }
  }
}

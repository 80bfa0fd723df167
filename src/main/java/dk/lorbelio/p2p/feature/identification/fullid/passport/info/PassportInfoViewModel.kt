/*
 * Passport info screen state: on top of the shared passport-scan base, it exposes two one-shot
 * events, dismiss and navigate, each paired with a clear method the screen calls once it has
 * handled that event.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.info

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.identification.fullid.passport.base.BasePassportScanViewModel
import dk.lorbelio.p2p.feature.identification.fullid.service.FullIdService
import app.mvi.TrackingManager

class PassportInfoViewModel(
  tracker: TrackingManager,
  fullIdService: FullIdService
) : BasePassportScanViewModel(tracker, fullIdService) {

  val dismissEvents = SingleLiveEvent<Unit?>()
  val navigateEvents = SingleLiveEvent<Unit?>()

  fun clearNavigateEvents() {
    navigateEvents.clear()
  }

  fun clearDismissEvents() {
    dismissEvents.clear()
  }

}

/*
 * View model for the pending-approval success screen. The fragment observes events to finish the
 * activity, and a primary button click calls clear on that same stream.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessViewModel

class MissingAddressPendingApprovalViewModel(texts: BaseSuccessTexts)
    : BaseSuccessViewModel(texts) {

    val events = SingleLiveEvent<Unit?>()

    override fun onPrimaryButtonClicked() {
        this.events.clear()
    }
}

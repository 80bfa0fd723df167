/*
 * Extends the base success view model with an events stream that the pending-approval fragment
 * observes to set its result and close the activity.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.pendingapproval

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessViewModel

class PendingApprovalViewModel(texts: BaseSuccessTexts) : BaseSuccessViewModel(
    texts = texts
) {
    /**
     * Unit? carries no data, so the observer acts on delivery alone.
     */
    val events = SingleLiveEvent<Unit?>()

    override fun onPrimaryButtonClicked() {
        events.clear()
    }
}

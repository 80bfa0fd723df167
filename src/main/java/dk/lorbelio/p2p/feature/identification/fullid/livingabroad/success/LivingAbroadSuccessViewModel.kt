/*
 * Routes the success screen's primary button to dismissEvent, the event
 * LivingAbroadSuccessFragment observes to set a result and finish the host activity.
 */
package dk.lorbelio.p2p.feature.identification.fullid.livingabroad.success

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessViewModel

class LivingAbroadSuccessViewModel(texts: BaseSuccessTexts) : BaseSuccessViewModel(texts) {
    val dismissEvent = SingleLiveEvent<Unit?>()

    override fun onPrimaryButtonClicked() {
        dismissEvent.clear()
    }
}

/*
 * Success screen view model that signals a primary button click through successEvent, which
 * HealthCardSuccessFragment observes to pass a flow result to FullIdViewModel.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.success

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessViewModel

class HealthCardSuccessViewModel(
    texts: BaseSuccessTexts
) : BaseSuccessViewModel(texts) {

    val successEvent = SingleLiveEvent<Unit?>()

    override fun onPrimaryButtonClicked() {
        successEvent.clear()
    }
}

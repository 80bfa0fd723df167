package dk.lorbelio.p2p.feature.card.addnew.activate

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessViewModel

/**
 * The view model for the [OnlineCardActivationSuccessFragment] success screen when a card is
 * activated for online shopping.
 */
class OnlineCardActivationSuccessViewModel(texts: BaseSuccessTexts) : BaseSuccessViewModel(
    texts
) {

    /**
     * Carries no data. Each primary button click emits once, and the fragment closes the screen in
     * response.
     */
    val activationEvent = SingleLiveEvent<Unit?>()

    override fun onPrimaryButtonClicked() {
        activationEvent.setValueOrClear()
    }
}

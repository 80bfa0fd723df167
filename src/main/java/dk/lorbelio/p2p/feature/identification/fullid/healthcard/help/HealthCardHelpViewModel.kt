/*
 * Maps the two help buttons onto two SingleLiveEvent fields that HealthCardHelpFragment observes
 * for navigation.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.help

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.identification.fullid.base.help.FullIdHelpViewModel
import dk.lorbelio.p2p.feature.identification.fullid.base.help.HelpTexts

class HealthCardHelpViewModel(texts: HelpTexts) : FullIdHelpViewModel(texts) {
    val addressApprovalEvent = SingleLiveEvent<Unit?>()
    val pictureEvent = SingleLiveEvent<Unit?>()

    /**
     * Primary button, tied to addressApprovalEvent.
     */
    override fun onPrimaryAction() {
        addressApprovalEvent.clear()
    }

    override fun onSecondaryAction() {
        pictureEvent.clear()
    }
}

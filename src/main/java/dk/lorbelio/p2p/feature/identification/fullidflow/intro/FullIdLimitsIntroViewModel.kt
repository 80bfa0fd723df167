/*
 * View model of the limits intro screen: it reuses the help view model with the given texts and
 * exposes a continue event that the fragment reacts to.
 */
package dk.lorbelio.p2p.feature.identification.fullidflow.intro

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.identification.fullid.base.help.FullIdHelpViewModel
import dk.lorbelio.p2p.feature.identification.fullid.base.help.HelpTexts

class FullIdLimitsIntroViewModel(texts: HelpTexts) : FullIdHelpViewModel(texts, isEnabled = false) {
    val continueEvent = SingleLiveEvent<Unit?>()

    override fun onPrimaryAction() {
        continueEvent.clear()
    }

    override fun onSecondaryAction() {}
}

/*
 * Passport variant of the full-ID help view model: the primary and secondary actions each call
 * clear on their own SingleLiveEvent, and both events are public fields for the screen.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.help

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.identification.fullid.base.help.FullIdHelpViewModel
import dk.lorbelio.p2p.feature.identification.fullid.base.help.HelpTexts

class PassportHelpViewModel(texts: HelpTexts) : FullIdHelpViewModel(texts) {

    val primaryClickEvent = SingleLiveEvent<Unit?>()
    val secondaryClickEvent = SingleLiveEvent<Unit?>()

    override fun onPrimaryAction() = primaryClickEvent.clear()

    override fun onSecondaryAction() = secondaryClickEvent.clear()
}

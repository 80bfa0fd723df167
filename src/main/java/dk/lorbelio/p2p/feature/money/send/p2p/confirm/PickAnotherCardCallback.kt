/*
 * Adapts the card-error callback so that both the default case and the limit-reached case show the
 * pick-another-card dialog.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import dk.lorbelio.p2p.ui.RaiseLimitPresenter

class PickAnotherCardCallback(private val showPickAnotherCardDialog: () -> Unit) : RaiseLimitPresenter.CardErrorCallback {

    override fun onDefault() {
        showPickAnotherCardDialog()
    }

    override fun onLimitReached() {
        showPickAnotherCardDialog()
    }
}

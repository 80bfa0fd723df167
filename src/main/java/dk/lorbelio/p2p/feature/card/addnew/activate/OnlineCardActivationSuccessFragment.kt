/*
 * Shows the online-activation success screen and, when back is pressed or the view model's
 * activation event fires, stores a true back-stack result under the finished key before normal
 * back handling.
 */
package dk.lorbelio.p2p.feature.card.addnew.activate

import androidx.lifecycle.Observer
import dk.lorbelio.p2p.databinding.SuccessScreenBinding
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessFragment
import dk.lorbelio.p2p.feature.util.extensions.setBackStackResult

/**
 * Success screen to be shown when a card is activated for online shopping.
 */
class OnlineCardActivationSuccessFragment :
    BaseSuccessFragment<SuccessScreenBinding, OnlineCardActivationSuccessViewModel>() {

    override fun onBackPressed(): Boolean {
        setBackStackResult("KEY_CARD_ACTIVATION_FINISHED", true)
        return super.onBackPressed()
    }

    override fun initViewModel(viewModel: OnlineCardActivationSuccessViewModel) {
        super.initViewModel(viewModel)
        // The primary button fires this event, so it takes the same path as back and also reports
        // the result.
        viewModel.activationEvent.observe(viewLifecycleOwner, Observer {
            onBackPressed()
        })
    }

    companion object {

    }
}

/*
 * Help screen reached from the menu that wires three cards plus the shared info box and version
 * text. The questionnaire card opens the help URL, transactions navigates to the wallet, and alias
 * opens the alias change screen. Every card records a tracking event before acting.
 */
package dk.lorbelio.p2p.feature.help.menu

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.action.PickerEvent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.HelpMenuBinding
import dk.lorbelio.p2p.feature.help.BaseHelpFragment
import dk.lorbelio.p2p.ui.settings.navigateToWallet
import dk.lorbelio.p2p.ui.settings.startChangeAliasActivity
import kotlinx.android.synthetic.main.fragment_help_from_menu.*

class HelpFromMenuFragment : BaseHelpFragment<HelpMenuBinding, MenuHelpViewModel>() {

    override val layoutId = R.layout.fragment_help_from_menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        helpQuestionaryCard.setOnClickListener {
            tracker.track(PickerEvent.Skip)
            openHelpQuestion()
        }

        helpfrommenuMyTransactionsCard.setOnClickListener {
            tracker.track(PickerEvent.Pause)
            // Navigation uses this fragment's NavController, so the wallet destination must be
            // reachable from the current graph.
            findNavController().navigateToWallet()
        }
        
        helpfrommenuMyAliasCard.setOnClickListener {
            tracker.track(PickerEvent.Resume)
            // The ?.apply skips the call silently if the fragment is already detached from its
            // activity.
            activity?.apply {
                startChangeAliasActivity()
            }
        }

        setupInfoBox(tvInfoBoxText)
        setupVersionText(tvVersion)
    }
}

/*
 * Help screen reached from login that wires its two cards and the shared info box and version
 * text. The questionnaire card opens the help URL, and the regain-access card starts
 * RegainAccessActivity. Each tap is tracked first.
 */
package dk.lorbelio.p2p.feature.help.login

import android.os.Bundle
import android.view.View
import app.action.PickerEvent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.LoginHelpBinding
import dk.lorbelio.p2p.feature.help.BaseHelpFragment
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity
import kotlinx.android.synthetic.main.fragment_help_from_login.*

class HelpFromLoginFragment : BaseHelpFragment<LoginHelpBinding, LoginHelpViewModel>() {

    override val layoutId = R.layout.fragment_help_from_login

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tap is tracked before the help URL opens, so it is recorded even when no app can
        // open the link.
        helpQuestionaryCard.setOnClickListener {
            tracker.track(PickerEvent.Skip)
            openHelpQuestion()
        }

        helpfromloginRegainaccessCard.setOnClickListener {
            tracker.track(PickerEvent.Stop)
            startRegainAccessActivity()
        }

        // Both shared helpers run after super.onViewCreated, once the synthetic view references
        // exist.
        setupInfoBox(tvInfoBoxText)
        setupVersionText(tvVersion)

    }

    private fun startRegainAccessActivity() {
        // Started from the host activity, so its onActivityResult, not this fragment's, gets the
        // result for request code 341.
        requireActivity().startActivityForResult(RegainAccessActivity.createIntent(requireActivity()), 341)
    }

}

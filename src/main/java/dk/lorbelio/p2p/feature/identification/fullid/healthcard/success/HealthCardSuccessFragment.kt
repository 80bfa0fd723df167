/*
 * Shows the final success screen of the health card identification flow. It hides the host
 * activity's toolbar and tracks a completed identification when the view is created. When the
 * screen's view model fires successEvent, the fragment reports FullIdFlowResult.Cancelled to the
 * FullIdViewModel it shares with the hosting activity.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.action.PassportIdentityEvent
import dk.lorbelio.p2p.databinding.SuccessScreenBinding
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessFragment
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity
import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowResult
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel

class HealthCardSuccessFragment : BaseSuccessFragment<SuccessScreenBinding, HealthCardSuccessViewModel>() {

    /**
     * Scoped to the activity, so this instance is shared with the activity and its other fragments
     * rather than owned by this fragment.
     */
    private val fullIdViewModel: FullIdViewModel by activityViewModels()

    override fun initViewModel(viewModel: HealthCardSuccessViewModel) {
        super.initViewModel(viewModel)
        viewModel.successEvent.observe(viewLifecycleOwner, Observer {
            fullIdViewModel.handleFlowResult(FullIdFlowResult.Cancelled)
        })
    }

    override fun clearViewCache() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (context as? FullIdActivity)?.hideToolbar() // Hide the toolbar on this screen
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.track(PassportIdentityEvent.CompleteIdentification(false))
    }
}

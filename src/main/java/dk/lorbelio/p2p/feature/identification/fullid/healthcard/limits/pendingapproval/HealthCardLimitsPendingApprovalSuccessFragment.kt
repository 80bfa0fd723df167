/*
 * Shows a success screen for a pending picture review and returns RESULT_OK to the caller of the
 * host activity. Creating the view hides the host toolbar and logs a completed identification. Any
 * value that the view model's events deliver sets the result and finishes the activity.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.limits.pendingapproval

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.action.PassportIdentityEvent
import dk.lorbelio.p2p.databinding.SuccessScreenBinding
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessFragment
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity

class HealthCardLimitsPendingApprovalSuccessFragment : BaseSuccessFragment<SuccessScreenBinding, LimitsPendingApprovalViewModel>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With the safe cast, any other host activity keeps its toolbar.
        val hostActivity = context as? FullIdActivity
        hostActivity?.hideToolbar()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun clearViewCache() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.track(PassportIdentityEvent.CompleteIdentification(isPictureReviewPending = true))
    }

    override fun initViewModel(viewModel: LimitsPendingApprovalViewModel) {
        super.initViewModel(viewModel)
        // The observer is tied to the view's lifecycle. If the fragment is already detached,
        // activity is null and nothing happens.
        viewModel.events.observe(viewLifecycleOwner, Observer {
            activity?.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }
}

/*
 * Shows the success screen at the end of the living-abroad identification flow, hiding the host
 * FullIdActivity toolbar before the base fragment builds the view. Once the view exists, it
 * records a completed-identification tracking event. When the view model's dismissEvent fires, it
 * sets result code 14720 on the host activity and finishes it.
 */
package dk.lorbelio.p2p.feature.identification.fullid.livingabroad.success

import androidx.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action.PassportIdentityEvent
import dk.lorbelio.p2p.databinding.SuccessScreenBinding
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessFragment
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity

class LivingAbroadSuccessFragment : BaseSuccessFragment<SuccessScreenBinding, LivingAbroadSuccessViewModel>() {

    override fun initViewModel(viewModel: LivingAbroadSuccessViewModel) {
        super.initViewModel(viewModel)

        // Observed with viewLifecycleOwner so the observer goes away with the view. Activity is
        // null-checked because the fragment may no longer be attached.
        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
            activity?.apply {
                setResult(14720)
                finish()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (context as? FullIdActivity)?.hideToolbar()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view records the event again.
        tracker.track(PassportIdentityEvent.CompleteIdentification(true))
    }

    fun setUp() {}
}

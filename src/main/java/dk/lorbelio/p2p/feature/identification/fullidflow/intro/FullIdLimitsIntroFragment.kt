/*
 * Shows the limits intro help screen and, when its view model's continue event fires, starts the
 * authorization request on the flow view model that the activity shares.
 */
package dk.lorbelio.p2p.feature.identification.fullidflow.intro

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import dk.lorbelio.p2p.databinding.FullIdHelpBinding
import dk.lorbelio.p2p.feature.identification.fullid.base.help.BaseFullIdHelpFragment
import dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowViewModel

class FullIdLimitsIntroFragment :
    BaseFullIdHelpFragment<FullIdHelpBinding, FullIdLimitsIntroViewModel>() {
    companion object {
        /**
         * Computed once so callers can identify this fragment by its fully qualified class name.
         */
        private val className: String = FullIdLimitsIntroFragment::class.java.name

        fun getClassName(): String {
            return className
        }
    }

    /**
     * Activity-scoped, so this is the flow view model shared with the other screens.
     */
    private val flowViewModel by activityViewModels<FullIdFlowViewModel>()

    override fun initViewModel(viewModel: FullIdLimitsIntroViewModel) {
        super.initViewModel(viewModel)

        // Observed with viewLifecycleOwner so the observer is removed when the view is destroyed.
        viewModel.continueEvent.observe(viewLifecycleOwner, Observer {
            flowViewModel.fetchData()
        })
    }

    fun initialize() {}
}

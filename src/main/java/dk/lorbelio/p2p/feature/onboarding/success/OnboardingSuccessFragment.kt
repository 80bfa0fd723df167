/*
 * Final onboarding screen that hides the toolbar and reacts to the view model's login outcome by
 * handing control to the hosting activity. On Failed the activity shows its login timed-out
 * prompt. On success the activity receives the loaded name data. Every activity call casts to
 * OnboardingActivity, so hosting this fragment in any other activity throws ClassCastException.
 */
package dk.lorbelio.p2p.feature.onboarding.success

import android.os.Bundle
import android.view.View

import dk.lorbelio.mobilepay.R

import app.action.RegistrationFlowState

import dk.lorbelio.p2p.databinding.OnboardingSuccessBinding
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivity
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment

class OnboardingSuccessFragment : OnboardingBaseFragment<OnboardingSuccessBinding, OnboardingSuccessViewModel>() {

    override val layoutId = R.layout.fragment_onboarding_success

    override fun onBackPressed() = true

    override fun getHelpUrl() = ""

    override fun isLastStep() = true

    override fun initViewModel(viewModel: OnboardingSuccessViewModel) {
        super.initViewModel(viewModel)
        // The observer is bound to the view lifecycle, so state changes arriving while the view is
        // destroyed are not delivered to a dead view.
        viewModel.state.observe(viewLifecycleOwner, NonNullObserver { state ->
            when (state) {
                OnboardingSuccessViewModel.ViewState.Failed -> {
                    (activity as OnboardingActivity).showLoginTimedOutPrompt()
                }
                is OnboardingSuccessViewModel.ViewState.OnboardingSucceeded -> {
                    (activity as OnboardingActivity).onUserDataLoaded(state.getNameWrapper)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call runs first so the base fragment's view setup exists before the toolbar is
        // hidden and the screen is tracked.
        super.onViewCreated(view, savedInstanceState)
        (activity as OnboardingActivity).hideToolbar()
        tracker.track(RegistrationFlowState.CardScanRetry)
    }
}

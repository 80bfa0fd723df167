/*
 * Final onboarding screen: it hides the activity toolbar once its view exists. When its view model
 * emits a proceed event, it asks the hosting OnboardingActivity to finish after registration. Both
 * steps cast the activity, so the fragment only works when hosted by OnboardingActivity.
 */
package dk.lorbelio.p2p.feature.onboarding.end

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.OnboardingEndBinding
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivity
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment

class OnboardingEndFragment : OnboardingBaseFragment<OnboardingEndBinding, OnboardingEndViewModel>() {

    @LayoutRes
    override val layoutId: Int = R.layout.fragment_onboarding_end

    override fun isLastStep(): Boolean = false

    override fun getHelpUrl(): String = ""

    override fun initViewModel(viewModel: OnboardingEndViewModel) {
        super.initViewModel(viewModel)
        // Observing with viewLifecycleOwner ties the subscription to the view's lifetime, so
        // events stop reaching a destroyed view.
        viewModel.navigationEvents.observe(viewLifecycleOwner, NonNullObserver { observable ->
            when (observable) {
                OnboardingEndViewModel.OnboardingEndEvent.Proceed -> (activity as OnboardingActivity).finishAfterRegistration()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as OnboardingActivity).hideToolbar()
    }
}

package dk.lorbelio.p2p.feature.onboarding.registercardinfo

import android.os.Bundle
import android.view.View
import android.widget.Button

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RegisterCardInfoBinding
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment
import dk.lorbelio.p2p.feature.util.extensions.navigate

class OnboardingRegisterCardInfoFragment :
    OnboardingBaseFragment<RegisterCardInfoBinding, RegisterCardInfoViewModel>() {

    override val layoutId: Int = R.layout.fragment_onboarding_register_card_info

    init {
        setShowHelpMenu(true)
    }

    /**
     * Read on each call rather than stored, because getString needs the fragment attached to a
     * context, and it is not attached at construction.
     */
    override fun getHelpUrl(): String = getString(R.string.registration_card_help_url)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.view?.findViewById<View>(ViewIds.nextButton) as Button).setOnClickListener {
            navigate(RegisterCardInfoNavigation.getToAddCardDirections())
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun isLastStep(): Boolean = true
}

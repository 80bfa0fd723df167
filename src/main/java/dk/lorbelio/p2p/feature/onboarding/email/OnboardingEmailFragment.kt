/*
 * Shows the onboarding email entry screen and turns view-model events into navigation and error
 * notifications. After the view model is initialised, the fragment observes its one-shot
 * navigation and error streams. The keyboard's done, go or unspecified action calls onContinue,
 * and a NavigateToTerms event sends the user on with the region's country and language codes. The
 * email field is focused with the keyboard shown on each start, and the loading flag is reset on
 * stop.
 */
package dk.lorbelio.p2p.feature.onboarding.email

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.EmailEntryBinding
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment
import dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsDataModel
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import kotlinx.android.synthetic.main.fragment_onboarding_email.*

class OnboardingEmailFragment :
    OnboardingBaseFragment<EmailEntryBinding, OnboardingEmailViewModel>() {

    override val layoutId = R.layout.fragment_onboarding_email

    // Supplies the country and language codes for the terms step. Because the property is
    // lateinit, it must be assigned before navigateToTerms runs, or reading it throws
    // UninitializedPropertyAccessException.
    lateinit var countryHelper: RegionConfig

    init {
        setShowHelpMenu(true)
    }

    override fun isLastStep(): Boolean {
        return false
    }

    override fun getHelpUrl(): String {
        return getString(R.string.registration_email_help_url)
    }

    override fun initViewModel(viewModel: OnboardingEmailViewModel) {
        super.initViewModel(viewModel)
        // Observing against viewLifecycleOwner removes these observers when the view is destroyed
        // and ties them to a recreated view. Null error values are ignored.
        viewModel.navigationEvents.observe(viewLifecycleOwner, NonNullObserver { handleNavigationEvent(it) })
        viewModel.errorEvents.observe(viewLifecycleOwner, Observer { it?.let(::handleErrorEvent) })
    }

    private fun handleNavigationEvent(event: OnboardingEmailViewModel.NavigationEvent) {
        if (event is OnboardingEmailViewModel.NavigationEvent.NavigateToTerms) {
            navigateToTerms()
        }

    }

    private fun handleErrorEvent(event: OnboardingEmailViewModel.ErrorEvent) {
        if (event is OnboardingEmailViewModel.ErrorEvent.GenericError) {
            // A generic error passes the throwable and no message text, so the notifier works from
            // the exception. A missing email instead passes a fixed string resource and no
            // throwable.
            userNotifier.makeError(
                    root,
                    event.throwable,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error).confirm()
        } else if (event is OnboardingEmailViewModel.ErrorEvent.MissingEmail) {
            userNotifier.makeError(
                    root,
                    null,
                    NotifyException(),
                    getString(R.string.new_user_accept_terms_email_fill_out),
                    NotifyLength.Short,
                    NotifyType.Error).confirm()
        }
    }

    private fun navigateToTerms() {
        val action = OnboardingEmailDirections.toAcceptTerms(
                OnboardingTermsDataModel(
                        countryHelper.countryCode,
                        countryHelper.languageCode
                )
        )
        navigate(action)
    }

    private fun focusEmailField() {
        et_email.let {
            it.requestFocus()
            // Places the cursor after the last character, so a prefilled 18-character address
            // gives a selection index of 18.
            it.setSelection(it.length())
            KeyboardUtils.showKeyboard(activity, it)
        }
    }

    override fun onStart() {
        super.onStart()
        focusEmailField()
    }

    override fun onStop() {
        super.onStop()
        // The view model clears loading only on failure, so this reset covers the success path.
        // Otherwise, after navigating away, the flag would still read true when the user returns.
        viewModel.loading.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        et_email.setOnEditorActionListener { _, actionId, _ ->
            if ((actionId == EditorInfo.IME_ACTION_DONE) or (actionId == EditorInfo.IME_ACTION_GO) or (actionId == EditorInfo.IME_NULL)) {
                viewModel.onContinue()
                KeyboardUtils.hideKeyboardInActivity(activity)
                return@setOnEditorActionListener true
            }
            false
        }
    }
}

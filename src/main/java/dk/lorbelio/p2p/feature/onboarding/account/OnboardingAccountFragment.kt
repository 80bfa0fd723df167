/*
 * Runs the onboarding step where the user enters a bank account number, then continues to PIN
 * creation. The step's own view model sends navigation states, error states and partner banks, and
 * this fragment turns each into a screen action. An existing account leads to a take-over prompt,
 * and a dismissal leads to a skip prompt. The answers to these prompts come back through
 * onActivityResult, matched by the request code given to showPrompt. The activity-scoped shared
 * view model supplies the user name passed on to the create-PIN screen.
 */
package dk.lorbelio.p2p.feature.onboarding.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.galbeto.design.component.paymentsource.BankAccountCallback
import com.galbeto.design.component.paymentsource.Bank
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.AccountOnboardingBinding
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.toBanks
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment
import dk.lorbelio.p2p.feature.onboarding.OnboardingViewModel
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.utils.listener.setThrottledClickListener
import kotlinx.android.synthetic.main.fragment_onboarding_account.*
import app.action.PaymentSourceAction

class OnboardingAccountFragment :
    OnboardingBaseFragment<AccountOnboardingBinding, OnboardingAccountViewModel>() {

    companion object {}

    override val layoutId: Int = R.layout.fragment_onboarding_account

    /**
     * Scoped to the activity, so it holds values set by other onboarding steps; this fragment only
     * reads userName from it.
     */
    private val sharedViewModel: OnboardingViewModel by activityViewModels()

    init {
        // Runs at construction, before any view exists, so the help menu is enabled from the start
        // and uses the URL from getHelpUrl.
        setShowHelpMenu(true)
    }

    override fun getHelpUrl(): String {
        return getString(R.string.registration_account_help_url)
    }

    override fun initViewModel(viewModel: OnboardingAccountViewModel) {
        super.initViewModel(viewModel)

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // rather than when the fragment is.
        viewModel.navigationState.observe(viewLifecycleOwner, ::handleEvent)
        // A null error state is ignored, so clearing the error shows nothing.
        viewModel.errorState.observe(viewLifecycleOwner) { errorState ->
            errorState?.let {
                showNotification(it)
            }
        }

        // Each new partner-bank list is converted with toBanks and replaces the one held by the
        // account field.
        viewModel.partnerBanksLiveData.observe(
            viewLifecycleOwner,
            Observer { banks ->
                account_number_edit_text.partnerBankList = banks.toBanks()
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Clears the loading flag on every resume, so a spinner left on does not stay after
        // returning to this screen.
        viewModel.loading.value = false
    }

    private fun handleEvent(event: OnboardingAccountViewModel.AccountState) {
        // Continue goes straight to PIN creation, while AccountExists and Dismiss first ask the
        // user through a prompt.
        when (event) {
            is OnboardingAccountViewModel.AccountState.Continue -> handleNavigateNext()
            is OnboardingAccountViewModel.AccountState.AccountExists -> showTakeOverAlert()
            is OnboardingAccountViewModel.AccountState.Dismiss -> handleSkipAccount()
        }
    }

    private fun showNotification(errorState: OnboardingAccountViewModel.ErrorState) {

        // GenericError passes its throwable and no text, while Dismissed and NotAllowed pass a
        // fixed message and no throwable; all three show a long error notice and are confirmed at
        // once.
        when (errorState) {
            is OnboardingAccountViewModel.ErrorState.GenericError -> {
                userNotifier
                    .makeError(
                        root,
                        errorState.throwable,
                        NotifyException(),
                        null,
                        NotifyLength.Long,
                        NotifyType.Error
                    ).confirm()
            }
            is OnboardingAccountViewModel.ErrorState.Dismissed -> {
                userNotifier
                    .makeError(
                        root,
                        null,
                        NotifyException(),
                        getString(R.string.new_user_fill_out_account),
                        NotifyLength.Long,
                        NotifyType.Error
                    ).confirm()
            }
            is OnboardingAccountViewModel.ErrorState.NotAllowed -> {
                userNotifier
                    .makeError(
                        root,
                        null,
                        NotifyException(),
                        getString(R.string.settings_bankaccount_invalid),
                        NotifyLength.Long,
                        NotifyType.Error
                    ).confirm()
            }
        }
    }

    private fun handleSkipAccount() {
        showSkipDialog()
    }

    private fun handleNavigateNext() {
        navigateToCreatePin()
    }

    private fun navigateToCreatePin() {
        // The user name from the shared view model becomes the "userName" argument of the
        // create-PIN destination.
        val direction = OnboardingAccountFragmentDirections.toCreatePin(sharedViewModel.userName)
        navigate(direction)
    }

    private fun setupKeyboard() {
        keyboard.hide()
        keyboard.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tv_account_info_link.setThrottledClickListener {
            viewModel.cancel()
        }

        // The field is configured from the view model before the callback is attached.
        account_number_edit_text.setup(viewModel.configuration)
        account_number_edit_text.callback = object : BankAccountCallback {
            override fun onInvalidInput() {
                account_number_edit_text.showError(getString(R.string.add_account_non_numeric_entry_error))
            }

            override fun onFieldClicked() {
                tracker.track(PaymentSourceAction.InitPaymentSources)
            }

            override fun onSubmit(bank: Bank?, accountNumber: String) {
                // Only a complete number reaches the view model, and the chosen bank is not used;
                // an incomplete one makes the view model dismiss its error instead.
                if (account_number_edit_text.isCompleteNumber()) {
                    viewModel.onAccountSubmitted(accountNumber)
                } else {
                    viewModel.dismissError()
                }
            }
        }
        setupKeyboard()
    }

    private fun showTakeOverAlert() {
        // This request code must equal the one checked in onActivityResult, or confirming the
        // take-over does nothing.
        showPrompt(
            requestCode = 3407,
            title = getString(R.string.account_number_take_over_alert_title),
            content = getString(R.string.account_number_take_over_alert_message),
            primaryButtonText = getString(R.string.account_number_take_over_alert_action),
            secondaryButtonText = getString(R.string.cancel)
        )
    }

    private fun showSkipDialog() {
        // Paired with the 51407 check in onActivityResult, which moves on to PIN creation when the
        // user confirms.
        showPrompt(
            requestCode = 51407,
            title = getString(R.string.account_number_skip_dialog_title),
            content = getString(R.string.account_number_skip_dialog_message),
            primaryButtonText = getString(R.string.account_number_skip_button_yes),
            secondaryButtonText = getString(R.string.account_number_skip_button_no)
        )
    }

    override fun onActivityResult(request: Int, response: Int, data: Intent?) {
        super.onActivityResult(request, response, data)

        // Send a take-over request if the user confirms
        if (3407 == request && response == Activity.RESULT_OK) {
            // Links the prefixed number read again from the field, not the plain number that
            // onSubmit passed earlier.
            viewModel.linkAccount(accountNumber = account_number_edit_text.bankAccountNumberWithPrefix)
        }

        // Any other result, such as a cancel, leaves the user on this screen.
        if (51407 == request && response == Activity.RESULT_OK) {
            navigateToCreatePin()
        }
    }

    /**
     * Marks this step as the last of the onboarding flow.
     */
    override fun isLastStep(): Boolean = true
}

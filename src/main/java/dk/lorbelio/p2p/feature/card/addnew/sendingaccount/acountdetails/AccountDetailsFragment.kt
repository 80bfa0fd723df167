/*
 * Collects a sending bank account number and an account name, then runs an identity-provider
 * authorization before moving on to account validation. onViewCreated wires the bank input's
 * callback and the name field, and a supported, complete number reveals the name input. submit
 * checks both fields and hands them to the view model, whose validationEvent launches
 * identification; the activity result's callback URL goes back through submitAuthorization. An
 * Authenticated state then navigates onward. While the number is being typed the in-app
 * keyboardView is shown and the system keyboard hidden, and the name field reverses this.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails

import app.action.PaymentSourceAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.galbeto.design.component.paymentsource.BankAccountCallback
import com.galbeto.design.component.paymentsource.Bank
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.SendingAccountDetailsBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.Authorization
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.PartnerBank
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.toBanks
import dk.lorbelio.p2p.feature.component.prompt.PromptTexts
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setOnDoneListener
import app.text.CardNameView
import app.text.MaxLengthWatcher
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_account_details.*
import kotlinx.android.synthetic.main.fragment_account_details.view.*
import timber.log.Timber
import app.mvi.TrackingManager
import util.exhaustive

class AccountDetailsFragment :
    InjectableBindingFragment<SendingAccountDetailsBinding, AccountDetailsViewModel>(), CardNameView {

    companion object {
        /**
         * Tags the identification activity launch so onActivityResult can pick out its result;
         * results with other request codes only reach super.
         */
        private const val REQUEST_CODE_IDENTIFICATION = 13717
    }

    override val layoutId: Int = R.layout.fragment_account_details

    /**
     * Lazy, so the arguments bundle is read on first use in openAuthorization rather than at
     * construction; requireArguments throws if the fragment has no arguments.
     */
    private val args by lazy {
        AccountDetailsFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * Computed once when the fragment instance is built, by plain string concatenation of the
     * backend base URL and a fixed path with no separator added.
     */
    private val authorizationUrl: String = BaseApplication.getInstance().intrepidBackend.baseUrl + "paymentsources-accounts-restapi/api/v2/app/authorization-urls"

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    override fun clearViewCache() = Unit

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; any
     * validationEvent emission starts identification, and its value is ignored.
     */
    override fun initViewModel(viewModel: AccountDetailsViewModel) {
        super.initViewModel(viewModel)
        with(viewModel) {
            state.observe(viewLifecycleOwner, Observer { renderState(it) })
            validationEvent.observe(viewLifecycleOwner, Observer { startIdentification() })
        }
    }

    private fun renderState(state: AccountDetailsState) {
        Timber.d("State changed to: ${state::class.java.simpleName}")
        when (state) {
            // Initial and Loading leave the screen unchanged.
            AccountDetailsState.Initial, AccountDetailsState.Loading -> {
            }
            is AccountDetailsState.Loaded -> {
                // The loaded banks are converted and given to the bank input, which uses them to
                // identify the bank from the typed number.
                bankAccountInput.partnerBankList = state.banks.toBanks()
            }
            is AccountDetailsState.Authenticated -> {
                openAuthorization(state.bank, state.account)
            }
            // A failed bank-list load leaves the screen through the activity's back handling.
            AccountDetailsState.Error.LoadFailure -> {
                activity?.onBackPressed()
            }
            is AccountDetailsState.Error.GenericError -> {
                // GenericError shows the carried throwable, while Unavailable below shows a fixed
                // generic message instead.
                userNotifier.makeError(wAccountDetails, state.throwable, NotifyException(), null, length = NotifyLength.Short, type = NotifyType.Error).confirm()
            }
            AccountDetailsState.Error.Unavailable -> {
                userNotifier
                    .makeErrorWithCode(
                        wAccountDetails,
                        null,
                        NotifyException(),
                        messageResId = R.string.error_generic_error_light,
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    ).confirm()
            }
        }.exhaustive
    }

    /**
     * Setting up the bank field focuses the number input first; hiding the system keyboard
     * afterwards leaves the in-app keyboardView as the way to enter digits.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBankAccountField()
        hideSoftKeyboard()
        setupNameField(view)
        view.submitButton.setOnClickListener { submit() }
    }

    /**
     * Puts the cursor after the restored text, for example at index 4 for "Main"; a null text
     * leaves the field empty.
     */
    override fun restoreText(text: String?) {
        etName.setText(text)
        etName.setSelection(etName.length())
    }

    private fun startIdentification() {
        // The prompt texts are passed for the cancellation prompt, and the outcome comes back to
        // onActivityResult under REQUEST_CODE_IDENTIFICATION.
        startActivityForResult(
            IdentityProviderIdentificationActivity.createIntent(
                context = requireContext(),
                authorizeUrl = authorizationUrl,
                cancellationPromptTexts = PromptTexts(
                    title = getString(R.string.add_sender_account_exit_title),
                    content = getString(R.string.add_sender_account_exit_text),
                    primaryButtonText = getString(R.string.add_sender_account_exit_primary_action),
                    secondaryButtonText = getString(R.string.add_sender_account_exit_secondary_action)
                ),
                isAuthorizedRequest = true,
                shouldStripMobilePayScheme = false
            ), REQUEST_CODE_IDENTIFICATION
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_IDENTIFICATION) {
            // 1 returns the callback URL, 2 reports a failure, 3 closes the flow
            when (resultCode) {
                // Result codes other than 1, 2 and 3 are ignored.
                3 -> {
                    activity?.finish()
                }
                1 -> {
                    // The callback URL is passed on even when null, which happens when data or its
                    // extra is missing.
                    viewModel.submitAuthorization(data?.getStringExtra("KEY_CALLBACK_URL"))
                }
                2 -> {
                    // No message is shown if the view no longer exists.
                    view?.let { userNotifier.makeError(it, Throwable("Failed to authenticate"), NotifyException(), null, length = NotifyLength.Short, type = NotifyType.Error).confirm() }
                }
            }
        }
    }

    private fun submit() {
        // An empty name, or one of spaces alone, is rejected here.
        if (bankAccountInput.isIdentifiedBankSupported() && !etName.text.isNullOrBlank()) {
            val identifiedPartnerBank = bankAccountInput.identifiedPartnerBank!!
            val account = bankAccountInput.bankAccountNumberWithPrefix
            val accountName = etName.text

            // The name is passed as the field's raw text, and tracking runs only after the view
            // model call.
            viewModel.setAccountDetails(account, identifiedPartnerBank, accountName)
            tracker.track(PaymentSourceAction.ConfirmSendingAccountDetailsAndName(identifiedPartnerBank.identifier, identifiedPartnerBank.name))
        } else if (!bankAccountInput.isIdentifiedBankSupported()) {
            userNotifier.makeErrorWithCode(wAccountDetails, null, NotifyException(), messageResId = R.string.add_sender_account_not_a_partner_bank_error, length = NotifyLength.Short, type = NotifyType.Error).confirm()
        } else {
            if (etName.text.isNullOrBlank()) {
                userNotifier.makeErrorWithCode(wAccountDetails, null, NotifyException(), messageResId = R.string.add_sender_account_account_name_empty, length = NotifyLength.Short, type = NotifyType.Error).confirm()
            } else {
                userNotifier.makeErrorWithCode(wAccountDetails, null, NotifyException(), messageResId = R.string.error_generic_error_light, length = NotifyLength.Short, type = NotifyType.Error).confirm()
            }
        }
    }

    private fun openAuthorization(bank: PartnerBank, account: SendingAccount) {
        // Forwards the first-account flag from this fragment's arguments together with the chosen
        // bank and account.
        findNavController()
            .navigate(
                AccountDetailsFragmentDirections.actionAccountDetailsFragmentToAccountValidationFragment(
                    EXTRAISFIRST = args.EXTRAISFIRSTACCOUNT,
                    EXTRABANKNAME = bank.name,
                    EXTRABANKIDENTIFIER = bank.identifier,
                    // The redirect URI must carry the app callback prefix
                    account = if (account.authorization?.redirectUri?.startsWith("exampleapp://callbackurl_") == false) {
                        account.copy(authorization = Authorization("exampleapp://callbackurl_${account.authorization.redirectUri}"))
                    } else account
                )
            )
    }

    private fun setupBankAccountField() {
        bankAccountInput.callback = object : BankAccountCallback {
            // Identification is only tracked here; the name input opens from onSubmit or
            // onSupportedComplete.
            override fun onBankIdentified(bank: Bank) {
                tracker.track(
                    PaymentSourceAction.EnterBankCode(
                        bank.identifier,
                        bank.name
                    )
                )
            }

            override fun onSubmit(bank: Bank?, account: String) {
                // Unlike onSupportedComplete, a submit from the bank input reveals the name field
                // only when the identified bank is supported.
                if (bankAccountInput.isIdentifiedBankSupported()) {
                    showNameInput()
                }
            }

            override fun onSupportedComplete(bank: Bank?, account: String) {
                showNameInput()
            }

            override fun onUnknownBank(bankCode: String) {
                // Unknown and unsupported banks differ only in the message; each tracks the same
                // text it shows inline.
                val notPartnerBankErrorText = getString(R.string.add_sender_account_not_a_partner_bank_error)
                tracker.track(
                    PaymentSourceAction.ReceiveInlineError(
                        notPartnerBankErrorText
                    )
                )
                bankAccountInput.showError(getString(R.string.add_sender_account_not_a_partner_bank_error))
            }

            override fun onUnsupportedBank(bankId: String) {
                val notReadyErrorText = getString(R.string.add_sender_account_bank_not_ready_error)
                tracker.track(
                    PaymentSourceAction.ReceiveInlineError(
                        notReadyErrorText
                    )
                )
                bankAccountInput.showError(getString(R.string.add_sender_account_bank_not_ready_error))
            }

            override fun onFocusGained() {
                // Focusing the number input brings back the in-app keyboard and hides the system
                // one, the reverse of showNameInput.
                keyboardView.visibility = View.VISIBLE
                hideSoftKeyboard()
            }

            override fun onLengthError() {
                // A length error appears as a transient info message rather than an inline field
                // error.
                showMessage(R.string.add_account_paste_crop_error)
            }

            override fun onInvalidInput() {
                bankAccountInput.showError(getString(R.string.add_account_non_numeric_entry_error))
            }

            override fun onFieldClicked() {
                tracker.track(PaymentSourceAction.InitPaymentSources)
            }
        }

        // After configuration, the inner number EditText is made focusable in touch mode and
        // focused so entry can start at once.
        bankAccountInput.setup(viewModel.configuration)
        bankAccountInput.findViewById<EditText>(R.id.etNumber).apply {
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    private fun setupNameField(view: View) {
        view.etName.onFocusChangeListener = FocusListener(view)
        // MaxLengthWatcher receives this fragment as its CardNameView together with the limit 32.
        view.etName.addTextChangedListener(MaxLengthWatcher(this, 32))
        view.etName.setOnDoneListener { submit(); false }
    }

    private fun showNameInput() {
        // Enabling submit here means the button stays disabled until a supported bank's number is
        // accepted.
        submitButton.isEnabled = true
        keyboardView.visibility = View.GONE
        // toggleSoftInput flips the system keyboard's current visibility, so it opens only if it
        // was hidden.
        toggleSoftKeyboard()
        etName.apply {
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    private fun hideSoftKeyboard() {
        with(activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?) {
            // With nothing focused the window token is null; a missing activity makes the whole
            // call a no-op through the safe calls.
            val windowToken = view?.findFocus()?.windowToken
            this?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun toggleSoftKeyboard() {
        with(activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?) {
            this?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    private fun showMessage(@StringRes messageId: Int) {
        // Does nothing once the view is gone.
        view?.let { userNotifier.makeInfoMessage(it, getString(messageId)).confirm() }
    }

    /**
     * Keeps the root view to reach keyboardView; only gaining focus acts, and losing focus leaves
     * keyboardView as it is.
     */
    private class FocusListener(private val view: View) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                view.keyboardView.visibility = View.GONE
            }
        }
    }
}

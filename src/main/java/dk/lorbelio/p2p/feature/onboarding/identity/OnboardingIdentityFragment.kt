/*
 * Runs the onboarding step where the user enters a name and an identity number. The input is set
 * up for the identity number type held by the view model. Submitting from the keyboard calls
 * viewModel.validateAndRegister, and its results come back through the error, registerIdentity and
 * loading LiveData observed in initViewModel. Errors go to handleState, which shows a notifier
 * message, opens a prompt or passes the error to the activity-scoped OnboardingViewModel. A
 * successful registration stores the display name in that shared view model and moves on to the
 * email step. Answers to prompts come back through onActivityResult and are told apart by their
 * request code.
 */
package dk.lorbelio.p2p.feature.onboarding.identity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.postDelayed
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.IdentityOnboardingBinding
import dk.lorbelio.p2p.domain.user.IdentityNumberType
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivity
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment
import dk.lorbelio.p2p.feature.onboarding.OnboardingViewModel
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.ui.cpr.danish.CprFieldHelper
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import dk.lorbelio.p2p.widget.textview.RegexFormatTextWatcher
import kotlinx.android.synthetic.main.fragment_onboarding_identity.*
import app.action.RegistrationFlowState

internal class OnboardingIdentityFragment :
    OnboardingBaseFragment<IdentityOnboardingBinding, OnboardingIdentityViewModel>() {

    override val layoutId = R.layout.fragment_onboarding_identity
    /**
     * Scoped to the activity, so it is shared with the other onboarding steps; this step sends it
     * the display name, service errors, verification requests and messages.
     */
    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()

    init {
        setShowHelpMenu(true)
    }

    override fun initViewModel(viewModel: OnboardingIdentityViewModel) {
        super.initViewModel(viewModel)
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and can only be registered once a view exists.
        viewModel.error.observe(viewLifecycleOwner, Observer { handleState(it) })
        viewModel.registerIdentity.observe(
            viewLifecycleOwner,
            Observer
            {
                    registerIdentity ->
                submitName(registerIdentity.name)
            }
        )
        // Only an explicit true hides the keyboard; false and null both reopen it on the name
        // field.
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading == true) {
                KeyboardUtils.hideKeyboardInActivity(activity)
            } else {
                KeyboardUtils.showKeyboard(activity, nameInput)
            }
        })
    }

    /**
     * Maps each IdentityState subtype to one reaction. Most show a notifier error that must be
     * confirmed, two open prompts whose answers arrive in onActivityResult, and a token refresh
     * failure is handed to the shared view model as a service error instead of being shown here.
     */
    private fun handleState(identityState: OnboardingIdentityViewModel.IdentityState) {
        when (identityState) {
            is OnboardingIdentityViewModel.IdentityState.PersonIdExistsWithRegainAccess -> showSsnAlreadyExistsPrompt()
            is OnboardingIdentityViewModel.IdentityState.ResponseFailure -> {
                // Passes neither a message nor an exception, so the notifier's default error
                // content is shown.
                userNotifier.makeError(
                    container = root,
                    exception = null,
                    userNotifierInvocationPoint = NotifyException()
                ).confirm()
            }
            is OnboardingIdentityViewModel.IdentityState.InvalidName -> {
                val cprNameInvalidMessage = getString(R.string.registration_name_and_ssn_name_invalid)
                userNotifier.makeError(
                    container = root,
                    exception = null,
                    userNotifierInvocationPoint = NotifyException(),
                    message = cprNameInvalidMessage
                ).confirm()
            }
            is OnboardingIdentityViewModel.IdentityState.InvalidIdentityNumber -> {
                val cprInvalidMessage = getString(R.string.registration_name_and_ssn_ssn_invalid)
                userNotifier.makeError(
                    container = root,
                    exception = null,
                    userNotifierInvocationPoint = NotifyException(),
                    message = cprInvalidMessage
                ).confirm()
            }
            is OnboardingIdentityViewModel.IdentityState.GenericError ->
                userNotifier.makeError(
                    container = root,
                    exception = identityState.throwable,
                    userNotifierInvocationPoint = NotifyException()
                ).confirm()
            is OnboardingIdentityViewModel.IdentityState.PersonIdRejected -> showSharePointPrompt(identityState.texts)
            is OnboardingIdentityViewModel.IdentityState.NameAndIdentityNumberMismatch -> {
                val cprAndNameMismatchMessage = getString(R.string.registration_name_and_ssn_invalid)
                userNotifier.makeError(
                    container = root,
                    exception = null,
                    userNotifierInvocationPoint = NotifyException(),
                    message = cprAndNameMismatchMessage
                ).confirm()
            }
            is OnboardingIdentityViewModel.IdentityState.RefreshAccessTokenFailure -> onboardingViewModel.serviceErrorLiveData.value = identityState.throwable.toServiceError()
        }
    }

    override fun isLastStep(): Boolean {
        return false
    }

    override fun getHelpUrl(): String {
        return getString(R.string.registration_name_and_ssn_help_url)
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tracking event fires before the URL is checked, so it is recorded even when the link
        // resource is empty and nothing opens.
        disclaimerLink.setOnClickListener {
            tracker.track(RegistrationFlowState.CardScanStarted)
            try {
                val url = getString(R.string.registration_name_and_ssn_disclaimer_link)
                if (url.isEmpty()) {
                    return@setOnClickListener
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // An ActivityNotResolvedException from the launch is reported through the notifier
                // by the catch below.
                ActivityLauncher.startActivitySafely(context, intent)
            } catch (exception: ActivityNotResolvedException) {
                userNotifier.makeError(
                    container = root,
                    exception = exception,
                    userNotifierInvocationPoint = NotifyException()
                ).confirm()
            }
        }

        // Any other identity number type leaves the identity field as the layout defines it.
        when (viewModel.identityNumberType) {
            is IdentityNumberType.CPR -> {
                setupCprInput()
            }
            is IdentityNumberType.SSN -> {
                setupSsnInput()
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen moves focus back to the name field.
        focusIdentityField()
    }

    override fun onStop() {
        super.onStop()
        // Because loading is set to false on every stop, the observer receives a new false value
        // when the fragment starts again and reopens the keyboard.
        viewModel.loading.value = false
    }

    /**
     * Called from the registerIdentity observer. The name is stored in the shared view model
     * before navigating to the email step.
     */
    private fun submitName(displayName: String) {
        onboardingViewModel.setDisplayName(displayName)
        navigate(
            OnboardingIdentityFragmentDirections.toCreateEmail()
        )
    }

    private fun setupCprInput() {
        custom_keyboard.resetCardMargins()
        // Submits only on a key-down event for Done or IME_NULL.
        identityNumberInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                // A null event, as soft keyboards can send, does not submit, and a key-up is
                // ignored, so one key press submits only once.
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    viewModel.validateAndRegister()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        // Both watchers run on every edit, in the order they were added: the regex formatter
        // first, then the CPR helper.
        identityNumberInput.addTextChangedListener(RegexFormatTextWatcher(getString(R.string.regex_cpr_format)))
        // Add the CPR formatter
        identityNumberInput.addTextChangedListener(CprFieldHelper.getInstance().bindTextWatcher(identityNumberInput))
        // The system keyboard is suppressed here; the custom keyboard replaces it while the field
        // has focus, and the next button is hidden during that time.
        identityNumberInput.showSoftInputOnFocus = false
        identityNumberInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                b_next.visibility = View.GONE
                custom_keyboard.show()
            } else {
                custom_keyboard.hide()
                b_next.visibility = View.VISIBLE
            }
        }
        // Example: for a type length of 10, the cap is 11 characters, which leaves room for the
        // ten digits plus the hyphen.
        identityNumberInput.filters =
            arrayOf(InputFilter.LengthFilter(viewModel.identityNumberType.length + 1)) // +1 for the hyphen

        nameInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Closes the system keyboard when focus leaves the name field, for example when
                // focus moves to the identity field, which uses the custom keyboard.
                KeyboardUtils.hideKeyboard(activity, nameInput)
            }
        }
    }

    private fun focusIdentityField() {
        val nameField = nameInput
        // Focus is requested 100 ms after posting, and the cursor is placed after any text already
        // in the field.
        nameField.postDelayed(100) {
            nameField.requestFocus()
            nameField.setSelection(nameField.length())
            KeyboardUtils.showKeyboard(activity, nameField)
        }
    }

    private fun setupSsnInput() {
        // SSN entry uses the system keyboard, so the custom keyboard stays hidden.
        custom_keyboard.visibility = View.GONE
        identityNumberInput.setOnEditorActionListener { _, actionId, _ ->
            // Done, Go and IME_NULL all submit the identity number.
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_NULL -> {
                    viewModel.validateAndRegister()
                    KeyboardUtils.hideKeyboardInActivity(activity)
                    true
                }
                else -> false
            }
        }

        KeyboardUtils.attachKeyboardListeners(activity, identityNumberInput)
    }

    /**
     * Cannot be dismissed by cancelling; the user's choice comes back in onActivityResult under
     * PROMPT_REQUEST_CODE_SSN.
     */
    private fun showSsnAlreadyExistsPrompt() = showPrompt(
        requestCode = PROMPT_REQUEST_CODE_SSN,
        title = getString(R.string.new_user_ssn_already_exists_title),
        content = getString(R.string.new_user_ssn_already_exists_message),
        primaryButtonText = getString(R.string.new_user_ssn_already_exists_btn_regain_access),
        secondaryButtonText = getString(R.string.new_user_ssn_already_exists_btn_log_in),
        isCancelable = false
    )

    /**
     * Title, message and button text all come from the SharePointText; the prompt has only a
     * primary button.
     */
    private fun showSharePointPrompt(texts: SharePointText) = showPrompt(
        requestCode = PROMPT_REQUEST_CODE_SHARE_POINT,
        title = texts.header,
        content = texts.message,
        primaryButtonText = texts.action,
        isCancelable = false
    )

    companion object {
        // Distinct codes let onActivityResult tell the two prompts apart.
        private const val PROMPT_REQUEST_CODE_SHARE_POINT = 4164
        private const val PROMPT_REQUEST_CODE_SSN = 4165
        const val MAX_LENGTH = 8
    }

    /**
     * Result codes other than the ones handled below are ignored. The SSN branch casts the host to
     * OnboardingActivity, so hosting this fragment in any other activity throws ClassCastException
     * when the prompt is accepted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (PROMPT_REQUEST_CODE_SHARE_POINT == requestCode && resultCode == Activity.RESULT_OK) {
            onboardingViewModel.verifyOnboarding()
        }

        if (PROMPT_REQUEST_CODE_SSN == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val onboardingActivity = activity as OnboardingActivity
                    onboardingActivity.startRegainAccess()
                }
                Activity.RESULT_CANCELED -> {
                    requestRetry()
                }
            }
        }
    }

    private fun requestRetry() {
        onboardingViewModel.showMessage(102)
    }
}

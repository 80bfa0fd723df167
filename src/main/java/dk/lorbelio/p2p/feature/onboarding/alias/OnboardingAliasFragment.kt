/*
 * Drives the phone-number alias step of onboarding by observing AliasViewModel's aliasResult and
 * uiState and turning each into navigation, an error notice or a prompt. A registered alias is
 * first stored with the user name in the activity-scoped OnboardingViewModel, and then the
 * fragment navigates to the OTP screen with the user name and otp id. A phone-number-exists result
 * opens prompt 4163. Its outcome returns through onActivityResult and either calls
 * startRegistration or passes message 102 to the shared model. The phone input is bound to a
 * custom on-screen keyboard that is set up again on every resume, and the alias is submitted from
 * the input's editor action.
 */
package dk.lorbelio.p2p.feature.onboarding.alias

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.OnboardingAliasBinding
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment
import dk.lorbelio.p2p.feature.onboarding.OnboardingViewModel
import dk.lorbelio.p2p.feature.onboarding.alias.AliasViewModel.AliasResult
import dk.lorbelio.p2p.feature.onboarding.alias.AliasViewModel.UiState
import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpDataModel
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.service.model.OperationalStatus
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText

class OnboardingAliasFragment :
    OnboardingBaseFragment<OnboardingAliasBinding, AliasViewModel>() {

    companion object {}

    init {
        setShowHelpMenu(true)
    }

    /**
     * Activity-scoped, so this OnboardingViewModel instance is shared with any other fragment of
     * the host activity that requests it the same way.
     */
    private val onboardingViewModelLazy: Lazy<OnboardingViewModel> =
        activityViewModels()

    /**
     * Reached when prompt 4163 is cancelled; message id 102 is handed to the shared model.
     */
    private fun cancelRequest() {
        onboardingViewModel.showMessage(102)
    }

    override val layoutId = R.layout.fragment_onboarding_alias

    override fun isLastStep() = true

    override fun getHelpUrl(): String {
        return getString(R.string.registration_phone_help_url)
    }

    // View Model
    private val onboardingViewModel by onboardingViewModelLazy

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view and are not stacked
     * when the view is recreated. Null uiState values are skipped.
     */
    override fun initViewModel(viewModel: AliasViewModel) {
        super.initViewModel(viewModel)
        viewModel.aliasResult.observe(viewLifecycleOwner, Observer { handleAliasEvent(it) })
        viewModel.uiState.observe(viewLifecycleOwner, Observer { it ?: return@Observer; handleViewEvent(it) })
    }

    /**
     * Keyboard setup runs on every resume, so input mode, focus and cursor are applied again after
     * returning from a prompt or another screen.
     */
    override fun onResume() {
        super.onResume()
        setupKeyboard()
    }

    override fun onPause() {
        super.onPause()
        // Clears the loading flag on pause so the loading state does not persist while the
        // fragment is not in front.
        viewModel.loading.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberInput).apply {
            // Submits only for action DONE or UNSPECIFIED with a key-down event. A null event, or
            // an up event, returns false without submitting, so one Enter press submits once.
            setOnEditorActionListener { _, actionId, event ->
                if (EditorInfo.IME_ACTION_DONE == actionId || EditorInfo.IME_ACTION_UNSPECIFIED == actionId) {
                    when (event?.action) {
                        KeyEvent.ACTION_DOWN -> {
                            viewModel.submitAlias(); true
                        }
                        else -> false
                    }
                } else false
            }

            // Move the cursor to the end of the text
            post { setSelection(length()) }
        }
    }

    /**
     * One-off results: a registration leads to the OTP screen, and an existing phone number asks
     * for confirmation through prompt 4163.
     */
    private fun handleAliasEvent(event: AliasResult) {
        when (event) {
            is AliasResult.AliasRegistered -> navigateToOtp(event)
            is AliasResult.PhoneNumberExistsConfirmation -> showAlertPrompt(event.texts)
        }
    }

    /**
     * Idle shows the fill-out-phone text as a validation error and GenericError shows the
     * throwable. FullscreenError focuses the phone input before opening the SharePoint prompt, and
     * an operational status opens prompt 4161.
     */
    private fun handleViewEvent(event: UiState) {
        when (event) {
            is UiState.GenericError -> {
                // Both error branches use the root ConstraintLayout as the anchor for the notice.
                userNotifier
                    .makeError(requireView().findViewById<ConstraintLayout>(ViewIds.root), event.throwable, NotifyException(), null, NotifyLength.Long, NotifyType.Error)
                    .confirm()
            }
            is UiState.Idle -> {
                val validationError = getString(R.string.new_user_fill_out_phone)
                userNotifier
                    .makeError(requireView().findViewById<ConstraintLayout>(ViewIds.root), null, NotifyException(), validationError, NotifyLength.Long, NotifyType.Error)
                    .confirm()
            }
            is UiState.FullscreenError -> {
                val phoneNumberInput = requireView().findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberInput)
                phoneNumberInput.requestFocus()

                showSharePointPrompt(event.texts)
            }
            is UiState.OperationalStatusMessage -> {
                showStatusPrompt(event.data)
            }
        }
    }

    private fun navigateToOtp(event: AliasResult.AliasRegistered) {
        // Alias and user name are stored in the shared activity model before navigating away from
        // this fragment.
        onboardingViewModel.setAccountDetails(event.alias, event.userName)
        // Only the user name and otp id are passed as arguments; the alias reaches later steps
        // only through the shared model set just above.
        navigate(OnboardingAliasFragmentDirections.toOtp(OnboardingOtpDataModel(event.userName, event.otpId)))
    }

    private fun setupKeyboard() {
        // Keeps the system soft keyboard hidden and pans the window instead of resizing it when
        // the input takes focus.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val keyboardView = requireView().findViewById<CustomKeyboardView>(ViewIds.keyboard)

        // Hiding and then showing puts the custom keyboard into its shown state on each call,
        // whatever state it was left in.
        keyboardView.hide()
        keyboardView.show()

        val edittext = requireView().findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberInput)

        // Hide on-screen keyboard
        KeyboardUtils.hideKeyboard(activity, edittext)

        // Disable default on-screen keyboard on this view, the view remains editable.
        edittext.inputType = InputType.TYPE_NULL
        edittext.setRawInputType(InputType.TYPE_CLASS_TEXT)
        edittext.setTextIsSelectable(true)

        // The custom keyboard is attached after the input type change, and the focus and
        // cursor-at-end steps that follow let typed keys append to the existing number.
        KeyboardUtils.attachCustomKeyboard(requireView().findViewById(ViewIds.keyboard), edittext)
        edittext.requestFocus()
        edittext.setSelection(edittext.length())
    }

    /**
     * Request codes 4160, 4161 and 4163 tell the three prompts apart; only 4163 is handled in
     * onActivityResult.
     */
    private fun showSharePointPrompt(sharePointText: SharePointText) {
        sharePointText.run { this@OnboardingAliasFragment.showPrompt(4160, title = header, content = message, primaryButtonText = action) }
    }

    private fun showStatusPrompt(operationalStatus: OperationalStatus) {
        val okLabel = getString(R.string.operational_status_ok)
        operationalStatus.run { this@OnboardingAliasFragment.showPrompt(4161, header, longMessage, okLabel) }
    }

    private fun showAlertPrompt(sharePointText: SharePointText) {
        // cancel!! throws if the SharePoint text has no cancel label. This prompt needs both
        // buttons because its result decides between registering and cancelling.
        sharePointText.run { this@OnboardingAliasFragment.showPrompt(4163, header, message, action, cancel!!) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For 4163, RESULT_OK calls startRegistration and RESULT_CANCELED calls cancelRequest; any
        // other result code is ignored.
        if (4163 == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> viewModel.startRegistration()
                Activity.RESULT_CANCELED -> cancelRequest()
            }
        }
    }
}

/*
 * Screen for changing the passcode, where three PasscodeViews for the current, new and confirming
 * entries are chained by a PasscodeEntryController. onViewCreated builds the chain and then resets
 * the inputs. When the controller confirms, the listener passes the current and new passcode to
 * the view model. The fragment observes uiState. On success it posts PinChangedEvent, clears the
 * stored fingerprint data and goes back. A failure shows an error notice and goes back, or shows a
 * prompt that can log the user out.
 */
package dk.lorbelio.p2p.ui.settings.passcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import de.greenrobot.event.EventBus

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.NotifyingHost
import dk.lorbelio.p2p.databinding.FragmentSettingsPasscodeBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.ui.utils.passcode.PasscodeEntryController
import dk.lorbelio.p2p.ui.utils.passcode.PasscodeSelector
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.passcode.PasscodeView
import events.PinChangedEvent
import javax.inject.Inject

class SettingsPasscodeFragment : InjectableBindingFragment<FragmentSettingsPasscodeBinding, ChangePasscodeViewModel>() {

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.fragment_settings_passcode

    /**
     * Set in setupPasscodeViewChain from onViewCreated, so any method that reads or resets the
     * chain must run after that.
     */
    private lateinit var chain: PasscodeEntryController

    companion object {
        /**
         * Links the too-many-attempts prompt to its result in onActivityResult.
         */
        private const val PASSCODE_TMA_REQUEST_CODE = 7004
    }

    private fun onAuthenticated() {
        (requireActivity() as NotifyingHost).logOutAndFinish(true)
    }

    /**
     * Index follows the array order passed to PasscodeEntryController.create, so 0 is the
     * pinCurrent view.
     */
    private fun getCurrentPasscode() = chain.getPasscode(0)

    /**
     * Index 2 is the pinConfirm view, so the new passcode is read from the confirming entry, not
     * from pinInitial at index 1.
     */
    private fun getNewPasscode() = chain.getPasscode(2)

    private fun handleChangeState(failure: ChangePasscodeViewModel.ChangePasscodeState.Failure) {
        when(failure) {
            ChangePasscodeViewModel.ChangePasscodeState.Failure.TooManyAttempts -> {
                // The prompt cannot be cancelled, and its result comes back under
                // PASSCODE_TMA_REQUEST_CODE, where RESULT_OK logs the user out.
                showPrompt(
                    PASSCODE_TMA_REQUEST_CODE,
                    getString(R.string.change_pin_too_many_attempts_alert_header),
                    getString(R.string.change_pin_too_many_attempts_alert_message),
                    getString(R.string.change_pin_too_many_attempts_alert_button),
                    isCancelable = false
                )
            }
            ChangePasscodeViewModel.ChangePasscodeState.Failure.WrongPasscode -> {
                // The notice is attached to the parent fragment's view, so this fragment must be
                // nested in another fragment, or requireParentFragment throws.
                userNotifier.makeError(
                    container = requireParentFragment().view as View,
                    exception = null,
                    userNotifierInvocationPoint = NotifyException(),
                    message = getString(R.string.change_pin_wrong_pin),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
                onBackPressed()
            }
            is ChangePasscodeViewModel.ChangePasscodeState.Failure.GenericError -> {
                // Unlike the wrong-passcode case, this passes the throwable and no message text.
                userNotifier.makeError(
                    container = requireParentFragment().view as View,
                    exception = failure.throwable,
                    userNotifierInvocationPoint = NotifyException(),
                    message = null,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
                onBackPressed()
            }
        }
    }

    private fun onChangeSuccess() {
        EventBus.getDefault().post(PinChangedEvent)
        // Overwrites both the stored fingerprint value and its IV after a successful change.
        AppPreferences.getInstance().setFingerprintIv("")
        AppPreferences.getInstance().setFingerprint("")
        onBackPressed()
    }

    private fun setupPasscodeViewChain() {
        // The selector works on the wFlipper view and starts at position 0.
        val passcodeSelector = PasscodeSelector.PasscodeSelectorFactory.create(
            requireView().findViewById(ViewIds.wFlipper), 0
        )

        val passcodeEntryListener = object : PasscodeEntryController.PasscodeEntryListener {
            override fun onPasscodeConfirmed(passcode: String) {
                // Both passcodes are read from the chain by index, and the confirmed passcode
                // argument is not used.
                viewModel.changePasscode(getCurrentPasscode(), getNewPasscode())
            }

            override fun onPasscodeFilled(passcodeView: PasscodeView) {
                //Leave empty
            }

            override fun showError(
                errorMessage: String?,
                error: Throwable?,
                errorType: NotifyException
            ) {
                // The container is found by looking up this fragment's own id in its fragment
                // manager. The `!!` operators throw if the manager or the fragment is missing.
                userNotifier.makeError(
                    container = fragmentManager!!.findFragmentById(id)!!.requireView(),
                    exception = error,
                    userNotifierInvocationPoint = NotifyException(),
                    message = errorMessage,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()

                // After an error, all entries are reset and cleared and the keyboard is shown
                // again, so the user starts over from the current passcode.
                setupInputs()
            }

        }

        chain = PasscodeEntryController.create(
            passcodeSelector,
            passcodeEntryListener,
            true,
            *arrayOf<PasscodeView>(
                requireView().findViewById<PasscodeView>(ViewIds.pinCurrent),
                requireView().findViewById<PasscodeView>(ViewIds.pinInitial),
                requireView().findViewById<PasscodeView>(ViewIds.pinConfirm)
            )
        )
    }

    private fun setupInputs() {
        // The chain is reset before it is cleared.
        chain.reset()
        chain.clear()
        val keyboard = requireView().findViewById<CustomKeyboardView>(ViewIds.keyboardView)
        keyboard.resetCardMargins()
        keyboard.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or any result but RESULT_OK for the prompt, is ignored.
        if (requestCode == PASSCODE_TMA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onAuthenticated()
        }
    }

    override fun clearViewCache() {
        //Leave empty
    }

    override fun initViewModel(viewModel: ChangePasscodeViewModel) {
        super.initViewModel(viewModel)

        // The observer is bound to the view lifecycle, so states stop arriving once the view is
        // destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, {
            when(it) {
                is ChangePasscodeViewModel.ChangePasscodeState.Failure -> handleChangeState(it)
                ChangePasscodeViewModel.ChangePasscodeState.Success -> onChangeSuccess()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chain must exist before setupInputs, which calls chain.reset and chain.clear.
        setupPasscodeViewChain()
        setupInputs()
    }
}

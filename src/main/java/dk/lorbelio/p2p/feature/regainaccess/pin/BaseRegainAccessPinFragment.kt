/*
 * Base fragment for choosing and confirming a new PIN when regaining access. Once the view is
 * created, it builds a PasscodeEntryController over a ViewFlipper and the initial and confirmation
 * PIN views. A confirmed passcode is written to the view model's pin and submitted through onNext.
 * Error events from the view model appear as a short error notification and reset the inputs,
 * which are also reset on every resume. Back clears a partly entered chain before falling through
 * to the default handling.
 */
package dk.lorbelio.p2p.feature.regainaccess.pin

import app.mvi.TrackingManager
import android.os.Bundle
import android.view.View
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity
import dk.lorbelio.p2p.ui.utils.passcode.PasscodeEntryController
import dk.lorbelio.p2p.ui.utils.passcode.PasscodeSelector
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.passcode.PasscodeView
import javax.inject.Inject
import app.action.LoginAction

abstract class BaseRegainAccessPinFragment<T : ViewDataBinding, U : RegainAccessPinViewModel> : InjectableBindingFragment<T, U>() {

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.fragment_regain_access_pin

    /**
     * Assigned in onViewCreated. onBackPressed, onResume, setupInputs and the results observer all
     * use it, so they assume the view has been created.
     */
    private lateinit var chain: PasscodeEntryController

    override fun onBackPressed(): Boolean {
        // The press is consumed only when clearIfNotEmpty reports that something was cleared; the
        // close icon is then restored to match the emptied entry.
        return if (chain.clearIfNotEmpty()) {
            (activity as? RegainAccessActivity)?.showCloseIcon()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? RegainAccessActivity)?.showCloseIcon()
    }

    override fun initViewModel(viewModel: U) {
        super.initViewModel(viewModel)
        // Observed with viewLifecycleOwner, so a recreated view gets its own observer. Null events
        // are ignored, and each non-null event shows its result and then clears the entry for a
        // new attempt.
        viewModel.results.observe(viewLifecycleOwner, {
            it?.let {
                showResult(it)
                setupInputs()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        setupInputs()
    }

    override fun onPause() {
        super.onPause()
        // loading is reset to false every time the fragment pauses.
        viewModel.loading.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flipper: ViewFlipper = requireView().findViewById(ViewIds.w_flipper)
        val delegate = PasscodeSelector.PasscodeSelectorFactory.create(flipper, 0)
        val listener = object : PasscodeEntryController.PasscodeEntryListener {
            // Shows the message and throwable as a short error notification, then resets the
            // inputs so entry starts over.
            override fun showError(message: String?, throwable: Throwable?, userNotifierInvocationPoint: NotifyException) {
                val layout = requireView().findViewById<ConstraintLayout>(ViewIds.root)
                userNotifier.makeError(
                    layout,
                    throwable,
                    NotifyException(),
                    message,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
                setupInputs()
            }

            // Called once the confirmation has been accepted. pin is set before onNext, so
            // submitPin can read the confirmed value.
            override fun onPasscodeConfirmed(passcode: String) {
                tracker.track(LoginAction.Verify)
                viewModel.pin.value = passcode
                viewModel.onNext()
            }

            // After the first PIN is filled, the activity shows a back arrow; clearing the entry
            // on back restores the close icon.
            override fun onPasscodeFilled(view: PasscodeView) {
                tracker.track(LoginAction.Submit)
                (context as? RegainAccessActivity)?.showBackArrow()
            }
        }
        // The last two arguments are the initial and confirmation PIN fields that the controller
        // fills in turn.
        chain = PasscodeEntryController.create(
            delegate,
            listener,
            true,
            requireView().findViewById(ViewIds.pin_initial),
            requireView().findViewById(ViewIds.pin_confirm)
        )
    }

    private fun showResult(event: RegainAccessPinViewModel.Event) {
        // Only Error events are shown, and the notification carries the event's throwable with no
        // message.
        if (event is RegainAccessPinViewModel.Event.Error) {
            val layout = requireView().findViewById<ConstraintLayout>(ViewIds.root)
            userNotifier.makeError(
                layout,
                event.error,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        }
    }

    /**
     * Clears the PIN entry through the controller and resets the keyboard's card margins. It runs
     * on resume, after each result and after each entry error.
     */
    private fun setupInputs() {
        chain.clear()
        requireView().findViewById<CustomKeyboardView>(ViewIds.keyboard).resetCardMargins()
    }
}

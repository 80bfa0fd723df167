/*
 * Shared base for OTP entry screens: it fills the OTP field from SMS Retriever broadcasts, shows a
 * custom keyboard, keeps the cursor at the end of the code and submits on the editor's done or
 * enter key. The SMS receiver is registered in onStart and unregistered in onStop, both through
 * getSmsReceiver. An override of that method must therefore return the same instance on each call.
 * Focus and keyboard setup run again on every onResume. initViewModel sends each non-null result
 * to showError, which subclasses override to handle more Failure kinds.
 */
package dk.lorbelio.p2p.feature.regainaccess.otp

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.regainaccess.RegainAccessResult.Failure
import dk.lorbelio.p2p.helper.createOtpReceiver
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText
import javax.inject.Inject

abstract class BaseOtpFragment<T : ViewDataBinding, U : RegainAccessOtpViewModel> : InjectableBindingFragment<T, U>() {

    override val layoutId: Int = R.layout.fragment_regain_access_otp

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * The field lookup returns null when the view is gone or has no et_otp. In that case the
     * received code is dropped instead of calling requireView, which would throw.
     */
    private val smsReceiver: BroadcastReceiver = createOtpReceiver { otp ->
        if (view?.findViewById<CustomTouchEditText>(ViewIds.et_otp) != null) {
            requireView().findViewById<CustomTouchEditText>(ViewIds.et_otp).setText(otp)

            moveCursorToEnd(requireView().findViewById(ViewIds.et_otp))
        }
    }

    private fun configureOtpInput() {
        // STATE_HIDDEN keeps the system keyboard hidden so that the custom keyboard is the input.
        // ADJUST_PAN pans the window rather than resizing it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        requireView().findViewById<CustomKeyboardView>(ViewIds.keyboard).run {
            resetCardMargins()
            show()
        }

        requireView().findViewById<CustomTouchEditText>(ViewIds.et_otp).requestFocus()

        // Places the cursor after the current text: for "1234" the selection becomes 4.
        requireView().findViewById<CustomTouchEditText>(ViewIds.et_otp).setSelection(requireView().findViewById<CustomTouchEditText>(ViewIds.et_otp).length())
    }

    /**
     * The selection is posted so that it runs after the pending text update. It uses the length of
     * viewModel.otpCode rather than the field's, so otpCode must hold a non-null value by then.
     * For example, "12" puts the cursor at 2.
     */
    protected fun moveCursorToEnd(etOtp: CustomTouchEditText) {
        etOtp.post {
            etOtp.setSelection(viewModel.otpCode.value!!.length)
        }
    }

    /**
     * Open so that a subclass can supply its own receiver. onStart and onStop both call this
     * method and must get the same object back.
     */
    open fun getSmsReceiver(): BroadcastReceiver = smsReceiver

    override fun initViewModel(viewModel: U) {
        super.initViewModel(viewModel)

        viewModel.result.observe(viewLifecycleOwner) {
            it?.let {
                showError(it)
            }
        }
    }

    /**
     * The base handles only GenericError, and other Failure kinds show nothing unless a subclass
     * overrides this method.
     */
    open fun showError(error: Failure) {
        if (error is Failure.GenericError) {
            userNotifier.makeError(
                container = requireView().findViewById<ConstraintLayout>(ViewIds.root),
                exception = error.throwable,
                userNotifierInvocationPoint = NotifyException(),
                message = null,
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
        }
    }

    override fun onResume() {
        super.onResume()

        configureOtpInput()
    }

    override fun onStart() {
        super.onStart()

        val intentFilter = IntentFilter().apply {
            addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        }
        // SEND_PERMISSION limits broadcasts to senders holding that permission. With no activity
        // attached, nothing is registered.
        activity?.registerReceiver(getSmsReceiver(), intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onStop() {
        super.onStop()
        // Undoes the registration made in onStart, so the receiver is active only while the
        // fragment is started.
        activity?.unregisterReceiver(getSmsReceiver())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Submits only for DONE or IME_NULL when a key-down event is attached. Returning true
        // consumes the action, and false leaves it to default handling.
        requireView().findViewById<CustomTouchEditText>(ViewIds.et_otp).setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    viewModel.onSubmit()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        // Sets the initial cursor position once the view exists, using the current otpCode.
        moveCursorToEnd(requireView().findViewById<CustomTouchEditText>(ViewIds.et_otp))
    }
}

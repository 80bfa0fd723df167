/*
 * Runs the card-based regain-access OTP step on top of BaseOtpFragment. It supplies the SMS
 * consent receiver, fills the OTP field from the consent result, and turns view model failures
 * into messages or dialogs. When the view model emits a navigation event, the validated card data
 * and blocked-session state go into RegainAccessWithCardOtpDirections and are handed to the
 * navigation controller. initViewModel calls the base class first, so the base wiring is kept
 * before its own observer is added.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.otp

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.OtpBinding
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.showMessage
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import dk.lorbelio.p2p.feature.regainaccess.otp.BaseOtpFragment
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.RegainAccessWithCardValidationData
import dk.lorbelio.p2p.feature.repository.regainaccess.RegainAccessResult
import dk.lorbelio.p2p.helper.LogInFailureDialogs
import dk.lorbelio.p2p.helper.createConsentReceiver
import dk.lorbelio.p2p.helper.handleOtpResult
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText

class RegainAccessWithCardOtpFragment : BaseOtpFragment<OtpBinding, RegainAccessWithCardOtpViewModel>() {

    companion object

    /**
     * Created once per fragment with request code 5533, the same code that onActivityResult checks
     * before reading the OTP.
     */
    private val otpReceiver = createConsentReceiver(5533)

    override fun getSmsReceiver(): BroadcastReceiver = otpReceiver

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Fires only for the consent request code. The OTP is written into the field and the
        // cursor is moved to its end.
        handleOtpResult(5533, requestCode, resultCode, data) { otp ->
            view?.findViewById<CustomTouchEditText>(ViewIds.otpEditText)?.let { otpEditText ->
                otpEditText.setText(otp)
                moveCursorToEnd(otpEditText)
            }
        }

        // A successful result for request code 7030 calls LogInFailureDialogs.callBlockedNumber.
        // Any exception it reports is shown as a message over the root view.
        if (requestCode == 7030 && resultCode == Activity.RESULT_OK) {
            LogInFailureDialogs.callBlockedNumber(requireActivity()) { e ->
                userNotifier.showMessage(
                    view?.findViewById<View>(ViewIds.root)!!,
                    e.localizedMessage)
            }
        }
    }

    override fun clearViewCache() {}

    override fun initViewModel(viewModel: RegainAccessWithCardOtpViewModel) {
        super.initViewModel(viewModel)

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed.
        viewModel.navigationEvents.observe(viewLifecycleOwner, Observer { (data, sessionBlocked) ->
            navigateToEnterDigits(data, sessionBlocked)
        })
    }

    /**
     * OtpMismatch and TooManyAttempts show the same wrong-code message. AccountLocked opens the
     * blocked dialog instead. GenericError is built with makeError as a short error notice and
     * then confirmed.
     */
    override fun showError(error: RegainAccessResult.Failure) {
        when (error) {
            is RegainAccessResult.Failure.HandledError -> {
                userNotifier.showMessage(view?.findViewById<View>(ViewIds.root)!!, getString(error.errorMessageResource))
            }

            is RegainAccessResult.Failure.GenericError -> {
                userNotifier.makeError(
                    view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                    error.throwable,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }

            is RegainAccessResult.Failure.OtpMismatch -> {
                userNotifier.showMessage(view?.findViewById<View>(ViewIds.root)!!, getString(R.string.error_otp_wrong))
            }

            is RegainAccessResult.Failure.AccountLocked -> {
                LogInFailureDialogs.showOtpBlockedDialog(this)
            }

            is RegainAccessResult.Failure.TooManyAttempts -> {
                userNotifier.showMessage(view?.findViewById<View>(ViewIds.root)!!, getString(R.string.error_otp_wrong))
            }
        }
    }

    private fun navigateToEnterDigits(data: RegainAccessWithCardValidationData, sessionBlocked: SessionBlocked) {
        val action = RegainAccessWithCardOtpDirections.toWithCardEnterDigits(data, sessionBlocked)
        findNavController().navigate(action)
    }
}

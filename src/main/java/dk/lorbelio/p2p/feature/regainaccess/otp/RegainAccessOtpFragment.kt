/*
 * Concrete regain-access OTP screen: on top of the base's input handling, it moves to the PIN step
 * when the view model emits a user name and gives each Failure kind its own feedback. A locked
 * account opens a prompt tagged with a fixed request code. When that prompt returns RESULT_OK
 * through onActivityResult, the host activity finishes with success. The prompt result and the
 * too-many-attempts case both cast activity to RegainAccessActivity, so the fragment must be
 * hosted by that activity.
 */
package dk.lorbelio.p2p.feature.regainaccess.otp

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.OtpBinding
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.showMessage
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity
import dk.lorbelio.p2p.feature.repository.regainaccess.RegainAccessResult.Failure

class RegainAccessOtpFragment : BaseOtpFragment<OtpBinding, RegainAccessOtpViewModelImpl>() {

    override fun initViewModel(viewModel: RegainAccessOtpViewModelImpl) {
        super.initViewModel(viewModel)

        // Each emitted user name is passed as the argument of the toPin navigation.
        viewModel.navigateToPin.observe(viewLifecycleOwner) {
            navigateToNext(it)
        }
    }

    companion object {
        /**
         * Tags the blocked-user prompt so that onActivityResult can tell its result apart from
         * other requests.
         */
        private const val PROMPT_DIALOG_CUSTOM_ACTION = 7030
    }

    private fun navigateToNext(userName: String) {
        findNavController().navigate(RegainAccessOtpFragmentDirections.toPin(userName))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code and RESULT_OK must both match, so a cancelled prompt or another request
        // code leaves the screen as it is.
        if (PROMPT_DIALOG_CUSTOM_ACTION == requestCode && resultCode == Activity.RESULT_OK) {
            (activity as RegainAccessActivity).finishWithSuccess()
        }
    }

    /**
     * Replaces the base handling completely, so the GenericError branch repeats the base behaviour
     * here.
     */
    override fun showError(error: Failure) {
        when (error) {
            is Failure.OtpMismatch -> {
                // 1 - wrong code: clear the input
                viewModel.otpCode.value = ""
                // otpCode is cleared first so that the user retypes from an empty code, and a
                // later moveCursorToEnd then computes position 0.
                userNotifier.showMessage(
                    requireView().findViewById(ViewIds.root),
                    getString(R.string.error_otp_wrong)
                )
            }
            is Failure.TooManyAttempts -> {
                // 2 - out of attempts
                (activity as RegainAccessActivity).navigateToInfo()
                // The host navigates back to the info step before the message is shown, and the
                // message reuses the wrong-code text on this fragment's root view.
                userNotifier.showMessage(
                    requireView().findViewById<View>(ViewIds.root),
                    getString(R.string.error_otp_wrong)
                )
            }
            is Failure.AccountLocked -> {
                // USER BLOCKED
                this.showPrompt(
                    requestCode = PROMPT_DIALOG_CUSTOM_ACTION,
                    title = getString(R.string.regain_access_otp_user_blocked_header),
                    content = getString(R.string.regain_access_otp_user_blocked_content),
                    primaryButtonText = getString(R.string.regain_access_otp_user_blocked_primary_button)
                )
            }
            is Failure.HandledError -> {
                // HandledError carries a string resource id, which is resolved here into the
                // message text.
                userNotifier.showMessage(
                    requireView().findViewById(ViewIds.root),
                    getString(error.errorMessageResource)
                )
            }
            is Failure.GenericError -> {
                // Unexpected failures show the throwable through the shared error notifier, as a
                // short error that needs confirming.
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
    }
}

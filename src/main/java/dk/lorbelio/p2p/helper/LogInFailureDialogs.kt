/*
 * Shows login-failure prompts through showPrompt and opens the phone dialer for a blocked one-time
 * code. Each dialog only passes a fixed request code, and none of the results is handled in this
 * object, so callers must match these numbers themselves. Two codes are shared: 6103 by both
 * blocked-user dialogs and 6141 by both login-failure dialogs, so a handler cannot tell those
 * variants apart by code.
 */
package dk.lorbelio.p2p.helper

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.component.prompt.showPrompt

object LogInFailureDialogs {
    @JvmStatic
    fun callBlockedNumber(fragmentActivity: FragmentActivity, onActivityNotResolved: (Exception) -> Unit) {
        try {
            val callIntent = Intent(Intent.ACTION_DIAL)
            val phoneNumber = fragmentActivity.getString(R.string.log_in_failure_otp_blocked_number)
            callIntent.data = Uri.parse("tel:$phoneNumber")
            ActivityLauncher.startActivitySafely(fragmentActivity, callIntent)
        } catch (noActivityFound: ActivityNotResolvedException) {
            onActivityNotResolved(noActivityFound)
        }
    }

    @JvmStatic
    fun showBlockedUserDialog(fragment: Fragment) {
        // Has a single okay button, unlike showBlockedUserForgotDialog, which reuses 6103 with a
        // forgot button and a cancel button.
        fragment.showPrompt(
                6103,
                fragment.getString(R.string.log_in_failure_blocked_title),
                fragment.getString(R.string.app_switch_log_in_failure_user_blocked_dialog),
                fragment.getString(R.string.okay))
    }

    @JvmStatic
    fun showLogInFailureDialog(fragment: Fragment) {
        // Has a single try-again button, while showLogInFailureForgotDialog reuses 6141 with
        // forgot and try-again buttons.
        fragment.showPrompt(
                6141,
                fragment.getString(R.string.log_in_failure_title),
                fragment.getString(R.string.app_switch_log_in_failure_message),
                fragment.getString(R.string.log_in_failure_try_again))
    }

    @JvmStatic
    fun showChangePhoneDialog(fragment: Fragment) {
        fragment.showPrompt(
                4630,
                fragment.getString(R.string.login_menu_change_phone_dialog_title),
                fragment.getString(R.string.login_menu_change_phone_dialog_message),
                fragment.getString(R.string.login_menu_change_phone_dialog_btn_change),
                fragment.getString(R.string.login_menu_change_phone_dialog_btn_cancel))
    }

    @JvmStatic
    fun showBlockedUserForgotDialog(fragment: Fragment) {
        fragment.showPrompt(
                6103,
                fragment.getString(R.string.log_in_failure_blocked_title),
                fragment.getString(R.string.log_in_failure_user_blocked_dialog),
                fragment.getString(R.string.log_in_failure_blocked_forgot),
                fragment.getString(R.string.cancel))
    }

    @JvmStatic
    fun showLogInFailureForgotDialog(fragment: Fragment) {
        fragment.showPrompt(
                6141,
                fragment.getString(R.string.log_in_failure_title),
                fragment.getString(R.string.log_in_failure_message),
                fragment.getString(R.string.log_in_failure_forgot),
                fragment.getString(R.string.log_in_failure_try_again))
    }

    @JvmStatic
    fun showOtpBlockedDialog(fragment: Fragment) {
        // Code 7030 carries the call button's result; callBlockedNumber is this object's way to
        // open the dialer, but nothing here links the two.
        fragment.showPrompt(
                7030,
                fragment.getString(R.string.log_in_failure_otp_blocked_title),
                fragment.getString(R.string.log_in_failure_otp_blocked_dialog),
                fragment.getString(R.string.log_in_failure_otp_blocked_btn_call),
                fragment.getString(R.string.cancel))
    }

    @JvmStatic
    fun showUserNotFoundDialog(fragment: Fragment) {
        fragment.showPrompt(
                7031,
                fragment.getString(R.string.log_in_user_not_found_title),
                fragment.getString(R.string.log_in_user_not_found_text),
                fragment.getString(R.string.log_in_user_not_found_btn_call),
                fragment.getString(R.string.log_in_user_not_found_btn_cancel))
    }
}

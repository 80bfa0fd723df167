/*
 * Builds a login-required prompt from string resources and shows it on the given activity. The
 * prompt has a fixed request code, a login button and a back button, and cannot be cancelled.
 */
package dk.lorbelio.p2p.helper

import androidx.fragment.app.FragmentActivity
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.prompt.showPrompt

object LoginPromptHelper {

    /**
     * JvmStatic lets Java callers reach this as a static method without going through INSTANCE.
     */
    @JvmStatic
    fun showNotLoggedInPrompt(activity: FragmentActivity) {
        val heading = activity.getString(R.string.login_error_not_logged_in_heading)
        val message = activity.getString(R.string.login_error_not_logged_in_message)
        val primaryButtonText = activity.getString(R.string.login_error_not_logged_in_login_button)
        val secondaryButtonText = activity.getString(R.string.back)

        activity.showPrompt(
            18993,
            heading,
            message,
            primaryButtonText,
            secondaryButtonText,
            isCancelable = false
        )
    }
}

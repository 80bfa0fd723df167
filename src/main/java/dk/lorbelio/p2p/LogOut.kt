/*
 * Runs logout for an activity. setupLogOutHandler attaches one of two lifecycle observers, and
 * each one registers itself with the activity in its init block. logOut clears the session and
 * deep-link state, then sends the user to the login activity. putLogOutReasonExtra turns the
 * reason into a boolean extra.
 */
package dk.lorbelio.p2p

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import dk.lorbelio.p2p.base.SessionState
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.mvvm.BackNavigable
import dk.lorbelio.p2p.helper.DeepLinkHandler
import timber.log.Timber

fun setupLogOutHandler(activity: AppCompatActivity, useFirstHandler: Boolean) {
    if (useFirstHandler) {
        // The returned handler need not be stored, because adding itself to the lifecycle keeps it
        // reachable.
        LogOutHandler(activity)
    } else {
        LogOutHandler2(activity)
    }
}

fun logOut(activity: AppCompatActivity, logOutReason: LogoutReason) {
    Timber.d("logOut")

    val session = activity.application as SessionState
    session.logout()
    DeepLinkHandler.getInstance().reset()

    // Skips navigation while the activity is finishing. The session has already been cleared
    // either way.
    if (!activity.isFinishing) {
        // An activity that is BackNavigable but has nothing to go back to stays alive under login
        // and waits for its result.
        if (activity is BackNavigable && !activity.canNavigateBack()) {
            val intent = Intent(
                activity,
                BaseApplication.getInstance().loginActivityClass
            )
            intent.putExtra("EXTRA_GET_LOGIN_RESULT", true)
            putLogOutReasonExtra(intent, logOutReason)
            activity.startActivityForResult(intent, 1001)
        } else {
            val intent = Intent(
                activity,
                BaseApplication.getInstance().loginActivityClass
            )
            // NEW_TASK together with CLEAR_TASK makes login the root of a fresh task. The activity
            // is then finished.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putLogOutReasonExtra(intent, logOutReason)
            activity.startActivity(intent)
            activity.finish()
        }
    } else {
        Timber.d("Already finishing")
    }
}

private fun putLogOutReasonExtra(intent: Intent, logOutReason: LogoutReason) {
    // Only TimeOut and PinBlocked add an extra. ForceLogout and any other reason add nothing.
    when(logOutReason) {
        LogoutReason.TimeOut ->  intent.putExtra("IS_TIMEOUT", true)
        LogoutReason.PinBlocked ->  intent.putExtra("IS_PIN_BLOCKED", true)
        else -> {}
    }
}

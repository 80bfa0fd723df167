/*
 * Opens a URL in whatever activity handles ACTION_VIEW and reports failures to the user through a
 * NotifyFactory error when a view is available. Both public entry points reduce to openUrl.
 */
package app.links

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.ActivityLauncher
import timber.log.Timber

object LinkOpener {

private fun openUrl(context: Context?,
                    url: String,
                    view: View?,
                    userNotifier: NotifyFactory) {
    // A null context or a blank url skips the launch. Only the resolution failure from
    // startActivitySafely is caught below.
    if (context != null && url.isNotBlank()) {
        try {
            ActivityLauncher.startActivitySafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (ex: ActivityNotResolvedException) {
            Timber.d(ex)
            // Without a view no error can be shown, so the failure is only logged.
            if (view != null) {
                userNotifier.makeError(
                        view,
                        ex,
                        NotifyException(),
                        ex.localizedMessage,
                        NotifyLength.Short,
                        NotifyType.Error
                ).confirm()
            }
        }
    } else {
        Timber.d(IllegalArgumentException("Context or url is invalid"))

        // The error is shown only when both context and view exist, so a blank url on a live
        // screen still gets the message.
        if (context != null && view != null) {
            userNotifier.makeError(
                    view,
                    Throwable("Context or url is invalid"),
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
            ).confirm()
        }
    }
}

@JvmStatic
fun openLinkFromFragment(fragment: Fragment, url: String, userNotifier: NotifyFactory) {
    // fragment.context and fragment.view are null when the fragment is detached or has no view. A
    // null context takes the invalid branch, and a null view suppresses the message.
    openUrl(fragment.context, url, fragment.view, userNotifier)
}

@JvmStatic
fun openLinkFromActivity(activity: FragmentActivity, url: String, view: View?, userNotifier: NotifyFactory) {
    openUrl(activity, url, view, userNotifier)
}
}

/*
 * Shows an ActivityNotResolvedException to the user as a short error notification, anchored on the
 * fragment's snackbar root view.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import androidx.coordinatorlayout.widget.CoordinatorLayout
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType

internal class ErrorSnackbarHandler(private val fragment: P2pConfirmFragment) :
    (ActivityNotResolvedException) -> Unit {

    override fun invoke(e: ActivityNotResolvedException) {
        // The non-null assertion throws NullPointerException if the fragment has no view yet or
        // the layout lacks the snackbar root id.
        val root: CoordinatorLayout =
            fragment.view?.findViewById<CoordinatorLayout>(ViewIds.snackbarRoot)!!
        // The exception's localized message is the text shown, and confirm() is called on whatever
        // makeError returns.
        fragment.userNotifier.makeError(
            root,
            e,
            NotifyException(),
            e.localizedMessage,
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }
}

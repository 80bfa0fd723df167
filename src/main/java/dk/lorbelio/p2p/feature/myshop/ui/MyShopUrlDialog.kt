/*
 * Extension that asks the user to confirm opening a URL, with the URL itself shown as the dialog
 * message. Tracking marks the flow idle when the dialog appears and reset only if the user
 * accepts. Accepting passes the link and the notifier to LinkOpener, while declining just
 * dismisses the dialog.
 */
package dk.lorbelio.p2p.feature.myshop.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.action.PaymentFlowState
import app.links.LinkOpener
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.notify.NotifyFactory

fun Fragment.openUrlDialog(
    url: String,
    userNotifier: NotifyFactory,
    tracker: TrackingManager
) {
    tracker.track(PaymentFlowState.PaymentIdle)
    // requireContext throws if the fragment is not attached, so call this only while it is.
    AlertDialog.Builder(requireContext())
        .setTitle(getString(R.string.myshop_receipt_open_url_dialog_title))
        .setMessage(url)
        .setPositiveButton(
            getString(R.string.myshop_receipt_open_url_dialog_primary_button),
            { _, _ ->
                tracker.track(PaymentFlowState.PaymentReset)

                // URLs without a scheme are opened as http
                val urlToOpen = if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    "http://$url"
                } else {
                    url
                }
                LinkOpener.openLinkFromFragment(
                    this,
                    urlToOpen,
                    userNotifier
                )
            }
        )
        .setNegativeButton(getString(R.string.myshop_receipt_open_url_dialog_secondary_button), DismissClickListener)
        .create()
        .show()
}

package dk.lorbelio.p2p.utils.menu

import android.view.Menu
import androidx.fragment.app.Fragment
import app.action.NavigationDestination
import app.action.ReceiptAction
import app.action.ReceiptOptionAction
import app.action.TransactionType
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import app.links.openLinkFromFragment

/**
 * The help item: opens the help page for this kind of receipt.
 */
class HelpMenuHandler(
    private val fragment: Fragment,
    private val userNotifier: NotifyFactory,
    private val tracker: TrackingManager,
    private val productType: NavigationDestination,
    private val paymentType: TransactionType,
    private val noticeTextId: Int
) {

    fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.action_menu_receipt_help)?.isVisible = true
    }

    fun onItemSelected(id: Int) {
        if (id != R.id.action_menu_receipt_help) return

        tracker.track(ReceiptOptionAction.SelectReceiptOption(productType, ReceiptAction.Help, paymentType))
        openLinkFromFragment(fragment, fragment.getString(noticeTextId), userNotifier)
    }
}

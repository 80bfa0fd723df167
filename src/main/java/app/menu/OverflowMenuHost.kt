/*
 * Options-menu fragment that fans menu callbacks out to up to five optional handlers. Each handler
 * is created by its own create method and stays null until then, so callers enable only the
 * entries they need. Menu preparation, item selection and result callbacks are passed to whichever
 * handlers exist, in a fixed order. Calling a create method again replaces the earlier handler of
 * that kind.
 */
package app.menu

import android.content.Intent
import android.view.Menu
import android.view.View
import androidx.fragment.app.Fragment
import app.action.NavigationDestination
import app.action.TransactionType
import app.features.FeatureFlags
import app.mvi.TrackingManager
import app.menu2.BaseOptionsMenuFragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.receipt.ReceiptActionListener
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.menu.ContactMenuHandler
import dk.lorbelio.p2p.utils.menu.DeclineReceiptMenuHandler
import dk.lorbelio.p2p.utils.menu.HelpMenuHandler
import dk.lorbelio.p2p.utils.menu.ReceiptMenuItem
import dk.lorbelio.p2p.utils.menu.SendMoneyMenu
import java.math.BigDecimal

/**
 * Overflow menu with support to change underlying items dynamically.
 */
class OverflowMenuHost(
    private val menuResId: Int = R.menu.menu_overflow
) : BaseOptionsMenuFragment() {

    /**
     * Each handler is null until its create method runs, and the safe calls below skip the absent
     * ones.
     */
    private var mainMenu: ContactMenuHandler? = null
    private var shareMenu: HelpMenuHandler? = null
    private var receiptMenu: ReceiptMenuItem? = null
    private var declineMenu: DeclineReceiptMenuHandler? = null
    private var recipientMenu: SendMoneyMenu? = null

    override fun getMenuResource(): Int {
        return menuResId
    }

    /**
     * Every present handler gets the same Menu in the order recipient, decline, contact, receipt,
     * share, so a later handler sees any change an earlier one made to the menu.
     */
    override fun onPrepareMenu(menu: Menu) {
        recipientMenu?.onPrepareMenu(menu)
        declineMenu?.onPrepareMenu(menu)
        mainMenu?.onPrepareMenu(menu)
        receiptMenu?.onPrepareMenu(menu)
        shareMenu?.onPrepareMenu(menu)
    }

    /**
     * The id goes to every present handler, not just the first match, so each handler decides for
     * itself whether the id is one of its own.
     */
    override fun onMenuItemSelected(id: Int) {
        recipientMenu?.onMenuItemSelected(id)
        declineMenu?.onItemSelected(id)
        mainMenu?.onItemSelected(id)
        receiptMenu?.onMenuItemSelected(id)
        shareMenu?.onItemSelected(id)
    }

    /**
     * Sets the decline handler's amount and message to null, and does nothing when no decline menu
     * has been created.
     */
    fun clearDeclineCallbacks() {
        declineMenu?.setAmount(null)
        declineMenu?.setMessage(null)
    }

    /**
     * Replaces any earlier contact handler, and the name and alias are passed through to
     * ContactMenuHandler unchanged.
     */
    fun createMainMenu(
        fragment: Fragment,
        tracker: TrackingManager,
        userNotifier: NotifyFactory,
        contactHelper: ContactsLoader,
        permissionsHelper: PermissionHelper,
        productType: NavigationDestination,
        paymentType: TransactionType,
        name: String,
        alias: String
    ) {
        mainMenu = ContactMenuHandler(
            fragment, userNotifier, contactHelper, permissionsHelper, tracker, productType, paymentType, name, alias
        )
    }

    fun createDeclineMenu(
        fragment: Fragment,
        tracker: TrackingManager,
        productType: NavigationDestination,
        paymentType: TransactionType,
        onDecline: () -> Unit,
        dialogMessageId: Int,
        name: String,
        declinableAmount: BigDecimal
    ) {
        declineMenu = DeclineReceiptMenuHandler(
            fragment,
            onDecline,
            tracker,
            productType,
            paymentType,
            dialogMessageId,
            name,
            declinableAmount
        )
    }

    fun createShareMenu(fragment: Fragment, userNotifier: NotifyFactory, tracker: TrackingManager, productType: NavigationDestination, paymentType: TransactionType, noticeTextId: Int) {
        shareMenu = HelpMenuHandler(fragment, userNotifier, tracker, productType, paymentType, noticeTextId)
    }

    /**
     * The receipt view and listener go to ReceiptMenuItem, which is the only handler besides
     * decline that receives activity results.
     */
    fun createReceiptMenu(fragment: Fragment, tracker: TrackingManager, productType: NavigationDestination, paymentType: TransactionType, receiptView: View, receiptDetailsControl: ReceiptActionListener) {
        receiptMenu = ReceiptMenuItem(fragment, tracker, productType, paymentType, receiptView, receiptDetailsControl)
    }

    fun createRecipientMenu(
        fragment: Fragment,
        tracker: TrackingManager,
        features: FeatureFlags,
        productType: NavigationDestination,
        paymentType: TransactionType,
        homeRecipientsAmountViewModel: HomeViewModel,
        recipient: Recipient
    ) {
        recipientMenu = SendMoneyMenu(fragment, tracker, features, productType, paymentType, homeRecipientsAmountViewModel, recipient)
    }

    /**
     * Only the receipt and decline handlers take activity results, receipt first, and the other
     * three never see them.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        receiptMenu?.onActivityResult(requestCode, resultCode, data)
        declineMenu?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the contact handler receives permission results, and if it was never created the result
     * is dropped.
     */
    fun handlePermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        mainMenu?.handlePermissionResult(requestCode, permissions, grantResults)
    }
}

/*
 * Shows and handles a send-money menu entry for one recipient. onPrepareMenu shows the entry,
 * titled with the recipient's contact display name, only when that name exists. onMenuItemSelected
 * sends to a non-null recipient. Sending first tracks the selection, then, depending on the
 * facelift feature flag, either hands the recipient to the home view model and pops back to the
 * home screen or navigates to the main fragment with the recipient as an argument.
 */
package dk.lorbelio.p2p.utils.menu

import android.view.Menu

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.action.ReceiptAction as AccessPointOption
import app.action.NavigationDestination
import app.action.ReceiptOptionAction
import app.action.TransactionType
import app.features.FeatureFlags
import app.menu2.MenuCallbacks
import app.mvi.TrackingManager

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.ui.MainFragmentArgs
import dk.lorbelio.p2p.ui.request.Recipient

class SendMoneyMenu(
    private val fragment: Fragment,
    private val tracker: TrackingManager,
    private val features: FeatureFlags,
    private val productType: NavigationDestination,
    private val paymentType: TransactionType,
    private val homeRecipientsAmountViewModel: HomeViewModel,
    private var recipient: Recipient?
) : MenuCallbacks {

    fun getRecipient(): Recipient? = recipient

    private fun sendMoney(fragment: Fragment, recipient: Recipient) {
        tracker.track(
            ReceiptOptionAction.SelectReceiptOption(
                productType,
                AccessPointOption.SendMoney,
                paymentType
            )
        )
        // With the flag on, the recipient travels through the shared view model's recipients
        // instead of navigation arguments. Popping with inclusive false keeps homeFragment on the
        // stack as the screen shown.
        if (features.isHomeScreenFaceliftEnabled()) {
            homeRecipientsAmountViewModel.recipients.value = listOf(recipient)
            fragment.findNavController().popBackStack(R.id.homeFragment, false)
        } else {
            fragment.findNavController()
                .navigate(
                    R.id.mainFragment,
                    MainFragmentArgs(recipient = recipient).toBundle()
                )
        }
    }

    override fun onMenuItemSelected(menuItemResId: Int) {
        if (menuItemResId == R.id.send_money) {
            // A null recipient makes the selection a no-op, matching the hidden item in
            // onPrepareMenu.
            recipient?.let {
                sendMoney(fragment, it)
            }
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        val sendMenuItem = menu.findItem(R.id.send_money)
        // Null when either the recipient or its display name is missing; for a name "Anna" the
        // title becomes the localized prefix, a space, then "Anna".
        val sendTitle = getRecipient()?.contact?.displayName
        if (sendTitle != null) {
            sendMenuItem.title = fragment.getString(R.string.menu_receipt_options_send) + " " + sendTitle
            sendMenuItem.isVisible = true
        } else {
            sendMenuItem.isVisible = false
        }
    }
}

package dk.lorbelio.p2p.utils.menu

import android.app.Activity
import android.content.Intent
import android.view.Menu
import androidx.fragment.app.Fragment
import app.action.NavigationDestination
import app.action.ReceiptAction
import app.action.ReceiptOptionAction
import app.action.TransactionType
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.DateAmountFormatter
import java.math.BigDecimal

/**
 * The decline item: asks the user to confirm declining the amount from the named person, and
 * declines only when the prompt is confirmed. It is shown while there is an amount to decline.
 */
class DeclineReceiptMenuHandler(
    private val fragment: Fragment,
    private val onDecline: () -> Unit,
    private val tracker: TrackingManager,
    private val productType: NavigationDestination,
    private val paymentType: TransactionType,
    private val dialogMessageId: Int,
    private var name: String?,
    private var declinableAmount: BigDecimal?
) {

    fun setAmount(amount: BigDecimal?) {
        declinableAmount = amount
    }

    fun setMessage(message: String?) {
        name = message
    }

    fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.action_menu_receipt_decline)?.isVisible = declinableAmount != null
    }

    fun onItemSelected(id: Int) {
        if (id != R.id.action_menu_receipt_decline) return
        val amount = declinableAmount ?: return

        tracker.track(ReceiptOptionAction.SelectReceiptOption(productType, ReceiptAction.DeclineReceipt, paymentType))
        fragment.showPrompt(
            DECLINE_CONFIRM_REQUEST_CODE,
            fragment.getString(R.string.activity_list_action_decline_confirm_title),
            String.format(
                fragment.getString(R.string.activity_list_action_decline_confirm),
                RegionConfig.getInstance().formatWithSymbol(DateAmountFormatter.formatAmount(amount.abs())),
                name.orEmpty()
            ),
            fragment.getString(dialogMessageId),
            fragment.getString(R.string.cancel)
        )
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == DECLINE_CONFIRM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onDecline()
        }
    }

    private companion object {
        const val DECLINE_CONFIRM_REQUEST_CODE = 33708
    }
}

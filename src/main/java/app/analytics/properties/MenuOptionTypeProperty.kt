package app.analytics.properties

import app.action.ReceiptAction
import app.core.base.Property

/**
 * The receipt menu option the user picked. The when has no else, so each new ReceiptAction needs
 * a label here.
 */
class MenuOptionTypeProperty(private val menuOptionType: ReceiptAction) : Property<String>("Menu Option Type") {
    override val value: String
        get() = when (menuOptionType) {
            ReceiptAction.SendMoney -> "Send Money"
            ReceiptAction.ShareReceipt -> "Share Receipt"
            ReceiptAction.SaveReceipt -> "Save Receipt"
            ReceiptAction.AddContact -> "Add Contact"
            ReceiptAction.DeclineReceipt -> "Decline Receipt"
            ReceiptAction.Help -> "Help"
        }
}

/*
 * Maps a gift vault action to a readable label under the generic "Action" name. The label is
 * worked out again on each read of value, and the when has no else branch, so every GiftAction
 * needs its own case here.
 */
package app.analytics.properties

import app.action.GiftAction
import app.core.base.Property

public data class GiftVaultActionProperty(
    private val action: GiftAction
) : Property<String>(name = "Action") {

    override val value: String
        get() = when (action) {
            GiftAction.PressCancelGift -> "Press Cancel Gift"
            GiftAction.OpenGiftCardDetails -> "Open Gift Card Details"
            GiftAction.PressPayOut -> "Press Pay Out"
            // The label drops the word "Code" that appears in the enum name.
            GiftAction.PressOpenRedeemCodeVoucher -> "Press Open Redeem Voucher"
            GiftAction.PressArchive -> "Press Archive"
            GiftAction.OpenUnwrappingExperience -> "Open Unwrapping Experience"
            GiftAction.OpenReceipt -> "Open Receipt"
        }

    /**
     * toString shows the raw action, and data-class equality and hashCode use only action.
     */
    override fun toString(): String = "GiftVaultAction(action=$action)"
}

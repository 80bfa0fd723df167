package dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker

import androidx.annotation.StringRes

/**
 * Model item. Used as model for listing available Add Payment options and rendering them
 * to UI. Meant to be presented to user as a button.
 */
class PaymentSourceItem(
    val type: AddNewPaymentSourceType,
    val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val explanationText: Int? = null
)

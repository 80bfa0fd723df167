/*
 * Shows a prompt saying a payment source could not be used, with text chosen from the reason. The
 * activity variant offers one button and varies the message. The fragment variant keeps one
 * message and varies the secondary button.
 */
package dk.lorbelio.p2p.feature.wallet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.prompt.showPrompt

fun FragmentActivity.showCannotBeUsedPrompt(reason: PaymentSourceCannotBeUsedReason) =
    showPrompt(
        requestCode = 45174,
        title = getString(R.string.send_request_card_could_not_be_used_title),
        content = getString(
            when (reason) {
                // Expired cards get a message asking the user to update the card; the other two
                // reasons share a generic message.
                PaymentSourceCannotBeUsedReason.Expired -> R.string.app_switch_send_request_please_update_card_msg_reason_17
                PaymentSourceCannotBeUsedReason.InsufficientFundsOrBlocked,
                PaymentSourceCannotBeUsedReason.Invalid -> R.string.app_switch_send_request_card_could_not_be_used_msg
            }
        ),
        primaryButtonText = getString(R.string.send_request_card_could_not_be_used_cancel)
    )

/**
 * Uses its own request code, different from the activity prompt's.
 */
fun Fragment.showCannotBeUsedDialog(reason: PaymentSourceCannotBeUsedReason) =
    showPrompt(
        requestCode = 43750,
        title = getString(R.string.send_request_card_could_not_be_used_title),
        content = getString(R.string.send_request_card_could_not_be_used_msg),
        primaryButtonText = getString(R.string.send_request_card_could_not_be_used_select_another_card),
        secondaryButtonText = when (reason) {
            // Expired offers replacing the card, and Invalid offers adding a new one.
            PaymentSourceCannotBeUsedReason.Expired -> getString(R.string.send_request_card_could_not_be_used_replace_card)
            PaymentSourceCannotBeUsedReason.InsufficientFundsOrBlocked -> ""
            PaymentSourceCannotBeUsedReason.Invalid -> getString(R.string.send_request_card_could_not_be_used_add_new_card)
        },
    )

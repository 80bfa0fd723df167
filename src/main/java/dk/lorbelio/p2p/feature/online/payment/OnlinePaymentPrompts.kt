/*
 * Builds the texts for, and shows, the dialogs and the snackbar of the online payment flow. Each
 * dialog goes through showPrompt with its own fixed numeric request code, so any code that handles
 * prompt results has to use the same numbers. Only the rejection prompt builds its message from
 * payment details. It does so through buildClosePromptData, which formats the amount with
 * DateAmountFormatter, turns that into regional currency text, and adds the merchant name.
 */
package dk.lorbelio.p2p.feature.online.payment

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.online.delivery.registration.model.ClosePromptData
import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.DateAmountFormatter

// Prompt data

fun buildClosePromptData(context: Context, countryHelper: RegionConfig, onlinePayment: OnlinePaymentDetails) = ClosePromptData(
        context.getString(R.string.online_confirm_reject_confirm_title),
        context.getString(R.string.online_confirm_reject_confirm_msg).format(
                countryHelper.formatAmount(
                        DateAmountFormatter.formatAmountFixed(
                                onlinePayment.amount,
                                2,
                                2,
                                false
                        ),
                        onlinePayment.currencyCode,
                        context
                ),
                onlinePayment.merchantName
        ),
        context.getString(R.string.online_confirm_reject_confirm_ok),
        context.getString(R.string.online_confirm_reject_confirm_no)
)

// All prompts

// 1. Asks the user to confirm the activation
fun Fragment.showActivateDialog(content: String) {
    // Request code 47140 lies outside the 5321–5326 range used by the other prompts, and this
    // prompt offers a yes/no button pair with the caller's text as content.
    showPrompt(
            47140,
            getString(R.string.online_activate_dialog_title),
            content,
            getString(R.string.yes),
            getString(R.string.no)
    )
}

// 2. Show this if the web view fails to load, with a retry action

fun showLoadErrorSnackbar(container: ViewGroup, onRetry: () -> Unit) {
    // LENGTH_INDEFINITE keeps the snackbar visible until it is dismissed or its action is tapped,
    // and tapping the action calls onRetry.
    Snackbar.make(
            container,
            R.string.online_payment_three_d_secure_web_view_load_error_toast_text,
            Snackbar.LENGTH_INDEFINITE
    ).setAction(
            R.string.online_payment_three_d_secure_web_view_load_error_toast_action,
            View.OnClickListener { onRetry() }
    ).show()
}

// 3.- Message when the payment request was expired

fun showRequestExpiredDialog(fragment: Fragment, requestCode: Int = 5323) {
    // The request code is a parameter that defaults to 5323, so callers may show this
    // single-button dialog under a different code.
    fragment.showPrompt(
            requestCode,
            fragment.getString(R.string.online_payment_request_expired_title),
            fragment.getString(R.string.online_payment_request_expired_body),
            fragment.getString(R.string.online_payment_request_expired_primary_button)
    )
}

// 4.- Message when the payment is already in progress

fun showInProgressDialog(fragment: Fragment) {
    // Single-button dialog shown under request code 5325.
    fragment.showPrompt(
            5325,
            fragment.getString(R.string.online_payment_in_progress_title),
            fragment.getString(R.string.online_payment_in_progress_body),
            fragment.getString(R.string.online_payment_in_progress_primary_button)
    )
}

// 5.- Message when the payment request is already finished

fun showAlreadyFinishedDialog(fragment: Fragment) {
    // Single-button dialog shown under request code 5326.
    fragment.showPrompt(
            5326,
            fragment.getString(R.string.online_payment_already_finished_title),
            fragment.getString(R.string.online_payment_already_finished_body),
            fragment.getString(R.string.online_payment_already_finished_primary_button)
    )
}

// 6- Message for 3ds when the user cancels

fun showUserCancelDialog(fragment: Fragment) {
    // Unlike dialogs 3 to 5, this one also passes a secondary button, which gives the user two
    // choices.
    fragment.showPrompt(
            5321,
            fragment.getString(R.string.online_payment_user_cancel_three_d_secure_title),
            fragment.getString(R.string.online_payment_user_cancel_three_d_secure_body),
            fragment.getString(R.string.online_payment_user_cancel_three_d_secure_primary_button),
            fragment.getString(R.string.online_payment_user_cancel_three_d_secure_secondary_button)
    )
}

// 7.- Asks the user to confirm rejecting the online payment

fun showClosePromptDialog(countryHelper: RegionConfig, onlinePayment: OnlinePaymentDetails, fragment: Fragment) {
    // Without an attached context the strings cannot be resolved, so the call returns quietly and
    // no prompt is shown.
    val fragmentContext = fragment.context ?: return
    val promptData = buildClosePromptData(fragmentContext, countryHelper, onlinePayment)
    // The title, message and both button labels all come from the built ClosePromptData, so the
    // formatted amount and the merchant name appear in the message.
    fragment.showPrompt(
            5322,
            promptData.title,
            promptData.content,
            promptData.primaryButton,
            promptData.secondaryButton
    )
}

/*
 * Builds and shows confirmation and notice prompts for list actions, then turns each prompt's
 * result back into a callback. Each show function passes a fixed request code to showPrompt. The
 * matching handler runs its callback only when that same code comes back with Activity.RESULT_OK,
 * so each show/handle pair must keep the same number. Amounts in every prompt text go through
 * formatAmount first.
 */
package dk.lorbelio.p2p.helper

import android.app.Activity
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.utils.DateAmountFormatter
import java.math.BigDecimal

object ActivityListDialogs {
    fun onDeleteDialogResult(requestCode: Int, resultCode: Int) {
    }

    // 43437: request code of the delete confirmation dialog
    @JvmStatic
    fun onDeleteConfirmed(requestCode: Int, resultCode: Int, onRejectionConfirmed: () -> Unit) {
        // Any other request code, or any result other than RESULT_OK such as RESULT_CANCELED,
        // falls through without calling onRejectionConfirmed.
        when (requestCode) {
            43437 -> when (resultCode) {
                Activity.RESULT_OK -> onRejectionConfirmed()
            }
        }
    }

    // 33707: request code of the decline confirmation dialog
    @JvmStatic
    fun onDeclineConfirmed(requestCode: Int, resultCode: Int, onRejectionConfirmed: () -> Unit) {
        // Works like onDeleteConfirmed but is keyed on 33707, the code that
        // showDeclineConfirmDialog sets.
        when (requestCode) {
            33707 -> when (resultCode) {
                Activity.RESULT_OK -> onRejectionConfirmed()
            }
        }
    }

    /**
     * The format string gets the formatted amount as its first argument and contactName as its
     * second; the 43437 result is routed by onDeleteConfirmed.
     */
    fun Fragment.showDeleteConfirmDialog(amount: BigDecimal, contactName: String) {
        showPrompt(
                requestCode = 43437,
                title = getString(R.string.activity_list_action_delete_confirm_title),
                content = String.format(getString(R.string.activity_list_action_delete_confirm), formatAmount(amount), contactName),
                primaryButtonText = getString(R.string.yes),
                secondaryButtonText = getString(R.string.no)
        )
    }

    @JvmStatic
    fun Fragment.showDeclineConfirmDialog(amount: BigDecimal, contactName: String) {
        // This prompt pairs with onDeclineConfirmed through code 33707, and its texts are built
        // the same way as in showDeleteConfirmDialog.
        showPrompt(
                requestCode = 33707,
                title = getString(R.string.activity_list_action_decline_confirm_title),
                content = String.format(getString(R.string.activity_list_action_decline_confirm), formatAmount(amount), contactName),
                primaryButtonText = getString(R.string.yes),
                secondaryButtonText = getString(R.string.no)
        )
    }

    fun Fragment.showFraudErrorDialog() {
        // This dialog has a single button. No handler in this object reads 46537.
        showPrompt(
                requestCode = 46537,
                title = getString(R.string.payment_error_fraud_header),
                content = getString(R.string.payment_error_fraud_body),
                primaryButtonText = getString(R.string.payment_error_fraud_primary_button)
        )
    }

    // 1172: request code of the notice that a payment held back by a limit was sent
    fun showPaymentSent(fragment: Fragment, amount: BigDecimal, name: String) = fragment.showPrompt(
            requestCode = 1172,
            title = fragment.getString(R.string.activity_list_payment_sent_title),
            content = fragment.getString(R.string.activity_list_payment_sent, formatAmount(amount), name),
            primaryButtonText = fragment.getString(R.string.okay)
    )

    /**
     * For example, (1172, RESULT_OK) calls onConfirmed, while (1172, RESULT_CANCELED) or (1173,
     * RESULT_OK) does nothing here.
     */
    fun handlePaymentSentResult(requestCode: Int, resultCode: Int, onConfirmed: () -> Unit) {
        if (requestCode == 1172 && resultCode == Activity.RESULT_OK) onConfirmed()
    }

    // 1173: request code of the warning that a payment reaches a limit; continuing confirms it
    fun showLimitWarning(fragment: Fragment, amount: BigDecimal, name: String) = fragment.showPrompt(
            requestCode = 1173,
            title = fragment.getString(R.string.limits_overlay_limit_reached_title),
            content = fragment.getString(R.string.activity_list_limit_warning, formatAmount(amount), name),
            primaryButtonText = fragment.getString(R.string.limits_overlay_limit_reached_continue),
            secondaryButtonText = fragment.getString(R.string.limits_overlay_limit_reached_back)
    )

    /**
     * Runs onConfirmed only for code 1173 with RESULT_OK, so the warning confirms only when it
     * returns OK; any other pair runs nothing.
     */
    fun handleLimitWarningResult(requestCode: Int, resultCode: Int, onConfirmed: () -> Unit) {
        if (requestCode == 1173 && resultCode == Activity.RESULT_OK) onConfirmed()
    }

    /**
     * Because of abs(), a negative amount appears without its sign, so -150 and 150 format alike.
     * The number then gets the region's currency symbol, which expects the RegionConfig singleton
     * to be initialised already.
     */
    private fun formatAmount(amount: BigDecimal) = RegionConfig.getInstance().formatWithSymbol(
            DateAmountFormatter.formatAmountFixed(amount.abs(), 2, 2, false))
}

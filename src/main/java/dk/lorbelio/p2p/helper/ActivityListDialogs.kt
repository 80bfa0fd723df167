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
        when (requestCode) {
            // Only RESULT_OK confirms the delete. Cancelling leaves the item untouched.
            43437 -> when (resultCode) {
                Activity.RESULT_OK -> onRejectionConfirmed()
            }
        }
    }

    // 33707: request code of the decline confirmation dialog
    @JvmStatic
    fun onDeclineConfirmed(requestCode: Int, resultCode: Int, onRejectionConfirmed: () -> Unit) {
        when (requestCode) {
            // Only RESULT_OK confirms the decline.
            33707 -> when (resultCode) {
                Activity.RESULT_OK -> onRejectionConfirmed()
            }
        }
    }

    fun Fragment.showDeleteConfirmDialog(amount: BigDecimal, contactName: String) {
        // 43437 must match onDeleteConfirmed, or the confirmation is never acted on.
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
        // 33707 must match onDeclineConfirmed.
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

    /**
     * amount.abs() drops the sign, so -12.50 and 12.50 show the same text.
     */
    private fun formatAmount(amount: BigDecimal) = RegionConfig.getInstance().formatWithSymbol(
            DateAmountFormatter.formatAmountFixed(amount.abs(), 2, 2, false))
}

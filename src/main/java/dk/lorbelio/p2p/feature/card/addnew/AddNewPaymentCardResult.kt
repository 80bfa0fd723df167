/*
 * Handles the add-card screen's activity result and tracks card-scanner results for analytics.
 * Fragment.launch starts AddNewPaymentCardActivity with request code 100, and handleActivityResult
 * later checks that code and the result code before reading the added card from the returned
 * intent's extras. trackScanResult works the same way for request code 10.
 */
package dk.lorbelio.p2p.feature.card.addnew

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.action.RegistrationFlowState
import app.action.ScannerEvent
import app.mvi.TrackingManager
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource

internal fun Intent?.getAddedCard(): PaymentSource.Card? {
    // Yields null when the intent or its extras are null, or when no card is stored under this
    // key.
    return this?.extras?.getParcelable<PaymentSource.Card>("EXTRA_ADDED_CARD")
}

internal fun Intent?.getAddedCardId(): String {
    // A missing card gives an empty string, never null.
    return this.getAddedCard()?.id.orEmpty()
}

internal fun Int.isResultOk(resultCode: Int): Boolean {
    // Request code 100 must match the one passed to startActivityForResult in launch.
    return this == 100 && resultCode == Activity.RESULT_OK
}

internal fun Int.isResultCanceled(resultCode: Int): Boolean {
    return this == 100 && resultCode == Activity.RESULT_CANCELED
}

fun Int.handleActivityResult(
    resultCode: Int,
    intent: Intent?,
    onCardAddedAction: (PaymentSource.Card) -> Unit,
) {
    when {
        isResultOk(resultCode) -> {
            // If the intent carries no card, the method returns and the callback is not invoked.
            onCardAddedAction(intent.getAddedCard() ?: return)
        }

        isResultCanceled(resultCode) -> {
            // Ignore
        }
    }
}

fun Fragment.launch(shouldPreselectAsFavorite: Boolean? = false) {
    val intent = Intent(this.requireContext(), AddNewPaymentCardActivity::class.java).apply {
        putExtra("ARG_SHOULD_PRESELECT_AS_FAVORITE", shouldPreselectAsFavorite)
    }
    this.startActivityForResult(intent, 100)
}

@Suppress("ReturnCount")
fun Int.trackScanResult(resultCode: Int, tracker: TrackingManager) {
    // Results for any request code other than 10 are not tracked.
    if (this != 10) return
    when {
        // Scanner result codes at or above this value mean a successful scan
        resultCode >= 13274384 -> {
            tracker.track(RegistrationFlowState.FinishPaymentCardScanning(ScannerEvent.ScanSuccessful))
        }

        // Result codes that are neither canceled nor at the threshold are not tracked.
        resultCode == Activity.RESULT_CANCELED -> {
            tracker.track(RegistrationFlowState.FinishPaymentCardScanning(ScannerEvent.CloseScanner))
        }
    }
}

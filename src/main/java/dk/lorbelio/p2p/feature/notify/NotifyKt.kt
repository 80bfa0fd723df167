/*
 * Extension helpers that build a notice through NotifyFactory and confirm it at once, so callers
 * never hold the handle. disableSwipeToDismiss instead reaches into a shown toast's layout to
 * reach its Toast.Behavior.
 */
@file:JvmName("NotifyKt")

package dk.lorbelio.p2p.feature.notify

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galbeto.design.component.Toast
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.error.ErrorDetails

/**
 * @param length Defaults to [NotifyLength.Short]
 */
fun NotifyFactory.showError(
    container: View,
    errorDetails: ErrorDetails,
    length: NotifyLength = NotifyLength.Short,
    type: NotifyType = NotifyType.Error
) {
    makeErrorDetails(container, errorDetails, length, type).confirm()
}

fun NotifyFactory.showMessage(
    container: View,
    message: String,
    length: NotifyLength = NotifyLength.Short,
    type: NotifyType = NotifyType.Error
) {
    makeInfoMessage(container, message, length, type).confirm()
}

fun NotifyFactory.showToast(
    container: View,
    text: String,
    length: NotifyLength,
    enabledSnackbarSwipe: Boolean
) {
    makeConfirm(container, text, length, enabledSnackbarSwipe).confirm()
}

/**
 * Disables swipe-to-dismiss on a Toast.
 * Requires [com.galbeto.design.component.Toast.Behavior].
 */
fun NotifyFactory.disableSwipeToDismiss(toast: View?) {
    // Returns quietly when the view is null or has no snackbar_text child.
    val view = toast?.findViewById<View>(R.id.snackbar_text) ?: return
    // The parent is cast without a check, so it must be a ViewGroup or the cast throws.
    val viewGroup = view.parent as ViewGroup
    // Does nothing unless the parent sits in a CoordinatorLayout.
    val layoutParams = viewGroup.layoutParams as? CoordinatorLayout.LayoutParams ?: return
    (layoutParams.behavior as? Toast.Behavior)?.onDragStart()
}

fun NotifyFactory.showSuccessToast(
    container: View,
    messageId: Int
) {
    // The length is fixed to Short and swipe is enabled; only the message resource varies.
    makeConfirm(
        container,
        container.resources.getString(messageId),
        NotifyLength.Short,
        true
    ).confirm()
}

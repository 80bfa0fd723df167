/*
 * Handles the result from the edit-sending-account screen. It acts only when the request code is
 * 53440 and the result is RESULT_OK. It then fires one callback for each edit action found in the
 * result extras.
 */
package dk.lorbelio.p2p.feature.wallet.sendingaccount

import android.app.Activity
import android.content.Intent
import timber.log.Timber
import util.exhaustive

fun handleResult(
    requestCode: Int,
    resultCode: Int,
    intent: Intent?,
    onNameUpdated: () -> Unit,
    onAccountDeleted: () -> Unit,
) {
    when {
        !requestCode.isEditRequestCode() -> return
        !resultCode.isResultOk() -> return
    }

    val bundle = intent?.extras
    val editAccountUpdatesList =
        bundle?.getParcelableArrayList<EditSendingAccountActions>(
            "EXTRA_EDIT_SENDING_ACCOUNT_CHANGES",
        )

    // A missing intent, extras bundle or list does nothing. A list that holds both ChangedName and
    // Deleted fires both callbacks, in list order.
    editAccountUpdatesList?.forEach { action ->
        when (action) {
            is EditSendingAccountActions.ChangedName -> onNameUpdated()
            is EditSendingAccountActions.Deleted -> onAccountDeleted()
            else -> Timber.w("Invoked action $action is not handled")
        }.exhaustive
    }
}

private fun Int.isEditRequestCode() = this == 53440

private fun Int.isResultOk() = this == Activity.RESULT_OK

/*
 * Parcelable markers for edits made on the sending-account screen. They are returned to the caller
 * inside the activity result.
 */
package dk.lorbelio.p2p.feature.wallet.sendingaccount

import kotlinx.parcelize.Parcelize

sealed class EditSendingAccountActions : android.os.Parcelable {
    @Parcelize
    object Deleted : EditSendingAccountActions()

    @Parcelize
    object ChangedName : EditSendingAccountActions()
}

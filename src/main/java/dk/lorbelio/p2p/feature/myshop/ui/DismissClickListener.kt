/*
 * Dialog button listener whose only action is to dismiss the dialog it belongs to.
 */
package dk.lorbelio.p2p.feature.myshop.ui

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

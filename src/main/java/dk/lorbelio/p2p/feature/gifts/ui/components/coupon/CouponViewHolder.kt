/*
 * Base row holder whose click listener copies the row's clipboard value to the clipboard and
 * reports it to the callback. The adapter looks up that value from the row's position.
 */
package dk.lorbelio.p2p.feature.gifts.ui.components.coupon

import android.view.View
import app.base.ItemViewHolder
import dk.lorbelio.p2p.utils.ClipboardHelper
import timber.log.Timber

open class CouponViewHolder(
    itemView: View,
    private val adapter: CouponAdapter,
    private val onDataCopiedToClipboard: (String) -> Unit
) : ItemViewHolder(itemView) {

    protected val clickListener = View.OnClickListener {
        try {
            val clipboardValue = adapter.getClipboardValue(adapterPosition)
            // Null or empty values are skipped, so nothing is copied or reported.
            if (clipboardValue?.isNotEmpty() == true) {
                ClipboardHelper.copyToClipboard(it.context, clipboardValue)
                onDataCopiedToClipboard(clipboardValue)
            }
        } catch (e: Exception) {
            // Failures are only logged, so a click never crashes the list.
            Timber.e(e, "Unable to copy value to clipboard")
        }
    }
}

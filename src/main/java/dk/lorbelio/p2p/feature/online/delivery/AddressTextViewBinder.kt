/*
 * Static binding helpers that fill TextViews with address-related text from resources. bindAddress
 * shows a formatted address block, and bindDisallowedReason maps a numeric reason code to a
 * string.
 */
package dk.lorbelio.p2p.feature.online.delivery

import android.content.res.Resources
import android.widget.TextView
import address.formatAddressBlock
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address

object AddressTextViewBinder {
    @JvmStatic
    fun bindAddress(view: TextView?, address: Address?) {
        // A null view returns before anything else; a null address then leaves the view's existing
        // text untouched.
        val resources: Resources = view?.resources ?: return
        if (address == null) {
            return
        }
        view.text = address.formatAddressBlock(resources)
    }

    @JvmStatic
    fun bindDisallowedReason(view: TextView?, disallowedReason: Int?, isDisallowed: Boolean?) {
        val resources = view?.resources ?: return
        // Reason strings are used only when isDisallowed is exactly false; true or null shows the
        // alternative-same string instead. Codes outside 1 to 5, including null, fall back to
        // reason 1, so 7 shows reason 1's text.
        val text = if (isDisallowed == false) {
            when (disallowedReason) {
                1 -> R.string.address_transfer_delivery_disallowed_reason_1
                2 -> R.string.address_transfer_delivery_disallowed_reason_2
                3 -> R.string.address_transfer_delivery_disallowed_reason_3
                4 -> R.string.address_transfer_delivery_disallowed_reason_4
                5 -> R.string.address_transfer_delivery_disallowed_reason_5

                else -> R.string.address_transfer_delivery_disallowed_reason_1
            }
        } else {
            R.string.settings_address_alternative_same
        }
        view.text = resources.getString(text)
    }
}

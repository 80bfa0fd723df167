/*
 * Puts the formatted private-payment alias of a phone number into a text view, leaving the view
 * unchanged when the number is null or empty.
 */
package dk.lorbelio.p2p.feature.profile

import android.widget.TextView
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.model.AliasType

fun bindAlias(textView: TextView, phoneNumber: String?) {
    if (phoneNumber.isNullOrEmpty().not()) {
        textView.text = Alias(phoneNumber!!, AliasType.PrivatePayment).formatted
    }
}

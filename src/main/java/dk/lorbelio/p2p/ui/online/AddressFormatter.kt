/*
 * Turns an Address into a multi-line display text. It starts with either a company line plus an
 * attention line, or the person's name. Optional street, zip-and-city and, for home addresses
 * only, phone and email lines follow. Every part that is written ends with a newline.
 */
package dk.lorbelio.p2p.ui.online

import android.content.res.Resources
import android.text.TextUtils
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.service.model.Address

class AddressFormatter(private val resources: Resources) {

    fun formatAddress(address: Address): String {
        val textBuilder = StringBuilder()

        // A non-empty company gives two lines: the company, then the localized attention label, a
        // space and att. Otherwise one line of first name and surname is written, joined by a
        // space.
        if (address.company.isNotEmpty()) {
            textBuilder.append(address.company).append("\n")
            textBuilder.append(resources.getString(R.string.address_receipt_att)).append(" ").append(address.att)
        } else {
            textBuilder.append(address.firstName + " " + address.surname)
        }
        textBuilder.append("\n")

        val addressLine = address.addressLine
        if (!TextUtils.isEmpty(addressLine)) {
            textBuilder.append(addressLine).append("\n")
        }

        val zipCode = address.zipCode
        val city = address.city

        // Both parts are needed: a null zipCode or an empty city drops the whole line.
        if (zipCode != null && !TextUtils.isEmpty(city)) {
            textBuilder.append(zipCode).append(" ").append(city).append("\n")
        }

        // Phone and email are shown only for home addresses, and each only when non-empty.
        if (address.isHomeAddress) {
            val phone = address.phone
            if (!TextUtils.isEmpty(phone)) {
                textBuilder.append(phone).append("\n")
            }

            val email = address.email
            if (!TextUtils.isEmpty(email)) {
                textBuilder.append(email).append("\n")
            }
        }

        return textBuilder.toString()
    }
}

/*
 * Builds multi-line text for a delivery address, where formatWithName adds a name line for Home
 * addresses before the block from formatAddressBlock.
 */
package address

import android.content.res.Resources
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address

fun Address.formatWithName(resources: Resources): String {
    val stringBuilder = StringBuilder()

    // Only Home gets a name here, since formatAddressBlock writes no header for Home but writes
    // the name itself for Other.
    if (this is Address.Home) {
        stringBuilder.append("$firstName $lastName")
        stringBuilder.append("\n")
    }
    stringBuilder.append(this.formatAddressBlock(resources))
    return stringBuilder.toString()
}

fun Address.formatAddressBlock(resources: Resources): String {
    val stringBuilder = StringBuilder()
    when (this) {
        is Address.Company -> {
            stringBuilder.append(this.company)
            // A blank attention drops the whole line, localized label included.
            if (this.attention.isNotBlank()) {
                stringBuilder.apply {
                    append("\n")
                    append(resources.getString(R.string.address_receipt_att))
                    append(" ${this@formatAddressBlock.attention}")
                }
            }
            stringBuilder.append("\n")
        }
        is Address.Other -> {
            stringBuilder.append("$firstName $lastName")
            stringBuilder.append("\n")
        }
        is Address.Home -> Unit
    }

    stringBuilder
        .append(addressLine1)
        .apply { addressLine2.takeIf { it.isNotBlank() }?.let { append("\n$it") } }
    // Both must be non-blank: postal code "2100" with a blank city writes no final line.
    if (postalCode.isNotBlank() && city.isNotBlank()) {
        stringBuilder.append("\n$postalCode $city")
    }

    return stringBuilder.toString()
}

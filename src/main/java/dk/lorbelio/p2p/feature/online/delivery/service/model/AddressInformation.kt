package dk.lorbelio.p2p.feature.online.delivery.service.model

import androidx.annotation.Keep

/**
 * One address as the delivery service sends and takes it. Its type (Home, Company or Other) tells which name fields
 * are used: first name and surname, or company and attention.
 */
@Keep
data class AddressInformation(
    val addressType: String?,
    val firstName: String? = null,
    val surname: String? = null,
    val company: String? = null,
    val attention: String? = null,
    val addressLine1: String?,
    val addressLine2: String?,
    val postalCode: String?,
    val city: String?,
    val countryCode: String?
) {
    companion object {
        const val TYPE_HOME = "Home"
        const val TYPE_COMPANY = "Company"
        const val TYPE_OTHER = "Other"
    }
}

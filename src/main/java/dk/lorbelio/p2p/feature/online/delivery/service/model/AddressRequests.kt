package dk.lorbelio.p2p.feature.online.delivery.service.model

import androidx.annotation.Keep
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address

/**
 * A new address. addressSource names the lookup that checked it ("DaWa" or "None") and validationResult its answer.
 */
@Keep
data class CreateAddressRequest(
    val addressNickname: String?,
    val addressInformation: AddressInformation,
    val addressSource: String,
    val validationResult: String
)

@Keep
data class CreateAddressResponse(val addressId: String)

/**
 * A changed address (its id goes in the path).
 */
@Keep
data class SaveAddressRequest(
    val addressNickname: String?,
    val addressInformation: AddressInformation,
    val addressSource: String,
    val validationResult: String
)

/**
 * The user's delivery settings; a field left null is not changed.
 */
@Keep
data class SaveUserDataRequest(
    val useIdentityAddressAsHome: Boolean? = null,
    val phone: String? = null,
    val email: String? = null,
    val preferredDeliveryAddressId: String? = null
)

private fun Address.toAddressInformation(countryCode: String) = when (this) {
    is Address.Home -> AddressInformation(AddressInformation.TYPE_HOME, firstName = firstName, surname = lastName,
        addressLine1 = addressLine1, addressLine2 = addressLine2, postalCode = postalCode, city = city, countryCode = countryCode)
    is Address.Company -> AddressInformation(AddressInformation.TYPE_COMPANY, company = company, attention = attention,
        addressLine1 = addressLine1, addressLine2 = addressLine2, postalCode = postalCode, city = city, countryCode = countryCode)
    is Address.Other -> AddressInformation(AddressInformation.TYPE_OTHER, firstName = firstName, surname = lastName,
        addressLine1 = addressLine1, addressLine2 = addressLine2, postalCode = postalCode, city = city, countryCode = countryCode)
}

fun Address.getCreateAddressRequest(addressSource: String, validationResult: String, countryCode: String) =
    CreateAddressRequest(addressNickname, toAddressInformation(countryCode), addressSource, validationResult)

fun Address.toSaveAddressRequest(addressSource: String, validationResult: String) =
    SaveAddressRequest(addressNickname, toAddressInformation(countryCode), addressSource, validationResult)

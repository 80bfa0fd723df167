package dk.lorbelio.p2p.feature.online.delivery.service.model

import androidx.annotation.Keep

/**
 * The delivery service's users/me answer: the saved addresses with the preferred one's id, the identity (registry)
 * address and e-mail, and the e-mail and phone the user gave for delivery.
 */
@Keep
data class GetUserDeliveryDataResponse(
    val deliveryAddresses: List<AddressResponse>,
    val preferredDeliveryAddressId: String?,
    val identityAddress: IdentityAddressResponse?,
    val identityEmail: String?,
    val email: String?,
    val phone: String?
) {
    @Keep
    data class AddressResponse(
        val addressId: String?,
        val addressNickname: String?,
        val isIdentityAddress: Boolean,
        val addressInformation: AddressInformation
    )

    @Keep
    data class IdentityAddressResponse(
        val firstName: String?,
        val surname: String?,
        val postalCode: String?,
        val city: String?,
        val countryCode: String?,
        val addressLine1: String?,
        val addressLine2: String?
    )
}

fun GetUserDeliveryDataResponse.AddressResponse.isHomeAddress() = addressInformation.addressType == AddressInformation.TYPE_HOME

fun GetUserDeliveryDataResponse.AddressResponse.isCompanyAddress() = addressInformation.addressType == AddressInformation.TYPE_COMPANY

fun GetUserDeliveryDataResponse.AddressResponse.isOtherAddress() = addressInformation.addressType == AddressInformation.TYPE_OTHER

/*
 * Converts address responses from the delivery-data service into repository address models. Each
 * response is matched to home, company or other and marked as selected or not against a delivery
 * address id. Missing text fields become empty strings, while the name fields each type needs must
 * be present.
 */
package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.delivery.repository.model.IdentityAddress
import dk.lorbelio.p2p.feature.online.delivery.service.model.GetUserDeliveryDataResponse
import dk.lorbelio.p2p.feature.online.delivery.service.model.isCompanyAddress
import dk.lorbelio.p2p.feature.online.delivery.service.model.isHomeAddress
import dk.lorbelio.p2p.feature.online.delivery.service.model.isOtherAddress
import exceptions.UnsupportedTypeException

/**
 * Company and attention use `!!`, so a company response without either throws
 * NullPointerException. The address is selected only when its id equals deliveryAddressId, so a
 * null id selects no company address.
 */
private fun toCompanyAddress(address: GetUserDeliveryDataResponse.AddressResponse, deliveryAddressId: String?) =
    Address.Company(
        address.addressId,
        address.addressNickname,
        address.addressInformation.postalCode ?: "",
        address.addressInformation.city ?: "",
        address.addressId == deliveryAddressId,
        address.addressInformation.countryCode ?: "",
        address.addressInformation.addressLine1 ?: "",
        address.addressInformation.addressLine2 ?: "",
        address.addressInformation.company!!,
        address.addressInformation.attention!!
    )

/**
 * Unlike the other types, a null deliveryAddressId flags every home address as selected. For
 * example, with no delivery id, two home entries both get true. firstName and surname must be
 * non-null, and the identity flag is copied unchanged.
 */
private fun toHomeAddress(address: GetUserDeliveryDataResponse.AddressResponse, deliveryAddressId: String?) =
    Address.Home(
        address.addressId,
        address.addressNickname,
        address.addressInformation.postalCode ?: "",
        address.addressInformation.city ?: "",
        deliveryAddressId == null || deliveryAddressId == address.addressId,
        address.addressInformation.countryCode ?: "",
        address.addressInformation.addressLine1 ?: "",
        address.addressInformation.addressLine2 ?: "",
        address.addressInformation.firstName!!,
        address.addressInformation.surname!!,
        address.isIdentityAddress
    )

/**
 * Same field rules as home, without the identity flag. It is selected only on an exact id match.
 */
private fun toOtherAddress(address: GetUserDeliveryDataResponse.AddressResponse, deliveryAddressId: String?) =
    Address.Other(
        address.addressId,
        address.addressNickname,
        address.addressInformation.postalCode ?: "",
        address.addressInformation.city ?: "",
        address.addressId == deliveryAddressId,
        address.addressInformation.countryCode ?: "",
        address.addressInformation.addressLine1 ?: "",
        address.addressInformation.addressLine2 ?: "",
        address.addressInformation.firstName!!,
        address.addressInformation.surname!!
    )

/**
 * The checks run in order: home, then company, then other. A response that matches several checks
 * takes the first branch. One unsupported type throws and aborts the whole list, so no partial
 * result is returned.
 */
fun List<GetUserDeliveryDataResponse.AddressResponse>.toAddresses(deliveryAddressId: String?): List<Address> =
    map { addressResponse ->
        when {
            addressResponse.isHomeAddress() -> toHomeAddress(addressResponse, deliveryAddressId)
            addressResponse.isCompanyAddress() -> toCompanyAddress(addressResponse, deliveryAddressId)
            addressResponse.isOtherAddress() -> toOtherAddress(addressResponse, deliveryAddressId)
            else -> throw UnsupportedTypeException("Address type ${addressResponse.addressInformation.addressType} is not supported")
        }
    }

/**
 * Every null field becomes an empty string, so this mapping cannot fail on missing data.
 */
fun GetUserDeliveryDataResponse.IdentityAddressResponse.toIdentityAddress(): IdentityAddress =
    IdentityAddress(
        this.firstName ?: "",
        this.surname ?: "",
        this.postalCode ?: "",
        this.city ?: "",
        this.countryCode ?: "",
        this.addressLine1 ?: "",
        this.addressLine2 ?: ""
    )

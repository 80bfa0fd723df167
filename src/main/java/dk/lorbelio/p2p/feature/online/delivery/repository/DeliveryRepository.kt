package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address

/**
 * The user's delivery data on the delivery service: the addresses, the preferred delivery address, the e-mail and
 * whether the identity address is used as home. A payment id asks for the data of that payment's delivery request.
 */
interface DeliveryRepository {
    suspend fun getUserDeliveryData(paymentId: String? = null): UserDeliveryDataResult

    suspend fun deleteAddress(addressId: String): ServiceErrorResult

    suspend fun useIdentityAddressAsHome(useIdentityAddressAsHome: Boolean): ServiceState

    suspend fun setPreferredDeliveryAddress(addressId: String): ServiceOutcome

    suspend fun createAddress(address: Address): AddressResult

    suspend fun saveEmail(email: String): AddressServiceResult

    suspend fun saveAddress(address: Address): DeliveryResult

    suspend fun saveUserData(
        useIdentityAddressAsHome: Boolean,
        alias: Alias,
        email: String,
        preferredDeliveryAddressId: String?
    ): ServiceOutcome
}

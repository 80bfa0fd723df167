package dk.lorbelio.p2p.feature.online.delivery.repository.mainframe

import dk.lorbelio.p2p.feature.online.delivery.repository.EmailValidationResult

/**
 * Delivery data kept by the mainframe (the legacy address service): the user's addresses, the identity
 * address, the e-mail, and creation of the home address.
 */
interface MainframeDeliveryDataSource {
    suspend fun getAddresses(): AddressesResult

    suspend fun createHomeAddress(address: MainframeAddress, phoneNumber: String, preferElectronic: Boolean): EmailValidationResult

    suspend fun getIdentityAddress(): IdentityAddressResult

    suspend fun getEmail(): EmailResult
}

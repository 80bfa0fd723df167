/*
 * Builds a new AddressSuggestionRepository around the given lookup service on each call.
 */
package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.feature.online.delivery.service.AddressLookupService

class AddressRepositoryFactory {

    fun createRepository(danishAddressValidationService: AddressLookupService): AddressSuggestionRepository =
        AddressSuggestionRepository(danishAddressValidationService)
}

/*
 * Specialises the shared enter-address view model for addresses abroad, passing the header, the
 * address data and the service straight through.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address

import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.BaseEnterAddressViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData
import dk.lorbelio.p2p.feature.missingaddress.service.MissingAddressService

/**
 * The two trailing false arguments are fixed here, so every abroad instance configures the base
 * class the same way.
 */
class AbroadAddressEnterAddressViewModel(
    addressData: EnterAddressData,
    missingAddressService: MissingAddressService,
    header: String
) : BaseEnterAddressViewModel(header, addressData, missingAddressService, false, false)

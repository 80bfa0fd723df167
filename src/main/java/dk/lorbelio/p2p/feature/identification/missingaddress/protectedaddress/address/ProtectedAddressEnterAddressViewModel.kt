/*
 * View model for protected-address entry that adds nothing to BaseEnterAddressViewModel. It moves
 * header to the first position in the base constructor call and passes true for both of the base
 * class's boolean parameters.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address

import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.BaseEnterAddressViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData
import dk.lorbelio.p2p.feature.missingaddress.service.MissingAddressService

class ProtectedAddressEnterAddressViewModel(
    addressData: EnterAddressData,
    missingAddressService: MissingAddressService,
    header: String
) : BaseEnterAddressViewModel(header, addressData, missingAddressService, true, true)

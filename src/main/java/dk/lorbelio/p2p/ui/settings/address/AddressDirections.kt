/*
 * Builds navigation directions for creating or editing an address by handing the given flags, and
 * for edits the address, straight to the shared NavigationActions factory.
 */
package dk.lorbelio.p2p.ui.settings.address

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.service.model.Address

class AddressDirections private constructor() {
    companion object {
        fun createAddressAction(
            isHomeAddress: Boolean, isDeliveryAddress: Boolean
        ): NavDirections {
            return NavigationActions.factory.actionSettingsAddressCreate(isHomeAddress, isDeliveryAddress)
        }

        /**
         * addressToEdit may be null and is passed on unchanged to the factory.
         */
        fun editAddressAction(
            isHomeAddress: Boolean, isDeliveryAddress: Boolean,
            isPrivateAddress: Boolean, addressToEdit: Address?
        ): NavDirections {
            return NavigationActions.factory.actionSettingsAddress(
                isHomeAddress, isDeliveryAddress, isPrivateAddress,
                addressToEdit
            )
        }
    }
}

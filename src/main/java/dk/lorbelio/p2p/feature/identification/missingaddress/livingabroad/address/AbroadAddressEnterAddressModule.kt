/*
 * Both helpers read from the given fragment: one parses its arguments bundle, and the other
 * resolves a string resource through it.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData

// Supplies the values the abroad address view model is built from
abstract class AbroadAddressEnterAddressModule {
    companion object {
        @JvmStatic
        fun enterAddressDataOf(fragment: AbroadAddressEnterAddressFragment): EnterAddressData {
            // requireArguments throws IllegalStateException when no arguments were set, and
            // fromBundle throws when the address key is missing or holds null.
            return AbroadAddressEnterAddressFragmentArgs.fromBundle(fragment.requireArguments()).enterAddressData
        }

        @JvmStatic
        fun headerTextOf(fragment: AbroadAddressEnterAddressFragment): String {
            return with(fragment) {
                getString(R.string.missing_address_fill_in_address_living_abroad_address_header)
            }
        }
    }
}

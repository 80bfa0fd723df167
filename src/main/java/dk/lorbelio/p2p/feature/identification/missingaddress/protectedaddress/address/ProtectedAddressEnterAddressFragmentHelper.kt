/*
 * Static helpers that supply the protected-address entry screen's inputs. One parses
 * EnterAddressData from the fragment's arguments and throws IllegalArgumentException if it is
 * missing or null. The other loads the header string, which requires an attached fragment.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData

abstract class ProtectedAddressEnterAddressFragmentHelper {
    companion object {
        @JvmStatic
        fun getEnterAddressData(fragment: ProtectedAddressEnterAddressFragment): EnterAddressData = fragment.requireArguments()
            .let { ProtectedAddressEnterAddressFragmentArgs.fromBundle(it) }.enterAddressData

        @JvmStatic
        fun getHeader(fragment: ProtectedAddressEnterAddressFragment): String =
            fragment.getString(R.string.missing_address_fill_in_address_protected_address_header)
    }
}

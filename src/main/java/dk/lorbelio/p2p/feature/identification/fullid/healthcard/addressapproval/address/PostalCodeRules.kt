/*
 * Reads the required postal code length from an integer resource through the given fragment's
 * resources, so the fragment must be attached.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address

import dk.lorbelio.mobilepay.R

abstract class PostalCodeRules {

    companion object {

        @JvmStatic
        fun postalCodeRequiredLength(fragment: AddressApprovalAddressFragment): Int {
            return fragment.resources.getInteger(R.integer.full_id_address_postal_code_required_length)
        }
    }
}

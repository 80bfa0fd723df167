/*
 * Static helpers that build the view model's inputs from a fragment: the address data comes from
 * its navigation arguments, and the screen texts come from string resources. getEnterAddressData
 * throws if the fragment has no arguments (requireArguments) or if the key is missing
 * (fromBundle).
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.identification.missingaddress.base.MissingAddressTexts
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData

abstract class ProvideProtectedAddressDocumentationSupport {
    companion object {
        @JvmStatic
        fun getEnterAddressData(fragment: ProvideProtectedAddressDocumentationFragment): EnterAddressData =
            ProvideProtectedAddressDocumentationFragmentArgs.fromBundle(fragment.requireArguments()).enterAddressData

        @JvmStatic
        fun getTexts(fragment: ProvideProtectedAddressDocumentationFragment): MissingAddressTexts = MissingAddressTexts(
            fragment.getString(R.string.missing_address_documentation_info_protected_address_header),
            fragment.getString(R.string.missing_address_documentation_info_protected_address_body_1),
            fragment.getString(R.string.missing_address_documentation_info_protected_address_body_2),
            fragment.getString(R.string.missing_address_documentation_info_protected_address_body_points),
            fragment.getString(R.string.missing_address_documentation_info_protected_address_primary_button)
        )
    }
}

/*
 * Builds two inputs for the documentation view model from the fragment: the address data taken
 * from its navigation arguments, and the screen's five texts taken from string resources.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.identification.missingaddress.base.MissingAddressTexts
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData

abstract class ProvideAbroadAddressDocumentationModule {

    companion object {

        /**
         * Throws if the fragment has no arguments, or if the arguments lack enterAddressData. Call
         * it only on a fragment that was opened with its navigation args.
         */
        @JvmStatic
        fun addressData(fragment: ProvideAbroadAddressDocumentationFragment): EnterAddressData =
            ProvideAbroadAddressDocumentationFragmentArgs.fromBundle(fragment.requireArguments()).enterAddressData

        /**
         * The strings are passed by position, in this order: header, first body, second body,
         * bullet points, primary button. Reordering them would put the wrong text into each
         * MissingAddressTexts field.
         */
        @JvmStatic
        fun addressTexts(fragment: ProvideAbroadAddressDocumentationFragment): MissingAddressTexts =
            MissingAddressTexts(
                fragment.getString(R.string.missing_address_documentation_info_living_abroad_header),
                fragment.getString(R.string.missing_address_documentation_info_living_abroad_body_1),
                fragment.getString(R.string.missing_address_documentation_info_living_abroad_body_2),
                fragment.getString(R.string.missing_address_documentation_info_living_abroad_body_points),
                fragment.getString(R.string.missing_address_documentation_info_living_abroad_primary_button)
            )
    }
}

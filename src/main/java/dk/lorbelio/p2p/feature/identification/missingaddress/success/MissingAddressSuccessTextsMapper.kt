package dk.lorbelio.p2p.feature.identification.missingaddress.success

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts

abstract class MissingAddressSuccessTextsMapper {
    companion object {
        @JvmStatic
        fun createTexts(fragment: MissingAddressSuccessFragment) = BaseSuccessTexts(
            headerText = fragment.getString(R.string.missing_address_success_header),
            bodyText = fragment.getString(R.string.missing_address_success_body),
            primaryButtonText = fragment.getString(R.string.missing_address_success_primary_button)
        )
    }
}

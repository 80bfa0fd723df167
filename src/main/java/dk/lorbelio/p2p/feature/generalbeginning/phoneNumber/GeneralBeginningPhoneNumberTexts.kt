/*
 * Bundles the number prefix and the allowed length range for entry.
 */
package dk.lorbelio.p2p.feature.generalbeginning.phoneNumber

data class GeneralBeginningPhoneNumberTexts(
    val phoneNumberPrefix: String,
    val phoneNumberMinLength: Int,
    val phoneNumberMaxLength: Int
)

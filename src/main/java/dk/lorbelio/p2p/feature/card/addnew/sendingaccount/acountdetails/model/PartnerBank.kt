package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model

import p2.c_2

/**
 * Renaming a property does not change the string in its annotation, so the two can drift apart.
 */
data class PartnerBank(
    @c_2("bankName") val name: String,
    @c_2("bankIdentifier") val identifier: String,
    @c_2("isEnabledForSendingAccounts") val isEnabledForSendingAccounts: Boolean,
    @c_2("bankCodes") val codes: List<String>
)

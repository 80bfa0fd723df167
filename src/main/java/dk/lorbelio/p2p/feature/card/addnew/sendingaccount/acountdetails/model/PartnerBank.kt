package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model

import com.galbeto.design.component.paymentsource.Bank
import com.google.gson.annotations.SerializedName

/**
 * Renaming a property does not change the string in its annotation, so the two can drift apart.
 */
data class PartnerBank(
    @SerializedName("bankName") val name: String,
    @SerializedName("bankIdentifier") val identifier: String,
    @SerializedName("isEnabledForSendingAccounts") val isEnabledForSendingAccounts: Boolean,
    @SerializedName("bankCodes") val codes: List<String>
)

/**
 * Maps each partner bank to one Bank in the same order. A null list gives an empty list.
 */
fun List<PartnerBank>?.toBanks(): List<Bank> =
    this?.map { Bank(it.name, it.identifier, it.isEnabledForSendingAccounts, it.codes) } ?: emptyList()

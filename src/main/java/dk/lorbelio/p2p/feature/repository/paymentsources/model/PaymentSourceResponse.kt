/*
 * Models one payment source as Gson reads it: a type tag, a flag for whether it can pay, and raw
 * JSON details that are parsed later into the typed class matching the tag.
 */
package dk.lorbelio.p2p.feature.repository.paymentsources.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class PaymentSourceResponse(
    val id: String = "",
    val type: PaymentSourceType,
    @SerializedName("isEnabledForPayment") val isEnabledForPayment: Boolean,
    val details: JsonObject,
) {
    enum class PaymentSourceType {
        Card, SendingAccount
    }
    
    /**
     * Typed forms of details; Card and SendingAccount each match the type constant of the same
     * name, and every property has a default.
     */
    sealed class PaymentSourceDetails  {
        data class Card(
            val cardName: String = "",
            val cardType: String = "",
            val maskedCardNumber: String = "",
            val checksum: String = "",
            val expirationYear: String = "",
            val expirationMonth: String = "",
            val isExpired: Boolean = false,
            ) : PaymentSourceDetails()

        data class SendingAccount(
            val accountNumber: String = "",
            val accountName: String = "",
            val bankName: String = "",
            val bankIdentifier: String = ""
        ) : PaymentSourceDetails()
    }
}

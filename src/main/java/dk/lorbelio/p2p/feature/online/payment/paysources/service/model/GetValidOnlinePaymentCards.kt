package dk.lorbelio.p2p.feature.online.payment.paysources.service.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * The cards (and sending accounts) the user may pay an online payment with, and the one to
 * preselect.
 */
data class GetValidOnlinePaymentCards(
    val cards: List<OnlinePaymentSource> = emptyList(),
    val preSelectedCardId: String? = null
) {
    enum class OnlinePaymentSourceType {
        Card, SendingAccount
    }

    /**
     * details takes the shape its type names.
     */
    @JsonAdapter(OnlinePaymentSourceDeserializer::class)
    data class OnlinePaymentSource(
        val id: String,
        val type: OnlinePaymentSourceType,
        val isUsableForPayment: Boolean,
        val details: OnlinePaymentSourceDetails
    )

    sealed class OnlinePaymentSourceDetails {
        data class Card(
            val cardName: String = "",
            val cardType: String = "",
            val maskedCardNumber: String = "",
            val checksum: String = "",
            val expirationYear: String = "",
            val expirationMonth: String = "",
            val isExpired: Boolean = false
        ) : OnlinePaymentSourceDetails()

        data class SendingAccount(
            val accountNumber: String = "",
            val accountName: String = "",
            val bankName: String = "",
            val bankIdentifier: String = ""
        ) : OnlinePaymentSourceDetails()
    }

    class OnlinePaymentSourceDeserializer : JsonDeserializer<OnlinePaymentSource> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OnlinePaymentSource {
            val source = json.asJsonObject
            val type = OnlinePaymentSourceType.valueOf(source.get("type").asString)
            val details = when (type) {
                OnlinePaymentSourceType.Card -> Gson().fromJson(source.get("details"), OnlinePaymentSourceDetails.Card::class.java)
                OnlinePaymentSourceType.SendingAccount -> Gson().fromJson(source.get("details"), OnlinePaymentSourceDetails.SendingAccount::class.java)
            }
            return OnlinePaymentSource(source.get("id").asString, type, source.get("isUsableForPayment").asBoolean, details)
        }
    }
}

/*
 * Gson-mapped payload with the favourite source id and the list of raw source responses, plus
 * hand-written value equality, hashing and string form.
 */
package dk.lorbelio.p2p.feature.repository.paymentsources

import com.google.gson.annotations.SerializedName
import dk.lorbelio.p2p.feature.repository.paymentsources.model.PaymentSourceResponse

class PaymentSourcesResponse(
    @SerializedName("favoritePaymentSourceId")
    val favoritePaymentSourceId: String? = "",
    @SerializedName("paymentSources")
    val paymentSources: List<PaymentSourceResponse> = emptyList()

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSourcesResponse) return false
        // The nullable ids are compared with !=, so two null ids count as equal.
        if (favoritePaymentSourceId != other.favoritePaymentSourceId) return false
        if (paymentSources != other.paymentSources) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0 and each field is folded in with multiplier 31, so a null id with
        // an empty list gives 31*0+1 = 1.
        var result = favoritePaymentSourceId?.hashCode() ?: 0
        result = 31 * result + paymentSources.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentSourcesResponse(favoritePaymentSourceId=$favoritePaymentSourceId, paymentSources=$paymentSources)"
    }
}

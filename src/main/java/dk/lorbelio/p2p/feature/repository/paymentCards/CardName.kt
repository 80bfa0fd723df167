/*
 * Gson-mapped wrapper whose name field is read from and written to the JSON key CardName.
 */
package dk.lorbelio.p2p.feature.repository.paymentCards

import com.google.gson.annotations.SerializedName

data class CardName(
    @field:SerializedName("CardName") val name: String
)

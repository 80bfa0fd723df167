/*
 * Gson-serialisable value holding an account name under the JSON key AccountName.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import com.google.gson.annotations.SerializedName

data class SendingAccountName internal constructor(
    @SerializedName("AccountName") val name: String
)

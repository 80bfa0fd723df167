/*
 * Carries the account id that Gson parses from the "AccountId" key.
 */
package dk.lorbelio.p2p.domain.accounts.model

import com.google.gson.annotations.SerializedName

data class AddAccountResponse(
        @SerializedName(value = "AccountId")
        val accountId : String
)

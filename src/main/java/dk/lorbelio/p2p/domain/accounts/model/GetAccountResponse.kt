/*
 * Gson binds the "AccountId" and "BankAccount" JSON keys to an id and a bank account string.
 */
package dk.lorbelio.p2p.domain.accounts.model

import com.google.gson.annotations.SerializedName

data class GetAccountResponse(
        @SerializedName(value = "AccountId")
        val accountId: String,
        @SerializedName(value = "BankAccount")
        val bankAccount: String)

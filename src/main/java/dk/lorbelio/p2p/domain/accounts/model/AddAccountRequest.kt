package dk.lorbelio.p2p.domain.accounts.model

import com.google.gson.annotations.SerializedName

/**
 * Data model class for the add account request.
 */
data class AddAccountRequest(
    @SerializedName("BankAccount")
    val bankAccount: String
)

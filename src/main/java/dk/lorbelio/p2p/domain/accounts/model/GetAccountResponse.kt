package dk.lorbelio.p2p.domain.accounts.model

import p2.c_2

/**
 * Both fields are strings, so swapping them positionally still compiles.
 */
data class GetAccountResponse(
        @c_2(value = "AccountId")
        val accountId: String,
        @c_2(value = "BankAccount")
        val bankAccount: String)

package dk.lorbelio.p2p.domain.accounts.model

import p2.c_2

/**
 * Data model class for the add account request.
 */
data class AddAccountRequest(
    @c_2("BankAccount")
    val bankAccount: String
)

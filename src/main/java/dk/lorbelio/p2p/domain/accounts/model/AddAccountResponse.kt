package dk.lorbelio.p2p.domain.accounts.model

import p2.c_2

/**
 * The "AccountId" key lives in the annotation, not in the property name.
 */
data class AddAccountResponse(
        @c_2(value = "AccountId")
        val accountId : String
)

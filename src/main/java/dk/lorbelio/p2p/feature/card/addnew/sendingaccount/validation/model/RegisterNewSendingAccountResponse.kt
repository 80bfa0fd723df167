package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.model

import androidx.annotation.Keep

/**
 * The id of the sending account the backend registered.
 */
@Keep
data class RegisterNewSendingAccountResponse(
    val id: String
)

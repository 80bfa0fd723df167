/*
 * Wraps the list of reactions a response carries, one UserReactionResponse each.
 */
package dk.lorbelio.p2p.feature.userreactions.service.model

import androidx.annotation.Keep

@Keep
data class UserReactionsResponse(
    val reactions: List<UserReactionResponse>,
)

/*
 * Holds one reaction as received: its id, content, and its creator's id and user name.
 */
package dk.lorbelio.p2p.feature.userreactions.service.model

import androidx.annotation.Keep

@Keep
data class UserReactionResponse(
    val reactionId: String,
    val reactionContent: String,
    val creatorId: String,
    val creatorUserName: String,
)

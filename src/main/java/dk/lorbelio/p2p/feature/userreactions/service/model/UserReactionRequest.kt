/*
 * Carries one reaction request: the target's id, what kind of target it is, and which reaction
 * type to apply.
 */
package dk.lorbelio.p2p.feature.userreactions.service.model

import androidx.annotation.Keep
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionTargetType
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionType

@Keep
data class UserReactionRequest(
    val reactionTargetId: String,
    val reactionTargetType: ReactionTargetType,
    val reactionType: ReactionType,
)

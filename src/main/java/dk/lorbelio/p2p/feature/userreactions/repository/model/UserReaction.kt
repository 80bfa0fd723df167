/*
 * One reaction's id and content, plus its creator's id and user name.
 */
package dk.lorbelio.p2p.feature.userreactions.repository.model

data class UserReaction(
    val reactionId: String,
    val reactionContent: String,
    val creatorId: String,
    val creatorUserName: String
)

/*
 * Reaction events form a closed set: send a reaction for a P2pAction target, view one by origin
 * and party, or dismiss.
 */
package app.action

import app.mvi.Event

sealed class ReactionAction : Event {
    data class SendReaction(val targetType: P2pAction, val reactionType: Reaction) : ReactionAction()
    data class ViewReaction(val origin: ActivityOrigin, val party: TransferRole) : ReactionAction()
    object Dismiss : ReactionAction()
}

/*
 * Binds P2P receipt reactions onto a UserReactionsComponent. partyOf maps the receipt type to a
 * party, so a sender views and a receiver picks; for any other type it returns null and both
 * binders leave the component unchanged. setUpReactions configures the component for the party
 * once, and showReactions then updates its state from the reaction list.
 */
package app.reactions

import app.reactions.mapping.UserReactionsParty
import app.reactions.mapping.UserReactionsParty.PICKER
import app.reactions.mapping.UserReactionsParty.VIEWER
import util.exhaustive
import com.galbeto.design.component.userreactions.UserReactionsConfiguration
import com.galbeto.design.component.userreactions.ReactionEmoji
import com.galbeto.design.component.userreactions.ReactionsState
import com.galbeto.design.component.userreactions.UserReactionsComponent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType
import dk.lorbelio.p2p.feature.userreactions.repository.model.UserReaction

fun UserReactionsComponent.showReactions(reactions: List<UserReaction>, receiptType: P2pReceiptType) {
	receiptType.partyOf()?.let { party ->
		userReactionsState = if (reactions.isEmpty()) {
			ReactionsState.LoadingState
		} else {
			// Only the first reaction is displayed; any further ones are ignored.
			reactions.first().let { reaction ->
				ReactionsState.HasLoadedReaction(
					reaction = reaction.reactionContent,
					reactionText = when (party) {
						// The viewer sees who reacted, via the creator's name in the string.
						VIEWER -> context.getString(R.string.reactions_reaction_received, reaction.creatorUserName)
						PICKER -> context.getString(R.string.reactions_reaction_created)
					}
				)
			}
		}
	}
}

fun UserReactionsComponent.setUpReactions(type: P2pReceiptType, onReactionClicked: (ReactionEmoji) -> Unit) {
	type.partyOf()?.let { party ->
		when (party) {
			VIEWER -> setUp(UserReactionsConfiguration.Viewer())
			PICKER -> setUp(
				UserReactionsConfiguration.Picker(
					reactionPickedText = context.getString(R.string.reactions_reaction_created),
					reactionContentDescription = context.getString(R.string.reactions_reaction_accessibility_label),
					onReactionClicked = onReactionClicked,
				)
			)
		}.exhaustive
	}
}

fun P2pReceiptType.partyOf(): UserReactionsParty? {
	return when (this) {
		P2pReceiptType.Sender -> VIEWER
		P2pReceiptType.Receiver -> PICKER
		else -> null
	}
}

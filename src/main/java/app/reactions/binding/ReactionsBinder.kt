/*
 * Extension functions that drive a UserReactionsComponent on a request receipt: one shows a loaded
 * reaction and one configures picking versus viewing. Both branch on RequestReceiptType. The
 * requester gets a picker that reports the chosen ReactionEmoji to the callback, and the payer
 * gets a read-only viewer whose title names the reaction's creator.
 */
package app.reactions.binding

import com.galbeto.design.component.userreactions.UserReactionsConfiguration
import com.galbeto.design.component.userreactions.ReactionEmoji
import com.galbeto.design.component.userreactions.ReactionsState
import com.galbeto.design.component.userreactions.UserReactionsComponent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType
import dk.lorbelio.p2p.feature.userreactions.repository.model.UserReaction

fun UserReactionsComponent.showReceiptReactions(
    reactions: List<UserReaction>,
    receiptType: RequestReceiptType
) {
    // An empty list is treated as still loading rather than as having no reaction; otherwise only
    // the first reaction in the list is shown.
    userReactionsState = if (reactions.isEmpty()) {
        ReactionsState.LoadingState
    } else {
        val reaction = reactions.first()
        val title = when (receiptType) {
            RequestReceiptType.Requester -> context.getString(R.string.reactions_reaction_created)
            // The payer's title fills the creator's user name into the string, while the requester
            // sees the same fixed text the picker uses.
            RequestReceiptType.Payer -> context.getString(
                R.string.reactions_reaction_received,
                reaction.creatorUserName
            )
        }

        ReactionsState.HasLoadedReaction(reaction.reactionContent, title)
    }
}

fun UserReactionsComponent.setUpReactionPicker(
    type: RequestReceiptType,
    onReactionClicked: (ReactionEmoji) -> Unit
) {
    when (type) {
        RequestReceiptType.Requester ->
            setUp(
                configuration = UserReactionsConfiguration.Picker(
                    reactionPickedText = context.getString(R.string.reactions_reaction_created),
                    reactionContentDescription = context.getString(R.string.reactions_reaction_accessibility_label),
                    onReactionClicked = onReactionClicked
                )
            )
        RequestReceiptType.Payer ->
            setUp(
                configuration = UserReactionsConfiguration.Viewer()
            )
    }
}

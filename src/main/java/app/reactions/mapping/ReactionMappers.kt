/*
 * Maps the design component's ReactionEmoji to the repository ReactionType and to the app's
 * Reaction icon, and switches the component to an error state with a localized loading-error
 * message.
 */
package app.reactions.mapping

import app.action.Reaction
import com.galbeto.design.component.userreactions.ReactionEmoji
import com.galbeto.design.component.userreactions.ReactionsState
import com.galbeto.design.component.userreactions.UserReactionsComponent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionType

/**
 * Overwrites whatever state the component held, loading or loaded, with the error state.
 */
fun UserReactionsComponent.showLoadingError() {
    userReactionsState = ReactionsState.ErrorState(context.getString(R.string.reactions_loading_error))
}

/**
 * There is no else branch, so adding a ReactionEmoji value won't compile until it is mapped here.
 */
fun ReactionEmoji.toReactionType() =
    when (this) {
        ReactionEmoji.ThumbsUp -> ReactionType.ThumbsUp
        ReactionEmoji.Laugh -> ReactionType.Laugh
        ReactionEmoji.Heart -> ReactionType.Heart
        ReactionEmoji.Surprised -> ReactionType.Surprised
        ReactionEmoji.Money -> ReactionType.Money
    }

/**
 * Exhaustive in the same way as toReactionType. Names match one to one except Money, which maps to
 * Reaction.Cash.
 */
fun ReactionEmoji.toReactionIcon() =
    when (this) {
        ReactionEmoji.ThumbsUp -> Reaction.ThumbsUp
        ReactionEmoji.Laugh -> Reaction.Laugh
        ReactionEmoji.Heart -> Reaction.Heart
        ReactionEmoji.Surprised -> Reaction.Surprised
        ReactionEmoji.Money -> Reaction.Cash
    }

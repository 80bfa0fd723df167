package app.reactions.mapping

import app.action.Reaction
import com.galbeto.design.component.userreactions.ReactionType2
import com.galbeto.design.component.userreactions.ReactionsState
import com.galbeto.design.component.userreactions.UserReactionsComponent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionType

/**
 * Always shows the same fixed message; the failure's cause isn't passed on.
 */
fun UserReactionsComponent.showLoadingError() {
    userReactionsState = ReactionsState.ErrorState(context.getString(R.string.reactions_loading_error))
}

/**
 * There is no else branch, so adding a ReactionType2 value won't compile until it is mapped here.
 */
fun ReactionType2.toReactionType() =
    when (this) {
        ReactionType2.ThumbsUp -> ReactionType.ThumbsUp
        ReactionType2.Laugh -> ReactionType.Laugh
        ReactionType2.Heart -> ReactionType.Heart
        ReactionType2.Surprised -> ReactionType.Surprised
        ReactionType2.Money -> ReactionType.Money
    }

fun ReactionType2.toReactionIcon() =
    when (this) {
        ReactionType2.ThumbsUp -> Reaction.ThumbsUp
        ReactionType2.Laugh -> Reaction.Laugh
        ReactionType2.Heart -> Reaction.Heart
        ReactionType2.Surprised -> Reaction.Surprised
        // Money is the only value whose name changes here; it maps to the Cash icon.
        ReactionType2.Money -> Reaction.Cash
    }

package com.galbeto.design.component.userreactions

sealed class UserReactionsConfiguration {

    /**
     * Rendered right away by setUp.
     */
    abstract val initialState: ReactionsState
    /**
     * Default for both modes: five reactions, shown in list order.
     */
    abstract val emojis: List<ReactionType2>

    data class Picker(
        override val initialState: ReactionsState = ReactionsState.IdleState,
        override val emojis: List<ReactionType2> = listOf(ReactionType2.ThumbsUp, ReactionType2.Heart, ReactionType2.Laugh, ReactionType2.Surprised, ReactionType2.Money),
        val reactionPickedText: String,
        val reactionContentDescription: String,
        val onReactionClicked: (reaction: ReactionType2) -> Unit
    ) : UserReactionsConfiguration()

    data class Viewer(
        override val initialState: ReactionsState = ReactionsState.IdleState,
        override val emojis: List<ReactionType2> = listOf(ReactionType2.ThumbsUp, ReactionType2.Heart, ReactionType2.Laugh, ReactionType2.Surprised, ReactionType2.Money)
    ) : UserReactionsConfiguration()
}

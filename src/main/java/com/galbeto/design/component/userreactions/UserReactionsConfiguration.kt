/*
 * A sealed configuration that selects the component's mode. Both variants carry an initial state,
 * IdleState by default, and an emoji list, five emojis by default. Picker adds the default
 * message, a format string for each emoji's content description, and a click callback.
 */
package com.galbeto.design.component.userreactions

sealed class UserReactionsConfiguration {

    abstract val initialState: ReactionsState
    abstract val emojis: List<ReactionEmoji>

    /**
     * reactionContentDescription is formatted with the emoji text as its only argument.
     */
    data class Picker(
        override val initialState: ReactionsState = ReactionsState.IdleState,
        override val emojis: List<ReactionEmoji> = listOf(ReactionEmoji.ThumbsUp, ReactionEmoji.Heart, ReactionEmoji.Laugh, ReactionEmoji.Surprised, ReactionEmoji.Money),
        val reactionPickedText: String,
        val reactionContentDescription: String,
        val onReactionClicked: (reaction: ReactionEmoji) -> Unit
    ) : UserReactionsConfiguration()

    data class Viewer(
        override val initialState: ReactionsState = ReactionsState.IdleState,
        override val emojis: List<ReactionEmoji> = listOf(ReactionEmoji.ThumbsUp, ReactionEmoji.Heart, ReactionEmoji.Laugh, ReactionEmoji.Surprised, ReactionEmoji.Money)
    ) : UserReactionsConfiguration()
}

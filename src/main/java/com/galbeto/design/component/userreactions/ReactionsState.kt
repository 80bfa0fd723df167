package com.galbeto.design.component.userreactions

import androidx.emoji.widget.EmojiTextView

/**
 * State class that holds the current state of the user reactions UI.
 */
sealed class ReactionsState {
    /**
     * Represents the initial state of the UI which has not been initialized yet.
     */
    object IdleState : ReactionsState()

    /**
     * Represents that the reactions are being loaded.
     */
    object LoadingState : ReactionsState()

    /**
     * Represents that a reaction has been loaded.
     */
    data class HasLoadedReaction(val reaction: String, val reactionText: String) : ReactionsState()

    /**
     * Represents that there is a reaction currently selected.
     */
    data class HasSelectedReaction(val selectedReactionView: EmojiTextView) : ReactionsState()

    /**
     * Represents the error state with the given message.
     */
    data class ErrorState(val message: String) : ReactionsState()
}

/*
 * Fixed set of reaction kinds, each carrying the emoji string that getEmoji returns unchanged.
 */
package com.galbeto.design.component.userreactions;

import org.jetbrains.annotations.NotNull;

public enum ReactionEmoji {
    ThumbsUp("\ud83d\udc4d"),
    Laugh("\ufe0f\ud83d\ude01"),
    Heart("\u2764\ufe0f"),
    Surprised("\ud83d\ude2e"),
    Money("\ud83d\udcb8");

    @NotNull
    private final String emoji;

    ReactionEmoji(String emoji) {
        this.emoji = emoji;
    }

    @NotNull
    public final String getEmoji() {
        return emoji;
    }
}

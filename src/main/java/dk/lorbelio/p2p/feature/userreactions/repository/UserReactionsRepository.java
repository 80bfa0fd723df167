/*
 * Declares how user reactions are read and sent for a target identified by a string id. Both
 * methods follow the Kotlin coroutine calling convention: they take a Continuation and return
 * Object, which is either the result or a suspension marker.
 */
package dk.lorbelio.p2p.feature.userreactions.repository;

import dk.lorbelio.p2p.feature.userreactions.repository.model.GetUserReactionResult;
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionTargetType;
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionType;
import dk.lorbelio.p2p.feature.userreactions.repository.model.SendUserReactionResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface UserReactionsRepository {
    Object getUserReaction(@NotNull String targetId, @NotNull Continuation<? super GetUserReactionResult> continuation);

    /**
     * The target type and reaction type travel with the id so the repository knows what kind of
     * item is being reacted to and which reaction to record.
     */
    Object sendUserReaction(@NotNull String targetId, @NotNull ReactionTargetType reactionTargetType, @NotNull ReactionType reactionType, @NotNull Continuation<? super SendUserReactionResult> continuation);
}

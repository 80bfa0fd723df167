/*
 * Defines the service-level calls behind user reactions, both using the coroutine Continuation
 * convention.
 */
package dk.lorbelio.p2p.feature.userreactions.service;

import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionTargetType;
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionType;
import dk.lorbelio.p2p.feature.userreactions.service.model.UserReactionsResponse;
import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface UserReactionsService {
    /**
     * Completes with a ServiceResult holding either a UserReactionsResponse or a ServiceError;
     * this is the raw form behind the repository's getUserReaction.
     */
    Object getUserReactions(@NotNull String targetId, @NotNull Continuation<? super ServiceResult<UserReactionsResponse, ServiceError>> continuation);

    /**
     * On success the ServiceResult carries a String rather than a reaction object.
     */
    Object sendUserReaction(@NotNull String targetId, @NotNull ReactionTargetType reactionTargetType, @NotNull ReactionType reactionType, @NotNull Continuation<? super ServiceResult<String, ServiceError>> continuation);
}

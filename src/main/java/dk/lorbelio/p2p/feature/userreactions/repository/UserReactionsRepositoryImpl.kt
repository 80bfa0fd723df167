/*
 * Maps user reaction service results into repository result types. Both calls go through to the
 * service even when the user reactions flag is off; the flag only adds a warning log. A service
 * success becomes a Success result with plain values. A failure becomes an Error carrying the
 * service's error object unchanged.
 */
package dk.lorbelio.p2p.feature.userreactions.repository

import dk.lorbelio.p2p.feature.userreactions.repository.model.GetUserReactionResult
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionTargetType
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionType
import dk.lorbelio.p2p.feature.userreactions.repository.model.SendUserReactionResult
import dk.lorbelio.p2p.feature.userreactions.repository.model.UserReaction
import dk.lorbelio.p2p.feature.userreactions.service.UserReactionsService
import dk.lorbelio.p2p.service.model.ServiceResult
import app.features.FeatureFlags
import timber.log.Timber
import util.exhaustive

class UserReactionsRepositoryImpl(
    private val userReactionsService: UserReactionsService,
    private val features: FeatureFlags,
) : UserReactionsRepository {

    override suspend fun getUserReaction(targetId: String): GetUserReactionResult {
        if (features.isUserReactionsEnabled.not()) {
            Timber.w("getReaction() is invoked, but user reactions are disabled.")
        }
        return when (val response = userReactionsService.getUserReactions(targetId)) {
            is ServiceResult.Success -> GetUserReactionResult.Success(
                reactions = response.data.reactions.map {
                    UserReaction(
                        reactionId = it.reactionId,
                        reactionContent = it.reactionContent,
                        creatorId = it.creatorId,
                        creatorUserName = it.creatorUserName
                    )
                }
            )

            is ServiceResult.Failure -> GetUserReactionResult.Error(response.error)
        }.exhaustive
    }

    override suspend fun sendUserReaction(
        targetId: String,
        targetType: ReactionTargetType,
        reactionType: ReactionType
    ): SendUserReactionResult {
        if (features.isUserReactionsEnabled.not()) {
            Timber.w("sendReaction() is invoked, but user reactions are disabled.")
        }
        // response.data is used directly as reactionId, so on success the service's payload for a
        // send is the new reaction's id.
        return when (val response = userReactionsService.sendUserReaction(targetId, targetType, reactionType)) {
            is ServiceResult.Success -> SendUserReactionResult.Success(
                reactionId = response.data
            )

            is ServiceResult.Failure -> SendUserReactionResult.Error(response.error)
        }.exhaustive
    }
}

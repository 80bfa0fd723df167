/*
 * Reads and posts user reactions through one REST path on the Intrepid backend, running each
 * request on the injected dispatcher. Both methods build a request from the backend, path and
 * naming policy, set a response class, send it, and wrap the outcome as a ServiceResult whose
 * success value is the response body passed through unchanged.
 */
package dk.lorbelio.p2p.feature.userreactions.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionTargetType
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionType
import dk.lorbelio.p2p.feature.userreactions.service.model.UserReactionRequest
import dk.lorbelio.p2p.feature.userreactions.service.model.UserReactionsResponse
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UserReactionsServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : UserReactionsService {

    /**
     * Looked up from the application singleton on every access instead of being stored, so each
     * request uses the backend the application holds at that moment.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().getIntrepidBackend()

    override suspend fun getUserReactions(reactionTargetId: String): ServiceResult<UserReactionsResponse, ServiceError> {
        // Moves the blocking request onto the injected dispatcher, away from the caller's context,
        // and suspends until it returns.
        return withContext(ioDispatcher) {
            // For target "abc" this sends GET userreactions-restapi/api/app/v1/reactions with
            // reactionTargetId=abc; IDENTITY keeps JSON field names equal to the Kotlin property
            // names.
            build<UserReactionsResponse>(
                intrepidBackend,
                "$REACTIONS_ENDPOINT/reactions",
                FieldNamingPolicy.IDENTITY
            )
                .addQueryParam("reactionTargetId", reactionTargetId)
                .setResponseClass(UserReactionsResponse::class.java)
                .get()
                .toServiceResult { it }
        }
    }

    override suspend fun sendUserReaction(
        reactionTargetId: String,
        reactionTargetType: ReactionTargetType,
        reactionType: ReactionType
    ): ServiceResult<String, ServiceError> {
        return withContext(ioDispatcher) {
            build<String>(
                intrepidBackend,
                "$REACTIONS_ENDPOINT/reactions",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(String::class.java)
                .post(
                    UserReactionRequest(
                        reactionTargetId,
                        reactionTargetType,
                        reactionType
                    )
                )
                .toServiceResult { it }
        }
    }

    companion object {
        private const val REACTIONS_ENDPOINT = "userreactions-restapi/api/app/v1"
    }
}

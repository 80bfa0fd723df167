/*
 * Outcome of fetching reactions: either the list of reactions or the service error that stopped
 * the fetch.
 */
package dk.lorbelio.p2p.feature.userreactions.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class GetUserReactionResult {
    data class Success(val reactions: List<UserReaction>) : GetUserReactionResult()
    data class Error(val serviceError: ServiceError) : GetUserReactionResult()
}

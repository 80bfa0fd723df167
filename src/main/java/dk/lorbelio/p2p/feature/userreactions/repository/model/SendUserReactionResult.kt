/*
 * Outcome of sending a reaction: either a reaction id string or the service error returned in its
 * place.
 */
package dk.lorbelio.p2p.feature.userreactions.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class SendUserReactionResult {
    data class Success(val reactionId: String) : SendUserReactionResult()
    data class Error(val serviceError: ServiceError) : SendUserReactionResult()
}

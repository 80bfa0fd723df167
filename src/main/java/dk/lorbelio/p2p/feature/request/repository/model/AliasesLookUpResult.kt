/*
 * Outcome of a lookup over several aliases: either a list of per-alias results or one service
 * error.
 */
package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class AliasesLookUpResult {
    data class Success(val result: List<AliasLookUpResult>) : AliasesLookUpResult()
    data class Error(val serviceError: ServiceError) : AliasesLookUpResult()
}

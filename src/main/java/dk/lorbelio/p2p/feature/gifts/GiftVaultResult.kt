/*
 * Outcome of loading the gift vault: the list of gift records on success, or a failure wrapping
 * either a service error or a thrown exception.
 */
package dk.lorbelio.p2p.feature.gifts

import dk.lorbelio.p2p.feature.gifts.repository.GiftRecord
import dk.lorbelio.p2p.service.model.ServiceError

sealed class GiftVaultResult {
    data class Success(val giftVaultItems: List<GiftRecord>): GiftVaultResult()
    sealed class Failure: GiftVaultResult() {
        data class UnknownServiceError(val serviceError: ServiceError): Failure()
        data class GenericError(val throwable: Throwable): Failure()
    }
}

/*
 * Outcomes of a proof-of-address upload; Failure does not extend ProofOfAddressResult, so it
 * serves as ServiceResult's separate failure type.
 */
package dk.lorbelio.p2p.feature.missingaddress.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ProofOfAddressResult {

    object Success : ProofOfAddressResult()

    sealed class Failure {

        abstract val serviceError: ServiceError

        data class Unknown(override val serviceError: ServiceError) : Failure()
    }
}

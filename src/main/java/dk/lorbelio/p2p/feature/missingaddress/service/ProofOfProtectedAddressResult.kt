package dk.lorbelio.p2p.feature.missingaddress.service

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The outcome of uploading a proof of a protected address, in the form of ProofOfAddressResult.
 */
sealed class ProofOfProtectedAddressResult {

    object AddressSubmissionResponse : ProofOfProtectedAddressResult()

    /**
     * The error type of ServiceResult, not a ProofOfProtectedAddressResult itself.
     */
    sealed class AddressSubmissionError {

        abstract val serviceError: ServiceError

        data class UnknownFailure(override val serviceError: ServiceError) : AddressSubmissionError()
    }
}

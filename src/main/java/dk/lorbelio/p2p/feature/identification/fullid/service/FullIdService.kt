package dk.lorbelio.p2p.feature.identification.fullid.service

import dk.lorbelio.p2p.feature.identification.fullid.service.model.GetPendingApprovalStatusResponse
import dk.lorbelio.p2p.feature.identification.fullid.service.model.UploadScannedProofOfAddressResponse
import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * The full-identification calls. Every upload belongs to the process that the signature
 * authorization opened, named by its process id.
 */
interface FullIdService {

    /**
     * Sends a scanned health card with the name and address read from it.
     */
    suspend fun uploadScannedProofOfAddress(
        proofOfAddressImage: ByteArray,
        processId: String,
        serial: String,
        fullName: String,
        addressLine1: String,
        addressLine2: String,
        postalCode: String,
        city: String
    ): ServiceResult<UploadScannedProofOfAddressResponse, SsnCheckResult>

    /**
     * Sends a picture of a domestic proof of address as a file.
     */
    suspend fun uploadScannedIdDocument(
        imageBytes: ByteArray,
        processId: String
    ): ServiceResult<ProcessState.Completed, ProcessState.Failure>

    /**
     * Sends a scanned passport with the data read from its machine-readable zone.
     */
    suspend fun submitIdentityDetails(
        compressedImage: ByteArray,
        processId: String,
        nationality: String,
        passportExpirationDate: String,
        ssnNumber: String
    ): ServiceResult<ExpiryCheckState.Ready, ExpiryCheckState.ExpiryFailure>

    /**
     * Sends a picture of a proof of an address abroad as a file.
     */
    suspend fun uploadScannedPassport(
        imageBytes: ByteArray,
        processId: String
    ): ServiceResult<ProcessState.Completed, ProcessState.Failure>

    /**
     * Sends a picture of an identity document as a file.
     */
    suspend fun uploadFileForProofOfIdentification(
        imageBytes: ByteArray,
        processId: String
    ): ServiceResult<DocumentState.Verified, DocumentState.VerificationFailure>

    suspend fun getPendingApprovalStatus(): ServiceResult<GetPendingApprovalStatusResponse, IdentificationOutcome>
}

/*
 * Sends identity-verification documents and form data to the full-identification backend and reads
 * its pending-approval state, turning each outcome into a ServiceResult with a feature-specific
 * failure type. Each upload builds a multipart body from a JSON request object plus image bytes
 * and posts it to a fixed endpoint path. The two proof-of-address file uploads share one private
 * helper. Network work runs inside withContext on the injected dispatcher. Backend error codes
 * become typed failures only where an endpoint maps them; every other error becomes that
 * endpoint's unknown-failure variant.
 */
package dk.lorbelio.p2p.feature.identification.fullid.service

import com.google.gson.FieldNamingPolicy
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.identification.fullid.service.model.GetPendingApprovalStatusResponse
import dk.lorbelio.p2p.feature.identification.fullid.service.model.UploadFileRequest
import dk.lorbelio.p2p.feature.identification.fullid.service.model.UploadScannedProofOfAddressRequest
import dk.lorbelio.p2p.feature.identification.fullid.service.model.UploadScannedProofOfAddressResponse
import dk.lorbelio.p2p.feature.identification.fullid.service.model.UploadScannedProofOfIdentificationRequest
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.JsonPostRequest
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import multipart.createMultipartBody

class FullIdServiceImpl(
    private val ioDispatcher: CoroutineDispatcher,
) : FullIdService {

    companion object

    /**
     * The backend is not stored; it is read from the application instance on every access, so each
     * call uses whatever backend the application holds at that moment.
     */
    private val backend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    /**
     * The processId is sent as fullIdentificationProcessId and serial as personId, next to the
     * name and address fields and the image.
     */
    override suspend fun uploadScannedProofOfAddress(
        proofOfAddressImage: ByteArray,
        processId: String,
        serial: String,
        fullName: String,
        addressLine1: String,
        addressLine2: String,
        postalCode: String,
        city: String,
    ): ServiceResult<UploadScannedProofOfAddressResponse, SsnCheckResult> = withContext(ioDispatcher) {
        val request = createMultipartBody(
            body = UploadScannedProofOfAddressRequest(
                fullIdentificationProcessId = processId,
                personId = serial,
                name = fullName,
                addressLine1 = addressLine1,
                addressLine2 = addressLine2,
                postalCode = postalCode,
                city = city,
            ),
            file = proofOfAddressImage
        )

        // IDENTITY naming means the JSON keys must match the response class field names exactly,
        // with no case conversion.
        JsonPostRequest
            .newBuilder<UploadScannedProofOfAddressResponse>(
                backend,
                "user-fullidentificationprocess-restapi/api/v1/document/upload/proof-of-address-domestic/scanned",
                FieldNamingPolicy.IDENTITY
            )
            .setResponseClass(UploadScannedProofOfAddressResponse::class.java)
            .post(request)
            .toServiceResult {
                // Only error code "114" is recognised as SsnMismatch; any other code, such as
                // "113", becomes UnknownSsnResult.
                when (it.code) {
                    "114" -> SsnCheckResult.SsnMismatch(it)
                    else -> SsnCheckResult.UnknownSsnResult(it)
                }
            }
    }

    /**
     * Posts the image to the domestic proof-of-address file endpoint through the shared helper, so
     * any failure arrives as UnknownFailure.
     */
    override suspend fun uploadScannedIdDocument(
        imageBytes: ByteArray,
        processId: String
    ): ServiceResult<ProcessState.Completed, ProcessState.Failure> {

        return executeUploadProofOfAddressFileRequest(
            imageBytes,
            processId,
            "user-fullidentificationprocess-restapi/api/v1/document/upload/proof-of-address-domestic/file"
        )
    }

    /**
     * Sends nationality, passport expiry date and SSN with the compressed image; a completed post
     * yields Ready, which carries no response data.
     */
    override suspend fun submitIdentityDetails(
        compressedImage: ByteArray,
        processId: String,
        nationality: String,
        passportExpirationDate: String,
        ssnNumber: String
    ): ServiceResult<ExpiryCheckState.Ready, ExpiryCheckState.ExpiryFailure> = withContext(ioDispatcher) {

        val uploadScannedProofOfIdentificationRequest = UploadScannedProofOfIdentificationRequest(
            fullIdentificationProcessId = processId,
            nationality = nationality,
            passportExpirationDate = passportExpirationDate,
            ssnNumber = ssnNumber
        )

        // Local mapper used by both the non-success branch and the catch block. For example, code
        // "112" gives Expired, "113" gives SsnMismatchFailure, and "114" falls to
        // UnknownExpiryFailure, unlike in the proof-of-address upload.
        fun Throwable.toFailureResult(): ServiceResult.Failure<ExpiryCheckState.ExpiryFailure> {
            val serviceError = this.toServiceError()
            val failure = when (serviceError.code) {
                "112" -> ExpiryCheckState.ExpiryFailure.Expired(serviceError)
                "113" -> ExpiryCheckState.ExpiryFailure.SsnMismatchFailure(serviceError)
                else -> ExpiryCheckState.ExpiryFailure.UnknownExpiryFailure(serviceError)
            }
            return ServiceResult.Failure(failure)
        }


        val request = createMultipartBody(body = uploadScannedProofOfIdentificationRequest, file = compressedImage)

        try {
            // The raw JsonResponse is only wrapped to check success; its content is discarded.
            val result: ServiceResult2<JsonResponse> = ServiceResult2.success(
                backend.post(
                    "user-fullidentificationprocess-restapi/api/v1/document/upload/proof-of-identification/scanned",
                    null,
                    null,
                    request,
                    JsonResponse()
                )
            )
            if (result.isSuccess) {
                ServiceResult.Success(ExpiryCheckState.Ready)
            } else {
                result.error.toFailureResult()
            }
        } catch (exception: Exception) {
            // Any Exception thrown while posting, including network or parsing errors, goes
            // through the same code table via toServiceError.
            exception.toFailureResult()
        }
    }

    /**
     * Posts the image to the abroad proof-of-address file endpoint, sharing the helper and its
     * single UnknownFailure mapping with uploadScannedIdDocument.
     */
    override suspend fun uploadScannedPassport(
        imageBytes: ByteArray,
        processId: String
    ): ServiceResult<ProcessState.Completed, ProcessState.Failure> {
        return executeUploadProofOfAddressFileRequest(
            imageBytes,
            processId,
            "user-fullidentificationprocess-restapi/api/v1/document/upload/proof-of-address-abroad/file"
        )
    }

    /**
     * Uploads a proof-of-identification file whose JSON part holds only the process id. Unlike
     * submitIdentityDetails, no error code is examined here.
     */
    override suspend fun uploadFileForProofOfIdentification(
        imageBytes: ByteArray,
        processId: String
    ): ServiceResult<DocumentState.Verified, DocumentState.VerificationFailure> = withContext(ioDispatcher) {

        // Every failure, whatever its code, becomes UnknownVerificationFailure.
        fun Throwable.toFailureResult() = ServiceResult.Failure(
            DocumentState.VerificationFailure.UnknownVerificationFailure(
                this.toServiceError()
            )
        )

        val request = createMultipartBody(body = UploadFileRequest(processId), file = imageBytes)

        // return@withContext makes the try expression the value of the withContext block, and so
        // the function's result.
        return@withContext try {
            val result: ServiceResult2<JsonResponse> = ServiceResult2.success(
                backend.post(
                    "user-fullidentificationprocess-restapi/api/v1/document/upload/proof-of-identification/file",
                    null,
                    null,
                    request,
                    JsonResponse()
                )
            )
            if (result.isSuccess) {
                ServiceResult.Success(DocumentState.Verified)
            } else {
                result.error.toFailureResult()
            }
        } catch (exception: Exception) {
            exception.toFailureResult()
        }
    }

    override suspend fun getPendingApprovalStatus(): ServiceResult<GetPendingApprovalStatusResponse, IdentificationOutcome.UnknownError> =
        withContext(ioDispatcher) {
            // The GET has no body. Its response is parsed into GetPendingApprovalStatusResponse
            // and returned on success.
            build<GetPendingApprovalStatusResponse>(
                backend,
                "user-fullidentificationprocess-restapi/api/v1/state/pending-approval",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(GetPendingApprovalStatusResponse::class.java)
                .get()
                .toServiceResult {
                    // Every error from this endpoint is wrapped as UnknownError, because no codes
                    // are distinguished.
                    IdentificationOutcome.UnknownError(it)
                }
        }

    /**
     * Shared file upload for the proof-of-address endpoints. The JSON part carries only the process
     * id, and every failure collapses to UnknownFailure.
     */
    private suspend fun executeUploadProofOfAddressFileRequest(
        imageBytes: ByteArray,
        processId: String,
        path: String
    ): ServiceResult<ProcessState.Completed, ProcessState.Failure> = withContext(ioDispatcher) {

        // Failures are never split by code here, so callers of both proof-of-address uploads
        // cannot tell error causes apart.
        fun Throwable.toFailureResult() = ServiceResult.Failure(
            ProcessState.Failure.UnknownFailure(
                this.toServiceError()
            )
        )

        // The path varies by caller while the body shape stays the same, which lets the domestic
        // and abroad endpoints share this request.
        val fileRequest = UploadFileRequest(processId)
        val request = createMultipartBody(body = fileRequest, file = imageBytes)

        return@withContext try {
            val result: ServiceResult2<JsonResponse> = ServiceResult2.success(
                backend.post(
                    path,
                    null,
                    null,
                    request,
                    JsonResponse()
                )
            )
            // Success carries the Completed marker only; the backend's JSON reply is not passed
            // on.
            if (result.isSuccess) {
                ServiceResult.Success(ProcessState.Completed)
            } else {
                result.error.toFailureResult()
            }
        } catch (e: Exception) {
            // Exceptions from building or sending the request are caught here and also end as
            // UnknownFailure.
            e.toFailureResult()
        }
    }
}

/*
 * Calls the missing-address REST backend: it fetches the country codes and uploads an address
 * document as a multipart form to the ordinary or the protected-address endpoint. Each call moves
 * to the injected ioDispatcher, so the backend request does not run on the caller's thread. The
 * uploads report only success or failure and never read the JSON response body. Exceptions from
 * posting become typed Failure values instead of propagating. The backend comes from the
 * application instance on every call.
 */
package dk.lorbelio.p2p.feature.missingaddress.service

import com.google.gson.FieldNamingPolicy
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.missingaddress.service.ProofOfProtectedAddressResult.AddressSubmissionError
import dk.lorbelio.p2p.feature.missingaddress.service.ProofOfProtectedAddressResult.AddressSubmissionResponse
import dk.lorbelio.p2p.feature.missingaddress.service.model.CountriesResponse
import dk.lorbelio.p2p.feature.missingaddress.service.model.UploadProofOfAddressRequest
import dk.lorbelio.p2p.feature.missingaddress.service.model.UploadProofOfProtectedAddressRequest
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import multipart.createMultipartBody

class MissingAddressServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : MissingAddressService {

    override suspend fun getCountries(): ServiceResult<CountriesResponse, MissingAddressError> {
        return withContext(ioDispatcher) {
            // The IDENTITY naming policy maps JSON field names onto CountriesResponse properties
            // unchanged, and any service error is wrapped as UnknownServiceError.
            return@withContext build<CountriesResponse>(
                getBackend(),
                GET_COUNTRY_CODES_URL,
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(CountriesResponse::class.java)
                .get()
                .toServiceResult { MissingAddressError.UnknownServiceError(it) }
        }
    }

    override suspend fun submitAddressDocument(
        image: ByteArray,
        processId: String,
        address: String,
        postalCode: String,
        city: String,
        country: String
    ): ServiceResult<ProofOfAddressResult.Success, ProofOfAddressResult.Failure> {
        return withContext(ioDispatcher) {
            // The process id and address fields and the raw image bytes go together in a single
            // form body.
            val form = createMultipartBody(
                UploadProofOfAddressRequest(
                    processId,
                    address,
                    postalCode,
                    city,
                    country
                ),
                image
            )

            // Both a failed result and a thrown exception go through here, so callers see one
            // failure shape, Unknown, carrying the converted ServiceError.
            fun failOnException(exception: Throwable): ServiceResult.Failure<ProofOfAddressResult.Failure> {
                return ServiceResult.Failure(ProofOfAddressResult.Failure.Unknown(exception.toServiceError()))
            }

            return@withContext try {
                val result = ServiceResult2.success(
                    getBackend().post(
                        UPLOAD_PROOF_OF_ADDRESS_URL,
                        null,
                        null,
                        form,
                        JsonResponse()
                    )
                )

                // Only whether the post succeeded matters here, because the Success object carries
                // no data from the response.
                if (result.isSuccess) {
                    ServiceResult.Success(ProofOfAddressResult.Success)
                } else failOnException(exception = result.error)
            } catch (exception: Exception) {
                failOnException(exception = exception)
            }
        }
    }

    /**
     * This follows submitAddressDocument but uses the protected-address endpoint and
     * AddressSubmissionError as the failure type.
     */
    override suspend fun submitAddress(
        image: ByteArray,
        processId: String,
        address: String,
        postalCode: String,
        city: String,
        country: String
    ): ServiceResult<AddressSubmissionResponse, AddressSubmissionError> {
        return withContext(ioDispatcher) {
            // The form has the same layout as in submitAddressDocument, but is built from the
            // protected-address request model.
            val form = createMultipartBody(
                UploadProofOfProtectedAddressRequest(
                    processId,
                    address,
                    postalCode,
                    city,
                    country
                ),
                image
            )

            fun failOnException(exception: Throwable): ServiceResult.Failure<AddressSubmissionError> {
                return ServiceResult.Failure(AddressSubmissionError.UnknownFailure(exception.toServiceError()))
            }

            try {
                val result = ServiceResult2.success(
                    getBackend().post(
                        UPLOAD_PROOF_OF_PROTECTED_ADDRESS_URL,
                        null,
                        null,
                        form,
                        JsonResponse()
                    )
                )

                // Unlike in submitAddressDocument, try is not the lambda's value here, so both
                // branches and the catch need an explicit return@withContext.
                return@withContext if (result.isSuccess) {
                    ServiceResult.Success(AddressSubmissionResponse)
                } else {
                    failOnException(result.error)
                }
            } catch (exception: Exception) {
                return@withContext failOnException(exception)
            }
        }
    }

    /**
     * The backend is looked up on every call instead of being kept in a field, so each request
     * uses whatever intrepidBackend the application holds at that moment.
     */
    private fun getBackend() = BaseApplication.getInstance().intrepidBackend

    companion object {
        /**
         * The two string literals are joined at compile time into a single constant path.
         */
        private const val GET_COUNTRY_CODES_URL = "user-missingaddress-restapi/api/v1/" + "document/address-country-codes"
        private const val UPLOAD_PROOF_OF_ADDRESS_URL = "user-missingaddress-restapi/api/v1/document/upload/proof-of-address"
        private const val UPLOAD_PROOF_OF_PROTECTED_ADDRESS_URL = "user-missingaddress-restapi/api/v1/document/upload/proof-of-protected-address"
    }
}

/*
 * Posts two Gson-serialized JSON requests to the backend: one requests signature authorization for
 * a country code, and the other validates it with a redirect URI and an identification origin.
 * Both calls switch to ioDispatcher, build a JsonRequest against the backend and turn the outcome
 * into a ServiceResult. Service errors are mapped to SignatureAuthorizationError subtypes. The
 * only state the class holds is the dispatcher.
 */
package dk.lorbelio.p2p.service.signatureauthorization

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import dk.lorbelio.p2p.service.signatureauthorization.model.RequestSignatureAuthorizationRequest
import dk.lorbelio.p2p.service.signatureauthorization.model.RequestSignatureAuthorizationResponse
import dk.lorbelio.p2p.service.signatureauthorization.model.ValidateSignatureAuthorizationRequest
import dk.lorbelio.p2p.service.signatureauthorization.model.ValidateSignatureAuthorizationResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.exhaustive

class SignatureAuthorizationServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : SignatureAuthorizationService {

    /**
     * Read from the application singleton on every access instead of being stored, so each request
     * uses the backend the application holds at that moment.
     */
    private val backend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    // <editor-fold desc="Signature authorization API">

    override suspend fun requestSignatureAuthorization(
        countryCode: String
    ): ServiceResult<RequestSignatureAuthorizationResponse, SignatureAuthorizationError.UnknownServiceError> {
        // The whole request and its error mapping run inside withContext on ioDispatcher, and the
        // caller resumes with the finished ServiceResult.
        return withContext(ioDispatcher) {
            // FieldNamingPolicy.IDENTITY keeps JSON keys identical to the property names of the
            // request and response models.
            JsonRequest
                .builderWithGson<RequestSignatureAuthorizationResponse>(
                    backend,
                    REQUEST_SIGNATURE_AUTHORIZATION_PATH,
                    FieldNamingPolicy.IDENTITY,
                )
                .setResponseClass(
                    RequestSignatureAuthorizationResponse::class.java,
                )
                .post(
                    RequestSignatureAuthorizationRequest(
                        countryCode,
                    ),
                )
                .toServiceResult {
                    // Every service error, whatever its code, becomes UnknownServiceError, which
                    // matches the narrower error type in this method's return signature.
                    SignatureAuthorizationError.UnknownServiceError(
                        it,
                    )
                }
        }
    }

    /**
     * The error type here is the sealed base because the mapping below can yield more than one
     * subtype; for example, code "111" gives SsnMismatch, while "112" or any other code gives
     * UnknownServiceError.
     */
    override suspend fun validateSignatureAuthorization(
        redirectUri: String,
        identificationOrigin: String
    ): ServiceResult<ValidateSignatureAuthorizationResponse, SignatureAuthorizationError> {
        return withContext(ioDispatcher) {
            JsonRequest
                .builderWithGson<ValidateSignatureAuthorizationResponse>(
                    backend,
                    VALIDATE_SIGNATURE_AUTHORIZATION_PATH,
                    FieldNamingPolicy.IDENTITY,
                )
                .setResponseClass(
                    ValidateSignatureAuthorizationResponse::class.java,
                )
                .post(
                    ValidateSignatureAuthorizationRequest(
                        redirectUri,
                        identificationOrigin,
                    ),
                )
                .toServiceResult { serviceError ->
                    when (serviceError.code) {
                        "111" -> SignatureAuthorizationError.SsnMismatch(
                            serviceError,
                        )
                        else -> SignatureAuthorizationError.UnknownServiceError(
                            serviceError,
                        )
                    }.exhaustive
                }
        }
    }

    // </editor-fold>

    companion object {
        /**
         * Both paths share the same API prefix and are passed to JsonRequest together with the
         * backend.
         */
        private const val REQUEST_SIGNATURE_AUTHORIZATION_PATH =
            "user-fullidentificationprocess-restapi/api/v1/signature/request-signature-authorization"

        private const val VALIDATE_SIGNATURE_AUTHORIZATION_PATH =
            "user-fullidentificationprocess-restapi/api/v1/signature/validate-signature-authorization"
    }
}

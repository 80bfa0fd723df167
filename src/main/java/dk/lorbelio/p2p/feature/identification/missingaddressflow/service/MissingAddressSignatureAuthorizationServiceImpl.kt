/*
 * Implements MissingAddressSignatureService against the application's Intrepid backend, using two
 * endpoints under one base path. Each call switches to the injected dispatcher, builds a request
 * with identity field naming and the expected response class, and turns the raw result into a
 * ServiceResult. The GET request maps every error to UnknownServiceError, while the POST
 * validation checks the error code to pick out SsnMismatch.
 */
package dk.lorbelio.p2p.feature.identification.missingaddressflow.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.identification.missingaddressflow.service.model.MissingAddressRequestSignatureAuthorizationResponse
import dk.lorbelio.p2p.feature.identification.missingaddressflow.service.model.MissingAddressValidateSignatureAuthorizationRequest
import dk.lorbelio.p2p.feature.identification.missingaddressflow.service.model.MissingAddressValidateSignatureAuthorizationResponse
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.exhaustive

class MissingAddressSignatureAuthorizationServiceImpl(private val ioDispatcher: CoroutineDispatcher): MissingAddressSignatureService {

    //region Initialization ///////////////////////////
    companion object {
        /**
         * A relative base path; each method appends its own action segment.
         */
        private const val ENDPOINT = "user-missingaddress-restapi/api/v1/signature"
    }

    /**
     * The getter runs on every access and nothing is cached, so each call uses whatever backend
     * the application instance holds at that moment.
     */
    private val backend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend
    //endregion


    //region Public members - Methods ///////////////////////////
    override suspend fun requestSignatureAuthorization(): ServiceResult<MissingAddressRequestSignatureAuthorizationResponse, MissingAddressFailure.UnknownServiceError> {
        // The request runs on ioDispatcher, and the caller resumes in its own context with the
        // converted result.
        return withContext(ioDispatcher) {
            val result = build<MissingAddressRequestSignatureAuthorizationResponse>(
                backend,
                "$ENDPOINT/request-signature-authorization",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(MissingAddressRequestSignatureAuthorizationResponse::class.java)
                .get()
            // Every error maps to UnknownServiceError, which matches the narrower failure type in
            // this method's signature.
            result.toServiceResult { MissingAddressFailure.UnknownServiceError(it) }
        }
    }

    override suspend fun validateSignatureAuthorization(redirectUri: String): ServiceResult<MissingAddressValidateSignatureAuthorizationResponse, MissingAddressFailure> {
        return withContext(ioDispatcher) {
            val result = build<MissingAddressValidateSignatureAuthorizationResponse>(
                backend,
                "$ENDPOINT/validate-signature-authorization",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(MissingAddressValidateSignatureAuthorizationResponse::class.java)
                .post(
                    MissingAddressValidateSignatureAuthorizationRequest(redirectUri)
                )
            // Only an error whose code equals "111" becomes SsnMismatch; any other code value
            // becomes UnknownServiceError.
            result.toServiceResult { when(it.code) {
                "111" -> MissingAddressFailure.SsnMismatch(it)
                else -> MissingAddressFailure.UnknownServiceError(it)
            }.exhaustive }
        }
    }
    //endregion
}

/*
 * Fetches action requests from the Intrepid backend on the injected IO dispatcher. Each call
 * builds a GET request from the relative API path with underscore field naming. It parses the JSON
 * into a response class and converts the outcome to a ServiceResult using a call-specific error
 * mapper. The list call also unwraps the response object into a plain list.
 */
package dk.lorbelio.p2p.feature.actionrequest.service

import androidx.annotation.Keep
import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.actionrequest.model.ActionRequest
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ActionRequestServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : ActionRequestService {
    /**
     * A getter, so the backend is read from the application singleton on every access rather than
     * stored.
     */
    private val intrepidBackend: IntrepidBackend get() = BaseApplication.getInstance().intrepidBackend

    /**
     * With LOWER_CASE_WITH_UNDERSCORES, Gson expects the wrapper field actionRequests to arrive as
     * action_requests in the JSON, and likewise for the nested fields.
     */
    override suspend fun getActionRequests() = withContext(ioDispatcher) {
        build<ActionRequests>(
            intrepidBackend,
            "$RELATIVE_URL/user/me/actionrequests",
            FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
        )
            .setResponseClass(ActionRequests::class.java)
            .get()
            .toServiceResult(::mapError)
            .mapActionRequests()
    }

    override suspend fun getActionRequest(token: String) = withContext(ioDispatcher) {
        build<ActionRequest>(
            intrepidBackend,
            "$RELATIVE_URL/actionrequests/$token",
            FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
        )
            .setResponseClass(ActionRequest::class.java)
            .get()
            .toServiceResult(::mapGetActionRequestError)
    }

    private fun mapError(serviceError: ServiceError): ActionRequestServiceError =
        ActionRequestServiceError.Unknown(serviceError)

    /**
     * Only NotFound gets its own case, so callers can tell an unknown token apart from other
     * failures. Every other error type becomes Unknown.
     */
    private fun mapGetActionRequestError(serviceError: ServiceError): GetActionRequestError =
        when (serviceError.errorType) {
            ServiceError.ErrorType.NotFound -> GetActionRequestError.NotFoundGetActionRequestError
            else -> GetActionRequestError.Unknown(serviceError)
        }

    /**
     * On success, the HTTP status code is kept while the wrapper is replaced by its list. A
     * failure passes its error through unchanged.
     */
    private fun ServiceResult<ActionRequests, ActionRequestServiceError>.mapActionRequests(): ServiceResult<List<ActionRequest>, ActionRequestServiceError> =
        when (this) {
            is ServiceResult.Success -> ServiceResult.Success(data.actionRequests, httpStatusCode)
            is ServiceResult.Failure -> ServiceResult.Failure(error)
        }

    /**
     * Keeps the class and field names from being stripped or renamed, since Gson fills them by
     * reflection.
     */
    @Keep
    private data class ActionRequests(val actionRequests: List<ActionRequest>)

    companion object {
        private const val RELATIVE_URL = "usersettings-restapi/api/v2"
    }
}

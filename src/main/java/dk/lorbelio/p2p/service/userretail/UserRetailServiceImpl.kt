/*
 * Calls the user REST API on the Intrepid backend for name, alias, e-mail, personal data, state,
 * settings and ID-level operations. Each method builds a JsonRequest from the backend and a path
 * under the versioned API prefix. It sets a response class wherever a payload is parsed, and the
 * builderWithGson calls also choose a Gson field naming policy. Methods returning Observable hand
 * back the request stream directly, while suspend methods run their request inside withContext on
 * the injected IO dispatcher. Failures come back as ServiceResult2 values or, through
 * toServiceResult, as typed error results.
 */
package dk.lorbelio.p2p.service.userretail

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.settings.email.service.model.ChangeEmail
import dk.lorbelio.p2p.feature.settings.email.service.model.ChangeEmailRequest
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import dk.lorbelio.p2p.service.model.userretail.CanChangeNameResponse
import dk.lorbelio.p2p.service.model.userretail.ChangeAliasRequest
import dk.lorbelio.p2p.service.model.userretail.NameResponse
import dk.lorbelio.p2p.service.model.userretail.PersonalDataResponse
import dk.lorbelio.p2p.service.model.userretail.RaiseIdLevelRequest
import dk.lorbelio.p2p.service.model.userretail.RequestAliasChangeRequest
import dk.lorbelio.p2p.service.model.userretail.RequestAliasChangeResponse
import dk.lorbelio.p2p.service.model.userretail.RequestRaiseIdLevelResponse
import dk.lorbelio.p2p.service.model.userretail.StateResponse
import dk.lorbelio.p2p.service.model.userretail.UserRetailServiceError
import dk.lorbelio.p2p.service.model.userretail.UserSettingsResponse
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * ioDispatcher is used only by the suspend methods; the Observable methods leave threading to
 * whoever subscribes.
 */
class UserRetailServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : UserRetailService {

    /**
     * Prefixes a relative endpoint, e.g. "user/name" becomes "user-restapi/api/v1/user/name", so
     * callers pass paths without a leading slash.
     */
    private fun path(path: String) = "user-restapi/api/v1/$path"

    /**
     * A getter, so the application singleton is read on every request rather than captured once
     * when the service is built.
     */
    private val backend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend


    /**
     * Wraps every ServiceError as Unknown without inspecting its code; getName is its only caller
     * here.
     */
    private fun mapError(e: ServiceError): UserRetailServiceError {
        return UserRetailServiceError.Unknown(e)
    }


    /**
     * Gets CanChangeName response
     */
    override fun getCanChangeName(): Observable<ServiceResult2<CanChangeNameResponse>> {
        // Uses builder3, which takes no naming policy argument, unlike the builderWithGson calls
        // that pass one explicitly.
        return JsonRequest
            .builder3<CanChangeNameResponse>(backend, path("user/canchangename"))
            .setResponseClass(CanChangeNameResponse::class.java)
            .observeGet()
    }

    override fun requestAliasChange(requestAliasChangeRequest: RequestAliasChangeRequest): Observable<ServiceResult2<RequestAliasChangeResponse>> {
        // IDENTITY keeps Kotlin property names unchanged in the JSON, so the request's field names
        // must match the server's keys exactly.
        return JsonRequest
            .builderWithGson<RequestAliasChangeResponse>(
                backend, path("alias/request-change-user"),
                FieldNamingPolicy.IDENTITY
            )
            .setResponseClass(RequestAliasChangeResponse::class.java)
            .observePost(requestAliasChangeRequest)
    }


    override suspend fun changeEmail(
        email: String
    ): ServiceResult<ChangeEmail.Success, out ChangeEmail.Error> {
        // The caller suspends while the PUT runs on ioDispatcher and its result is mapped.
        return withContext(ioDispatcher) {
            // No response class is set here, and the error code is compared as a string, so only
            // the exact value "509" becomes InvalidEmail and every other code maps to Unknown.
            JsonRequest
                .builderWithGson<ChangeEmail.Success>(
                    backend, path("user/email"),
                    FieldNamingPolicy.IDENTITY
                )
                .put(ChangeEmailRequest(email = email))
                .toServiceResult {
                    // Error code 509 means the e-mail address was rejected as invalid
                    when (it.code) {
                        "509" -> ChangeEmail.Error.InvalidEmail(it)
                        else -> ChangeEmail.Error.Unknown(it)
                    }
                }
        }
    }

    /**
     * Gets User Name response
     */
    override suspend fun getName():
            ServiceResult<NameResponse, out UserRetailServiceError> {
        return withContext(ioDispatcher) {
            // UPPER_CAMEL_CASE makes Gson read a property such as firstName from the JSON key
            // FirstName when parsing NameResponse.
            JsonRequest.builderWithGson<NameResponse>(
                backend, path("user/name"),
                FieldNamingPolicy.UPPER_CAMEL_CASE
            )
                .setResponseClass(NameResponse::class.java)
                .get()
                .toServiceResult(::mapError)

        }
    }

    /**
     * Change Alias
     */
    override fun changeAlias(changeAliasRequest: ChangeAliasRequest): Observable<ServiceResult2<Unit>> {
        // Typed as Unit with no response class set, so callers learn only whether the PATCH
        // succeeded or failed.
        return JsonRequest
            .builderWithGson<Unit>(
                backend, path("alias/change-user"),
                FieldNamingPolicy.IDENTITY
            )
            .patchRx(changeAliasRequest)
    }


    /**
     * The body reuses RaiseIdLevelRequest to send code, state and idLevel, and the Void result
     * carries no payload.
     */
    override suspend fun updateContactDetails(
        callbackUrl: String,
        code: String,
        state: String,
        idLevel: String
    ): ServiceResult2<Void> {
        return withContext(ioDispatcher) {
            // callbackUrl becomes part of the endpoint as given, without encoding, e.g. "contact"
            // gives "user-restapi/api/v1/user/contact".
            JsonRequest.builderWithGson<Void>(
                backend, path("user/$callbackUrl"),
                FieldNamingPolicy.IDENTITY
            )
                .patch(
                    RaiseIdLevelRequest(
                        code = code,
                        state = state,
                        idLevel = idLevel
                    )
                )
        }
    }


    /**
     * Get Personal Data
     */
    override fun getPersonalData(): Observable<ServiceResult2<PersonalDataResponse>> =
        JsonRequest
            .builder3<PersonalDataResponse>(backend, path("user/personal-data"))
            .setResponseClass(PersonalDataResponse::class.java)
            .observeGet()

    /**
     * Get State
     */
    override fun getState(): Observable<ServiceResult2<StateResponse>> {
        // Uses the same naming policy as getName, so StateResponse fields are read from
        // capitalised JSON keys.
        return JsonRequest
            .builderWithGson<StateResponse>(
                backend, path("user/state"),
                FieldNamingPolicy.UPPER_CAMEL_CASE
            )
            .setResponseClass(StateResponse::class.java)
            .observeGet()
    }

    /**
     * Request raise Id level
     */
    override suspend fun requestRaiseIdLevel(): ServiceResult2<RequestRaiseIdLevelResponse> {
        // Issues a plain GET with no body and parses the response with IDENTITY naming.
        return withContext(ioDispatcher) {
            JsonRequest.builderWithGson<RequestRaiseIdLevelResponse>(
                backend, path("user/request-raise-idlevel"),
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(RequestRaiseIdLevelResponse::class.java).get()

        }
    }

    /**
     * Get User Settings
     */
    override fun getUserSettings(): Observable<ServiceResult2<UserSettingsResponse>> =
        JsonRequest
            .builderWithGson<UserSettingsResponse>(
                backend, path("user/usersettings"),
                FieldNamingPolicy.UPPER_CAMEL_CASE
            )
            .setResponseClass(UserSettingsResponse::class.java)
            .observeGet()
}

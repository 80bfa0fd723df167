/*
 * Exposes the loyalty membership backend as suspend calls that list, add, change and delete
 * memberships. Each call switches to the injected IO dispatcher and builds a request from the
 * shared executor, a path under the memberships base path and identity field naming. It then sends
 * one HTTP verb. The response becomes a ServiceResult, and failures pass through mapError to
 * become a LoyaltyResult. Add and change send the same request body, while delete puts the program
 * id in the URL instead.
 */
package dk.lorbelio.p2p.feature.loyalty.service

import androidx.annotation.Keep
import com.google.gson.FieldNamingPolicy
import com.google.gson.reflect.TypeToken
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.loyalty.LoyaltyResult
import dk.lorbelio.p2p.feature.loyalty.model.Membership
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.http.HttpClient
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Holds only the dispatcher, so calls share no request state.
 */
class LoyaltyMembershipsServiceImpl(private val ioDispatcher: CoroutineDispatcher) : LoyaltyService {

    /**
     * The element type is given through a TypeToken because List<Membership> loses its type
     * argument at runtime, and the parser needs it to build Membership objects.
     */
    override suspend fun getMemberships(): ServiceResult<List<Membership>, LoyaltyResult> {
        return withContext(ioDispatcher) {
            build<List<Membership>>(
                executor,
                path("memberships"),
                FieldNamingPolicy.IDENTITY
            )
                .setResponseType(object : TypeToken<List<Membership>>() {}.type)
                .get()
                .toServiceResult(::mapError)
        }
    }

    /**
     * Sends a POST to the same path that changeMembership sends its PUT to; loyaltyToken may be
     * null.
     */
    override suspend fun addMembership(
        loyaltyProgramId: String,
        loyaltyToken: String?
    ): ServiceResult<Unit, LoyaltyResult> {
        return withContext(ioDispatcher) {
            build<Unit>(
                executor,
                path("memberships"),
                FieldNamingPolicy.IDENTITY
            )
                .post(MembershipRequest(loyaltyProgramId, loyaltyToken))
                .toServiceResult(::mapError)
        }
    }

    override suspend fun changeMembership(
        loyaltyProgramId: String,
        loyaltyToken: String?
    ): ServiceResult<Unit, LoyaltyResult> {
        return withContext(ioDispatcher) {
            build<Unit>(
                executor,
                path("memberships"),
                FieldNamingPolicy.IDENTITY
            )
                .put(MembershipRequest(loyaltyProgramId, loyaltyToken))
                .toServiceResult(::mapError)
        }
    }

    /**
     * For program id 42 the path becomes loyalty-memberships/api/v1/memberships/programs/42, and
     * no body is sent.
     */
    override suspend fun deleteMembership(loyaltyProgramId: String): ServiceResult<Unit, LoyaltyResult> {
        return withContext(ioDispatcher) {
            build<Unit>(
                executor,
                path("memberships/programs/${loyaltyProgramId}"),
                FieldNamingPolicy.IDENTITY
            )
                .delete()
                .toServiceResult(::mapError)
        }
    }

    /**
     * Kept from shrinking because, with identity naming, its property names become the JSON keys
     * loyaltyProgramId and loyaltyToken.
     */
    @Keep
    private data class MembershipRequest(val loyaltyProgramId: String, val loyaltyToken: String?)

    /**
     * A getter rather than a stored field, so the backend client is fetched from the application
     * instance on every request.
     */
    private val executor: HttpClient
        get() = BaseApplication.getInstance().intrepidBackend

    // Prefixes the endpoint with the loyalty memberships API base path
    private fun path(path: String): String = "loyalty-memberships/api/v1/" + path

    // Expired tokens take precedence; otherwise the backend error code selects the loyalty error
    private fun mapError(error: ServiceError): LoyaltyResult =
        if (error.errorType == ServiceError.ErrorType.AccessTokenExpired) {
            LoyaltyResult.AccessTokenExpired(error)
        } else {
            // Codes are matched as strings. Any code not listed maps to UnknownServiceError.
            when (error.code) {
                "601" -> LoyaltyResult.CardNumberInvalid(error)
                "602" -> LoyaltyResult.RequestBodyInvalid(error)
                "605" -> LoyaltyResult.CardNumberMustBeUnique(error)
                "701" -> LoyaltyResult.CardNotFound(error)
                "801" -> LoyaltyResult.InternalServiceError(error)
                "802" -> LoyaltyResult.ExternalServiceError(error)
                "803" -> LoyaltyResult.DatabaseError(error)
                "804" -> LoyaltyResult.KeskoRegistrationValidationFailed(error)
                "805" -> LoyaltyResult.KeskoRegistrationApiUnavailable(error)
                else -> LoyaltyResult.UnknownServiceError(error)
            }
        }
}

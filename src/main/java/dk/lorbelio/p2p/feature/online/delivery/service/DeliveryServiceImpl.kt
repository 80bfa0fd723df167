/*
 * Implements the delivery API as suspend calls to the REST endpoints under
 * delivery-restapi/api/v1/users/me. Each method switches to the injected dispatcher and builds a
 * Gson-backed JsonRequest against the application's backend, with IDENTITY field naming so JSON
 * keys match field names unchanged. It then sends one HTTP verb and converts the outcome with
 * toServiceResult. The lambda given to toServiceResult picks the typed failure: only the user-data
 * read tells error codes apart, and the others wrap every error as Unknown. Apart from the
 * dispatcher, nothing is kept between calls.
 */
package dk.lorbelio.p2p.feature.online.delivery.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.online.delivery.service.model.CreateAddressError
import dk.lorbelio.p2p.feature.online.delivery.service.model.CreateAddressRequest
import dk.lorbelio.p2p.feature.online.delivery.service.model.CreateAddressResponse
import dk.lorbelio.p2p.feature.online.delivery.service.model.DeleteAddressError
import dk.lorbelio.p2p.feature.online.delivery.service.model.GetUserDeliveryDataResponse
import dk.lorbelio.p2p.feature.online.delivery.service.model.GetUserDeliveryDataResponseError
import dk.lorbelio.p2p.feature.online.delivery.service.model.SaveAddressError
import dk.lorbelio.p2p.feature.online.delivery.service.model.SaveAddressRequest
import dk.lorbelio.p2p.feature.online.delivery.service.model.SaveUserDataRequest
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import app.service.error.ServiceErrorState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * All request building and execution runs on this dispatcher through withContext, so callers may
 * suspend from any context.
 */
class DeliveryServiceImpl(private val ioDispatcher: CoroutineDispatcher) :
    DeliveryApi {

    override suspend fun getUserDeliveryData(
        deliveryRequestId: String?
    ): ServiceResult<GetUserDeliveryDataResponse, GetUserDeliveryDataResponseError> =
        withContext(ioDispatcher) {
            // A null or blank id selects the bare user path; otherwise the id is appended as the
            // deliveryrequestId query, e.g. "42" gives users/me?deliveryrequestId=42.
            val path = if (deliveryRequestId.isNullOrBlank()) {
                "delivery-restapi/api/v1/users/me"
            } else {
                "delivery-restapi/api/v1/users/me?deliveryrequestId=$deliveryRequestId"
            }
            return@withContext JsonRequest.builderWithGson<GetUserDeliveryDataResponse>(
                intrepidBackend,
                path,
                FieldNamingPolicy.IDENTITY
            ).setResponseClass(
                GetUserDeliveryDataResponse::class.java
            ).get().toServiceResult {
                // Error code "3000", compared as a string, becomes OutdatedApp; any other code
                // becomes Unknown, and both keep the original error.
                when (it.code) {
                    "3000" -> GetUserDeliveryDataResponseError.OutdatedApp(it)
                    else -> GetUserDeliveryDataResponseError.Unknown(it)
                }
            }
        }

    override suspend fun deleteAddress(addressId: String): ServiceResult<Unit, DeleteAddressError> =
        withContext(ioDispatcher) {
            // No response class is set and the result type is Unit; the address id forms the last
            // path segment.
            JsonRequest.builderWithGson<Unit>(
                intrepidBackend,
                "delivery-restapi/api/v1/users/me/addresses/$addressId",
                FieldNamingPolicy.IDENTITY
            ).delete().toServiceResult { DeleteAddressError.Unknown(it) }
        }

    override suspend fun createAddress(
        request: CreateAddressRequest
    ): ServiceResult<CreateAddressResponse, CreateAddressError> =
        withContext(ioDispatcher) {
            // Setting the response class lets the POST reply be parsed into CreateAddressResponse,
            // unlike the Unit-returning calls.
            return@withContext JsonRequest.builderWithGson<CreateAddressResponse>(
                intrepidBackend,
                "delivery-restapi/api/v1/users/me/addresses",
                FieldNamingPolicy.IDENTITY
            ).setResponseClass(
                CreateAddressResponse::class.java
            ).post(request).toServiceResult { CreateAddressError.Unknown(it) }
        }

    override suspend fun saveAddress(
        addressId: String,
        request: SaveAddressRequest
    ): ServiceResult<Unit, SaveAddressError> =
        withContext(ioDispatcher) {
            return@withContext JsonRequest.builderWithGson<Unit>(
                intrepidBackend,
                "delivery-restapi/api/v1/users/me/addresses/$addressId",
                FieldNamingPolicy.IDENTITY
            ).put(request).toServiceResult { SaveAddressError.Unknown(it) }
        }

    override suspend fun saveUserData(
        deliveryData: SaveUserDataRequest
    ): ServiceResult<Unit, ServiceErrorState> =
        withContext(ioDispatcher) {
            // The PATCH targets the same users/me path that the read uses when no request id is
            // given.
            return@withContext JsonRequest.builderWithGson<Unit>(
                intrepidBackend,
                "delivery-restapi/api/v1/users/me",
                FieldNamingPolicy.IDENTITY
            ).patch(deliveryData)
                .toServiceResult { ServiceErrorState.Unknown(it) }
        }

    companion object

    /**
     * Read from the application instance on every access, so each request uses the backend held
     * there at call time.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend
}

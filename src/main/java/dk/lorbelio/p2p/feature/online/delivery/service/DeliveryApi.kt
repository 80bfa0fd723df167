package dk.lorbelio.p2p.feature.online.delivery.service

import app.service.error.ServiceErrorState
import dk.lorbelio.p2p.feature.online.delivery.service.model.CreateAddressError
import dk.lorbelio.p2p.feature.online.delivery.service.model.CreateAddressRequest
import dk.lorbelio.p2p.feature.online.delivery.service.model.CreateAddressResponse
import dk.lorbelio.p2p.feature.online.delivery.service.model.DeleteAddressError
import dk.lorbelio.p2p.feature.online.delivery.service.model.GetUserDeliveryDataResponse
import dk.lorbelio.p2p.feature.online.delivery.service.model.GetUserDeliveryDataResponseError
import dk.lorbelio.p2p.feature.online.delivery.service.model.SaveAddressError
import dk.lorbelio.p2p.feature.online.delivery.service.model.SaveAddressRequest
import dk.lorbelio.p2p.feature.online.delivery.service.model.SaveUserDataRequest
import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * The delivery REST service: the user's delivery data (for a delivery request when its id is given), and
 * creating, saving and deleting addresses and saving the user's delivery settings.
 */
interface DeliveryApi {
    suspend fun getUserDeliveryData(deliveryRequestId: String?): ServiceResult<GetUserDeliveryDataResponse, GetUserDeliveryDataResponseError>

    suspend fun deleteAddress(addressId: String): ServiceResult<Unit, DeleteAddressError>

    suspend fun createAddress(request: CreateAddressRequest): ServiceResult<CreateAddressResponse, CreateAddressError>

    suspend fun saveAddress(addressId: String, request: SaveAddressRequest): ServiceResult<Unit, SaveAddressError>

    suspend fun saveUserData(deliveryData: SaveUserDataRequest): ServiceResult<Unit, ServiceErrorState>
}

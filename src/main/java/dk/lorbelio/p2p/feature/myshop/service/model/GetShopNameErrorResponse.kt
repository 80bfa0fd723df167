package dk.lorbelio.p2p.feature.myshop.service.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class GetShopNameErrorResponse {
    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : GetShopNameErrorResponse()
}
